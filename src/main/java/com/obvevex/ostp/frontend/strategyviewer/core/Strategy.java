package com.obvevex.ostp.frontend.strategyviewer.core;

import app.admin.Leg;

import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

/**
 * A strategy as the strategy creator shows it: its type, its name (the sub trade type of its
 * rule), its instrument and its legs. A strategy that is read only ignores the setters.
 */
public interface Strategy {

    int getLegCount();

    Leg getLeg(int index);

    /**
     * The side of leg index when the strategy is traded on the given side.
     */
    BuySell getStratLegBuySell(BuySell side, int index);

    TradeType getStrategyType();

    /**
     * The price the strategy is entered with.
     */
    double getVolatility();

    /**
     * The ratio of leg index.
     */
    double getLegPrice(int index);

    /**
     * The ratio the strategy is entered with.
     */
    double getReferencePrice();

    String getName();

    /**
     * The name of the strategy's exchange.
     */
    String getKey();

    SLCInstrumentInfo getInstrument();

    /**
     * These defaults do nothing, which is what makes a strategy read only. Writable strategies
     * override them.
     */
    default void setTradeType(TradeType tradeType) {
    }

    /**
     * Has no effect on a read-only strategy, so getName may still return the old name.
     */
    default void setName(String name) {
    }
}
