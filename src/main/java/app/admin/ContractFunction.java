/*
 * Glazed Lists function that passes each source value through as an OrderNode, failing on other
 * types.
 */
package app.admin;

import ca.odell.glazedlists.FunctionList;

final class ContractFunction implements FunctionList.Function {

  ContractFunction(ContractRegistry registry) {
  }

  @Override
  public final Object evaluate(Object sourceValue) {
    return (OrderNode) sourceValue;
  }
}
