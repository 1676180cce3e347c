/*
 * Supplies, per position, a label built from the instrument, that leg's type and the maturity name
 * at the same position; names must cover every requested position.
 */
package app.admin;

import java.util.List;

final class StrikeLabelSupplier implements IndexedValueSupplier {

  private StrategyLegs legs;
  private List contractNames;

  StrikeLabelSupplier(StrategyAnalyzer analyzer, StrategyLegs legs, List names) {
    this.legs = legs;
    this.contractNames = names;
  }

  @Override
  public final Object valueAt(int position) {
    return LabelFactory.create(this.legs.instrument(), this.legs.legType(position), (String) this.contractNames.get(position));
  }
}
