/*
 * Base for leg sequences whose size is the leg count of the wrapped StrategyLegs.
 */
package app.admin;

public abstract class AbstractLegSequence implements LegSequence {

  private final StrategyLegs legs;

  public AbstractLegSequence(StrategyLegs legs) {
    this.legs = legs;
  }

  @Override
  public final int size() {
    return this.legs.legCount();
  }
}
