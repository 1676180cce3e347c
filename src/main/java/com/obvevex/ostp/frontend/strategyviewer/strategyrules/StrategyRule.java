package com.obvevex.ostp.frontend.strategyviewer.strategyrules;

import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.order.TradeType;

/**
 * One strategy definition of the create-market rules: the exchange and instrument it applies to
 * (NONE and no instrument for any), its trade and sub trade type, its legs and a description.
 * Read from the rules XML.
 */
public final class StrategyRule implements Cloneable {

    private ObvevexExchange exchange;
    private String instrumentCode;
    private TradeType tradeType;
    private String subTradeType;
    private LegRule[] legs;
    private String description;

    public ObvevexExchange getExchange() {
        return exchange;
    }

    public void setExchange(ObvevexExchange exchange) {
        this.exchange = exchange;
    }

    public String getInstrumentCode() {
        return instrumentCode;
    }

    public TradeType getTradeType() {
        return tradeType;
    }

    public String getSubTradeType() {
        return subTradeType;
    }

    public LegRule[] getLegs() {
        return legs;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A copy that can take another exchange while this rule keeps its own.
     */
    public StrategyRule copy() {
        try {
            return (StrategyRule) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
