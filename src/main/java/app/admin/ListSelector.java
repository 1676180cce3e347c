/*
 * Selects the contracts whose maturity equals the one given at construction, comparing the two
 * through Checks.equalsNullSafe.
 */
package app.admin;

import com.obvevex.ostp.clientserver.datamodel.contract.GLContractInfo;

/**
 * Picks every contract of one maturity.
 */
final class ListSelector implements ContractSelector {

    private final String maturity;

    ListSelector(String maturity) {
        this.maturity = maturity;
    }

    @Override
    public boolean accepts(GLContractInfo contract) {
        return Checks.equalsNullSafe((Object) contract.getMaturity(), (Object) maturity);
    }

    @Override
    public String getMaturity() {
        return maturity;
    }
}
