package com.obvevex.ostp.frontend.strategyviewer.core;

import app.admin.Leg;

import com.obvevex.ostp.clientserver.order.TradeType;

/**
 * One leg of a strategy being edited: its contract and its ratio.
 */
public interface StrategyLeg {

    Leg getContract();

    String getInstrumentName();

    double getRatio();

    /**
     * Gives the leg the trade type of the strategy it belongs to.
     */
    void setStrategyType(TradeType strategyType);
}
