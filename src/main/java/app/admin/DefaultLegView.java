/*
 * Leg view over a window of a strategy: names, premiums and strike-match flags come from entries,
 * which start at the window's offset, while ratio, side, type and count come from the full
 * StrategyLegs by absolute index. The last leg of a volatility trade type gets zero premium and a
 * contract on a volatility instrument.
 */
package app.admin;

import com.syvaren.dictionary.util.MarketLicsym;
import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

import java.util.List;

public final class DefaultLegView implements StrategyLegView {

  private char instrumentType;
  private int offset;
  private List entries;
  private StrategyLegs legs;

  public DefaultLegView(int offsetIndex, StrategyLegs strategyLegs, List legEntries) {
    this.offset = offsetIndex;
    this.legs = strategyLegs;
    this.entries = legEntries;
    Leg leg = contractAt(offsetIndex);
    // No contract, or an ICE exchange other than ICEEUO, gives 'F'; otherwise option-on-future
    // markets give 'F' and the rest give 'S'.
    if (leg == null) {
      this.instrumentType = 'F';
    } else if (!leg.getExchange().isIce() || leg.getExchange() == ObvevexExchange.ICEEUO) {
      this.instrumentType = leg.getRate2().getMarketLicsym() == MarketLicsym.OPTION_FUTURE ? 'F' : 'S';
    } else {
      this.instrumentType = 'F';
    }
  }

  private boolean isVolatilityLeg(int index) {
    return TradeType.isVolatility(this.legs.tradeType()) && index == this.legs.legCount() - 1;
  }

  @Override
  public final double premiumAt(int index) {
    if (isVolatilityLeg(index)) {
      return 0.0;
    }
    // With offset 2, leg 3 reads entries[1].
    return ((LegEntry) this.entries.get(index - this.offset)).getPremium();
  }

  private SLCInstrumentInfo instrumentFor(int index) {
    SLCInstrumentInfo instrument = this.legs.instrument();
    if (isVolatilityLeg(index)) {
      return VolatilityResolver.getInstance().resolve(instrument);
    }
    return instrument;
  }

  @Override
  public final double ratioAt(int index) {
    return this.legs.ratio(index);
  }

  @Override
  public final BuySell sideAt(int index) {
    return this.legs.side(index);
  }

  @Override
  public final Leg contractAt(int index) {
    SLCInstrumentInfo instrument = instrumentFor(index);
    char type = isVolatilityLeg(index) ? this.instrumentType : this.legs.legType(index);
    // The volatility leg uses instrumentType, a seeded label as month and no strike matching;
    // other legs use their own type, entry name and entry flag, with premiumAt as the strike.
    return ContractLookup2.findContract(instrument, type, isVolatilityLeg(index) ? (String) LabelFactory.create(instrumentFor(this.legs.legCount() - 1), this.instrumentType).seed(0) : ((LegEntry) this.entries.get(index - this.offset)).getName(), premiumAt(index), isVolatilityLeg(index) ? false : ((LegEntry) this.entries.get(index - this.offset)).isStrikeMatched());
  }

  @Override
  public final int legCount() {
    return this.legs.legCount();
  }

}
