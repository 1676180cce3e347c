/*
 * Supplies, for each position, a label object built from the legs' instrument and that leg's type
 * code.
 */
package app.admin;

final class MaturityLabelSupplier implements IndexedValueSupplier {

  private StrategyLegs legs;

  MaturityLabelSupplier(StrategyAnalyzer analyzer, StrategyLegs legs) {
    this.legs = legs;
  }

  @Override
  public final Object valueAt(int position) {
    return LabelFactory.create(this.legs.instrument(), this.legs.legType(position));
  }
}
