/*
 * Editable Strategy that keeps its legs as two parallel lists: StrategyLeg2 records holding
 * contract, side and price, and the bare contracts in the same order, which are used to refuse
 * duplicates. Each add and remove touches both lists at the same index, so position i in one
 * matches position i in the other. Trade type and name can change after construction; instrument,
 * reference price and volatility are fixed. computeGroup classifies the legs and, as a side
 * effect, records where the group changes.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.StrategyGroup;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;
import com.obvevex.ostp.frontend.strategyviewer.core.Strategy;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MutableStrategy implements Strategy {

  private static final Logger log = LoggerFactory.getLogger(MutableStrategy.class);

  private final List legs;

  private final List legContracts;

  private final double referencePrice;
  private final double volatility;

  private TradeType tradeType;
  private String name;

  private final SLCInstrumentInfo instrument;

  private int volatilityIndex;

  public MutableStrategy(TradeType st, String n, SLCInstrumentInfo key, double ltp, double vol) {
    this.instrument = key;
    this.referencePrice = ltp;
    this.volatility = vol;
    this.tradeType = st;
    this.name = n;
    this.legs = new ArrayList();
    this.legContracts = new ArrayList();
  }

  /**
   * Copies the first count legs, asking each for its side with BS_BUY as the side argument and
   * taking its price from getLegPrice.
   */
  private MutableStrategy(Strategy copy, int count) {
    this(copy.getStrategyType(), copy.getName(), copy.getInstrument(), copy.getReferencePrice(), copy.getVolatility());
    for (int i = 0; i < count; i++) {
      StrategyLeg2 leg = new StrategyLeg2(this, copy.getLeg(i), copy.getStratLegBuySell(BuySell.BS_BUY, i), copy.getLegPrice(i));
      this.legs.add(leg); this.legContracts.add(leg.contract);
    }
  }

  public MutableStrategy(Strategy other) {
    this(other, other.getLegCount());
  }

  public final void insertLeg(int index, Leg contract, BuySell side, double unit) {
    // Duplicates are found through List.contains, so Leg equality decides; the size check lets the
    // first leg in regardless.
    if (this.legs.size() == 0 || !this.legContracts.contains(contract)) {
      this.legs.add(index, new StrategyLeg2(this, contract, side, unit));
      this.legContracts.add(index, ((StrategyLeg2) this.legs.get(index)).contract);
      return;
    }
    log.info("can not add the same contract twice");
  }

  public final void addLeg(Leg contract, BuySell side, double unit) {
    if (this.legs.size() == 0 || !this.legContracts.contains(contract)) {
      // insertLeg records the contract as well
      insertLeg(this.legs.size(), contract, side, unit);
      return;
    }
    log.info("can not add the same contract twice");
  }

  public final void removeLeg(int index) {
    // Index must lie between 0 and size-1; both lists drop the same position to stay aligned.
    DictionaryUtils.requireInRange(index, 0, this.legs.size() - 1);
    this.legs.remove(index);
    this.legContracts.remove(index);
  }

  public final void pruneLegs() {
    // ArrayList.removeIf tests every element before removing any, so size() keeps its starting
    // value and, when the list is non-empty, every element goes: the call empties legs.
    this.legs.removeIf((Predicate<StrategyLeg2>) obj -> {
      if (this.legs.size() > 0) {
        return true;
      }
      return false;
    });
    // By this point legs may already be empty, so this predicate tests the size of legContracts
    // itself.
    this.legContracts.removeIf((Predicate<Leg>) obj -> {
      if (this.legContracts.size() > 0) {
        return true;
      }
      return false;
    });
  }

  @Override
  public final int getLegCount() {
    return this.legs.size();
  }

  @Override
  public final Leg getLeg(int index) {
    return ((StrategyLeg2) this.legs.get(index)).contract;
  }

  @Override
  public final BuySell getStratLegBuySell(BuySell side, int index) {
    // Returns the stored side; the side argument is not consulted.
    return ((StrategyLeg2) this.legs.get(index)).side;
  }

  @Override
  public final TradeType getStrategyType() {
    return this.tradeType;
  }

  @Override
  public final double getVolatility() {
    return this.volatility;
  }

  @Override
  public final double getLegPrice(int index) {
    return ((StrategyLeg2) this.legs.get(index)).price;
  }

  @Override
  public final double getReferencePrice() {
    return this.referencePrice;
  }

  @Override
  public final String getName() {
    return this.name;
  }

  @Override
  public final String getKey() {
    return this.instrument.getObvevexExchange().getDbName();
  }

  @Override
  public final SLCInstrumentInfo getInstrument() {
    return this.instrument;
  }

  public final StrategyGroup computeGroup() {
    // With no legs the result is null and volatilityIndex keeps its previous value.
    if (getLegCount() > 0) {
      for (int i = 0; i < getLegCount() - 1; i++) {
        // The first adjacent pair in different groups marks a volatility strategy: groups A, A, B
        // stop at i = 1 and set volatilityIndex to 2. If no pair differs, leg 0's group is
        // returned.
        if (getLegCount() > 1 && TradeContext.resolveGroup(((StrategyLeg2) this.legs.get(i)).contract) != TradeContext.resolveGroup(((StrategyLeg2) this.legs.get(i + 1)).contract)) {
          this.volatilityIndex = i + 1;
          return StrategyGroup.VOLATILITY;
        }
      }
      return TradeContext.resolveGroup(((StrategyLeg2) this.legs.get(0)).contract);
    }
    return null;
  }

  public final int getVolatilityIndex() {
    return this.volatilityIndex;
  }

  public final boolean isCompatible(Leg contract) {
    for (StrategyLeg2 leg : (List<StrategyLeg2>) this.legs) {
      // A candidate is rejected against any existing leg with a different exchange, or with the
      // same option flag or the same included flag but different instrument info; with no legs it
      // is accepted.
      if (!Checks.equalsNullSafe(contract.getExchange(), leg.contract.getExchange()) || (Checks.equalsNullSafe(Boolean.valueOf(contract.isOption()), Boolean.valueOf(leg.contract.isOption())) && !Checks.equalsNullSafe(contract.getInstrumentInfo(), leg.contract.getInstrumentInfo())) || (Checks.equalsNullSafe(Boolean.valueOf(contract.isIncluded()), Boolean.valueOf(leg.contract.isIncluded())) && !Checks.equalsNullSafe(contract.getInstrumentInfo(), leg.contract.getInstrumentInfo()))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void setTradeType(TradeType newType) {
    this.tradeType = newType;
  }

  @Override
  public final void setName(String newName) {
    this.name = newName;
  }
}
