/*
 * Lists, for an exchange licsym, the constant names of the exchanges that belong to it.
 */
package com.syvaren.dictionary.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The licsym ids of the exchanges belonging to each licsym.
 */
public final class LicsymIds {

    private LicsymIds() {
    }

    /**
     * Keeps declaration order, so EURONEXT gives EUNXL, EUNXBE, AEX; a licsym with no exchange,
     * such as UDI, gives an empty list.
     */
    public static Collection<String> forLicsym(ExchangeLicsym licsym) {
        Collection<String> ids = new ArrayList<String>();
        for (ObvevexExchange exchange : ObvevexExchange.values()) {
            if (exchange.getExchangeLicsym() == licsym) {
                ids.add(exchange.name());
            }
        }
        return ids;
    }
}
