package com.obvevex.ostp.frontend.strategyviewer.core;

import com.obvevex.ostp.clientserver.order.BuySell;

import java.beans.PropertyChangeListener;

/**
 * A strategy leg whose values the editor changes; it reports each change to its listeners, so the
 * leg list shows the edit.
 */
public interface WritableStrategyLeg extends StrategyLeg {

    BuySell getSide();

    double getPrice();

    void setStrike(double strike);

    /**
     * Stops the price feed of the leg's contract.
     */
    void unsubscribeContract();

    /**
     * Each listener added here stays reachable from the leg until removePropertyChangeListener is
     * called.
     */
    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);
}
