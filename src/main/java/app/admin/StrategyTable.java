package app.admin;

import com.obvevex.ostp.frontend.strategyviewer.core.Strategy;
import com.obvevex.ostp.frontend.strategyviewer.core.StrategyLeg;

import java.util.ArrayList;
import java.util.List;

/**
 * The legs of the strategy being created, the strategy selected among them and the trade
 * context they were chosen in.
 */
public final class StrategyTable {

    private final List<StrategyLeg> legs = new ArrayList<>();
    private Strategy selectedStrategy;
    private TradeContext tradeContext;

    /**
     * The live list, not a copy: callers that change it change the table.
     */
    public List<StrategyLeg> getLegs() {
        return legs;
    }

    public Strategy getSelectedStrategy() {
        return selectedStrategy;
    }

    public TradeContext getTradeContext() {
        return tradeContext;
    }

    public void setTradeContext(TradeContext tradeContext) {
        this.tradeContext = tradeContext;
    }

    /**
     * The table's legs among the pending ones, or null when there are none.
     */
    public List collectLegs(List pending) {
        // A null pending list and no matches both give null, so callers test for null, not for
        // empty.
        if (pending == null) {
            return null;
        }
        final List result = new ArrayList();
        // The result keeps the table's leg order, not the pending list's; contains matches by
        // equals.
        for (StrategyLeg leg : legs) {
            if (pending.contains(leg)) {
                result.add(leg);
            }
        }
        return result.isEmpty() ? null : result;
    }
}
