/*
 * Contract selector that accepts a contract only when its put/call code and full maturity equal
 * the stored ones and, when strike matching is on, its strike equals the stored strike exactly;
 * with matching off any strike passes.
 */
package app.admin;

import com.obvevex.ostp.clientserver.datamodel.contract.GLContractInfo;

final class ContractFilter implements ContractSelector {

  private char putCall;
  private String maturity;
  private boolean matchStrike;
  private double strike;

  ContractFilter(char type, String month, boolean isStrikeMatchedByExchange, double strikePrice) {
    this.putCall = type;
    this.maturity = month;
    this.matchStrike = isStrikeMatchedByExchange;
    this.strike = strikePrice;
  }

  @Override
  public final boolean accepts(GLContractInfo selected) {
    if (selected.getPutCall() == this.putCall && selected.getFullMaturity().equals(this.maturity)
            && ((this.matchStrike && selected.getStrike() == this.strike) || !this.matchStrike)) {
      return true;
    }
    return false;
  }

  @Override
  public final String getMaturity() {
    return this.maturity;
  }

}
