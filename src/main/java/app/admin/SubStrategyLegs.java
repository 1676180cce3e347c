/*
 * Window onto legs startLeg up to but excluding endLeg of another StrategyLegs, shifting every
 * per-leg index by startIndex. Trade type passes through unshifted, and the instrument is captured
 * once at construction.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

public final class SubStrategyLegs implements StrategyLegs {

  private final StrategyLegs legs;
  private final int startIndex;
  private final int endIndex;
  private final SLCInstrumentInfo instrument;

  public SubStrategyLegs(StrategyLegs legs, int startLeg, int endLeg) {
    // Both bounds are range-checked against 0 and the full leg count, and start must be below end,
    // so the window holds at least one leg.
    DictionaryUtils.requireInRange(startLeg, 0, legs.legCount());
    DictionaryUtils.requireInRange(endLeg, 0, legs.legCount());
    DictionaryUtils.checkArgument(startLeg < endLeg);
    this.legs = legs;
    this.startIndex = startLeg;
    this.endIndex = endLeg;
    this.instrument = legs.instrument();
  }

  @Override
  public final char legType(int index) {
    return this.legs.legType(index + startIndex);
  }

  @Override
  public final int legCount() {
    // Start 2 and end 5 give 3 legs, and legType(0) reads leg 2.
    return this.endIndex - this.startIndex;
  }

  @Override
  public final TradeType tradeType() {
    return this.legs.tradeType();
  }

  @Override
  public final SpreadValue maturitySpread(int legIndex) {
    // With start 2, window index 1 becomes full index 3.
    return this.legs.maturitySpread(legIndex + this.startIndex);
  }

  @Override
  public final SpreadValue strikeSpread(int legIndex) {
    return this.legs.strikeSpread(legIndex + this.startIndex);
  }

  @Override
  public final int strike(int legIndex) {
    // Shifted by startIndex, like legType and the spread methods.
    return this.legs.strike(legIndex + this.startIndex);
  }

  @Override
  public final double ratio(int legIndex) {
    return this.legs.ratio(legIndex + this.startIndex);
  }

  @Override
  public final BuySell side(int legIndex) {
    return this.legs.side(legIndex + this.startIndex);
  }

  /**
   * Returns the unshifted source; StrategyAnalyzer pairs it with getStartIndex to address legs
   * absolutely.
   */
  public final StrategyLegs getLegs() {
    return this.legs;
  }

  public final int getStartIndex() {
    return this.startIndex;
  }

  @Override
  public final SLCInstrumentInfo instrument() {
    return this.instrument;
  }
}
