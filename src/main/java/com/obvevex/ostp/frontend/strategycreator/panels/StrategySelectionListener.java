/*
 * Callback for a new strategy selection, which is null when cleared, plus a hook to reapply the
 * matching strategy rule.
 */
package com.obvevex.ostp.frontend.strategycreator.panels;

import com.obvevex.ostp.frontend.strategyviewer.core.Strategy;

public interface StrategySelectionListener {

    public void onStrategySelected(Strategy selected);

    public void applyRule();

}
