package app;

import app.admin.ComboContract;

import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.frontend.strategyviewer.strategyrules.LegRule;
import com.obvevex.ostp.frontend.strategyviewer.strategyrules.StrategyRule;

/**
 * Tells whether a strategy definition describes a combo contract: same number of legs, and each
 * leg on the rule's side with the rule's ratio.
 */
public final class StrategyMatcher {

    private final ComboContract combo;

    public StrategyMatcher(ComboContract combo) {
        this.combo = combo;
    }

    /**
     * A null rule, or one without legs, matches nothing.
     */
    public boolean matches(StrategyRule rule) {
        // The lengths are checked first, so the indexed loop below stays within the combo's legs.
        if (rule == null || rule.getLegs() == null || rule.getLegs().length != combo.getLegCount()) {
            return false;
        }
        final LegRule[] legs = rule.getLegs();
        for (int i = 0; i < legs.length; i++) {
            // Legs are compared position by position, so the same legs in another order do not
            // match. The combo's side for leg i is asked for with BuySell.BS_BUY, and ratios must
            // be exactly equal.
            if (legs[i].getSide() != combo.getStratLegBuySell(BuySell.BS_BUY, i) || legs[i].getRatio() != combo.getRatioAt(i)) {
                return false;
            }
        }
        return true;
    }
}
