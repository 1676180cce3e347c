package com.obvevex.ostp.frontend.strategyviewer.strategyrules;

import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.order.TradeType;

/**
 * The trade types an exchange supports, as the rules XML lists them.
 */
public final class ExchangeStrategies {

    private ObvevexExchange exchange;
    /**
     * Null until the XML sets it. The getter returns this array itself, so changes to it are
     * visible here.
     */
    private TradeType[] supportedTradeTypes;

    public ObvevexExchange getExchange() {
        return exchange;
    }

    public TradeType[] getSupportedTradeTypes() {
        return supportedTradeTypes;
    }
}
