package app.admin;

import ca.odell.glazedlists.EventList;

import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;
import com.obvevex.ostp.frontend.strategyviewer.core.Strategy;
import com.obvevex.ostp.frontend.strategyviewer.strategyrules.StrategyRule;
import com.obvevex.ostp.frontend.strategyviewer.strategyrules.StrategyRuleCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches legs and strategies against the create-market rules.
 */
public final class LegFilter {

    private static final LegFilter INSTANCE = new LegFilter();

    private LegFilter() {
    }

    public static LegFilter getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the rules before a first match.
     */
    public static void prepare() {
        // Calling getInstance is what loads the rules; the instance itself is not needed here.
        StrategyRuleCache.getInstance();
    }

    /**
     * The legs of the list that are among the wanted ones, in list order.
     */
    public static List filter(EventList legs, List wanted) {
        final List result = new ArrayList();
        // The read lock is held for the whole walk so the list cannot change during it. Matching
        // uses equals, and a leg listed twice is kept twice.
        legs.getReadWriteLock().readLock().lock();
        try {
            for (Object leg : legs) {
                if (wanted.contains(leg)) {
                    result.add(leg);
                }
            }
        } finally {
            legs.getReadWriteLock().readLock().unlock();
        }
        return result;
    }

    /**
     * The rule of the exchange whose legs are the given ones, or null.
     */
    public StrategyRule matchRule(ObvevexExchange exchange, List legs) {
        return StrategyRuleCache.getInstance().findRuleByLegs(exchange, legs);
    }

    /**
     * A new strategy of the instrument for the rule of that type and sub type, named after the sub
     * type; null when there is no such rule.
     */
    public Strategy findStrategy(SLCInstrumentInfo instrument, TradeType tradeType, String subTradeType) {
        final StrategyRule rule = StrategyRuleCache.getInstance().findRule(instrument, tradeType, subTradeType);
        // The rule found only decides between null and a new strategy; nothing of the rule goes
        // into the strategy.
        return rule == null ? null : new MutableStrategy(tradeType, subTradeType, instrument, 1.0D, 0.0D);
    }
}
