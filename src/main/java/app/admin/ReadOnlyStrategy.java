/*
 * Adapts a ComboContract to the Strategy interface by forwarding each query to it. The contract
 * must be non-null and stays the same object for the adapter's lifetime; getStrategy hands it
 * back.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;
import com.obvevex.ostp.frontend.strategyviewer.core.Strategy;
import com.obvevex.ostp.frontend.strategyviewer.strategyrules.StrategyRuleCache;

public final class ReadOnlyStrategy implements Strategy {

  private ComboContract strategy;

  public ReadOnlyStrategy(ComboContract strat) {
    DictionaryUtils.requireNonNull(strat);
    this.strategy = strat;
  }

  @Override
  public final int getLegCount() {
    return this.strategy.getLegCount();
  }

  @Override
  public final Leg getLeg(int atIdx) {
    return this.strategy.getLeg(atIdx);
  }

  @Override
  public final BuySell getStratLegBuySell(BuySell side, int index) {
    return this.strategy.getStratLegBuySell(side, index);
  }

  @Override
  public final TradeType getStrategyType() {
    return this.strategy.getStrategyType();
  }

  @Override
  public final double getLegPrice(int index) {
    // Leg price is taken from the contract's ratio at that index.
    return this.strategy.getRatioAt(index);
  }

  @Override
  public final double getVolatility() {
    // Volatility is reported as the contract's getUnderlyingPrice2 value.
    return this.strategy.getUnderlyingPrice2();
  }

  public final ComboContract getStrategy() {
    return this.strategy;
  }

  @Override
  public final double getReferencePrice() {
    // Reference price is the high price of the contract's order book.
    return this.strategy.getOrderBook().getHighPrice();
  }

  @Override
  public final String getName() {
    // The name is resolved through the StrategyRuleCache singleton on each call, not stored.
    return StrategyRuleCache.getInstance().resolveStrategyName(this.strategy);
  }

  @Override
  public final String getKey() {
    return this.strategy.getKey();
  }

  @Override
  public final SLCInstrumentInfo getInstrument() {
    return this.strategy.getInstrumentInfo();
  }
}
