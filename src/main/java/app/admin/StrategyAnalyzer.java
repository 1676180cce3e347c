/*
 * Derives per-leg contract names and premiums for a sub-range of legs and wraps them in a
 * DefaultLegView. Names come from a chain over maturity spreads; for non-future trade types,
 * premiums come from a second chain over strike spreads, seeded by VolatilityCalculator.
 */
package app.admin;

import com.obvevex.ostp.clientserver.order.TradeType;

import java.util.ArrayList;
import java.util.List;

public final class StrategyAnalyzer {

  private final SubStrategyLegs legs;
  private final RecurrenceChain chain;

  public StrategyAnalyzer(SubStrategyLegs subStrategyLegs) {
    this.legs = subStrategyLegs;
    this.chain = new RecurrenceChain(new MaturitySpreadSequence(this.legs, this.legs),
            new MaturityLabelSupplier(this, this.legs));
  }

  public final StrategyLegView analyze() {
    List names = this.chain.chainFromStart();
    List premiums = null;
    if (!TradeType.isFutureStrategy(this.legs.tradeType())) {
      premiums = new RecurrenceChain(
              new StrikeSpreadSequence(this.legs, this.legs),
              new StrikeLabelSupplier(this, this.legs, names))
              .buildChain(new VolatilityCalculator(this.legs, names).compute());
    }
    List entries = new ArrayList();
    for (int i = 0; i < names.size(); i++) {
      // Future strategies get premium 0.0 and strike matching off; others take the chained premium
      // with matching on.
      entries.add(new LegEntry((String) names.get(i), premiums == null ? 0.0 : ((Double) premiums.get(i)).doubleValue(), premiums != null));
    }
    return new DefaultLegView(this.legs.getStartIndex(), this.legs.getLegs(), entries);
  }
}
