/*
 * Leg sequence sized by its first argument whose elements are the second argument's strike
 * spreads.
 */
package app.admin;

final class StrikeSpreadSequence extends AbstractLegSequence {

  private StrategyLegs legs;

  StrikeSpreadSequence(StrategyLegs legs, StrategyLegs legs2) {
    super(legs);
    this.legs = legs2;
  }

  @Override
  public final SpreadValue elementAt(int position) {
    return this.legs.strikeSpread(position);
  }
}
