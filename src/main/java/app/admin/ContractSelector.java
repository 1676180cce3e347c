package app.admin;

import com.obvevex.ostp.clientserver.datamodel.contract.GLContractInfo;

/**
 * Picks the contracts of an instrument a search wants.
 */
interface ContractSelector {

    /**
     * True keeps the contract in the search result; false leaves it out.
     */
    boolean accepts(GLContractInfo contract);

    /**
     * The maturity searched for.
     */
    String getMaturity();
}
