/*
 * Exposes the legs array of a StrategyRule, paired with a given instrument, as StrategyLegs; every
 * call reads the rule's legs array afresh.
 */
package app.admin;

import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;
import com.obvevex.ostp.frontend.strategyviewer.strategyrules.StrategyRule;

public final class StrategyRuleLegs implements StrategyLegs {

  private final StrategyRule rule;

  private final SLCInstrumentInfo instrument;

  public StrategyRuleLegs(StrategyRule strategyRule, SLCInstrumentInfo instrumentInfo) {
    this.rule = strategyRule;
    this.instrument = instrumentInfo;
  }

  @Override
  public final char legType(int index) {
    // Only the first character of the type string is used; an empty type throws.
    return this.rule.getLegs()[index].getType().charAt(0);
  }

  @Override
  public final int legCount() {
    return this.rule.getLegs().length;
  }

  @Override
  public final SpreadValue maturitySpread(int index) {
    // Pairs leg index with leg index-1, so index 0 is out of range; RecurrenceChain only asks from
    // 1.
    return SpreadCalculator.maturitySpread(
        this.rule.getLegs()[index].getMaturity(), this.rule.getLegs()[index - 1].getMaturity());
  }

  @Override
  public final SpreadValue strikeSpread(int index) {
    // Same previous-leg pairing as maturitySpread, using strikes.
    return SpreadCalculator.strikeSpread(
        this.rule.getLegs()[index].getStrike(), this.rule.getLegs()[index - 1].getStrike());
  }

  @Override
  public final TradeType tradeType() {
    return this.rule.getTradeType();
  }

  @Override
  public final int strike(int index) {
    // The strike passes through Integer.valueOf and is unboxed to int.
    return Integer.valueOf(this.rule.getLegs()[index].getStrike());
  }

  @Override
  public final double ratio(int index) {
    return this.rule.getLegs()[index].getRatio();
  }

  @Override
  public final BuySell side(int index) {
    return this.rule.getLegs()[index].getSide();
  }

  @Override
  public final SLCInstrumentInfo instrument() {
    return this.instrument;
  }
}
