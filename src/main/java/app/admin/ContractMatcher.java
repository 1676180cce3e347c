/*
 * Glazed Lists matcher that keeps only items that are OrderNode instances.
 */
package app.admin;

import ca.odell.glazedlists.matchers.Matcher;

final class ContractMatcher implements Matcher {

  ContractMatcher(ContractRegistry registry) {
  }

  @Override
  public final boolean matches(Object item) {
    return item instanceof OrderNode;
  }
}
