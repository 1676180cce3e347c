package app.admin;

import com.obvevex.ostp.frontend.strategyviewer.core.StrategyModel;

/**
 * Told when the strategy creator's selection changes, so it can lay out the legs anew.
 */
public interface StrategyActionListener {

    void clear();

    /**
     * Clears what belongs to the given model; clear drops everything.
     */
    void clearLeg(StrategyModel model);
}
