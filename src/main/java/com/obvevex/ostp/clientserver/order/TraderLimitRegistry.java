/*
 * Keeps trader limits keyed by exchange, instrument code and market type, so adding a limit with
 * the same three values replaces the earlier one.
 */
package com.obvevex.ostp.clientserver.order;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public final class TraderLimitRegistry implements Serializable
{
    private static final long serialVersionUID = -4746174167252386049L;

    /**
     * TreeMap keeps the keys sorted, so getLimits returns limits in key order.
     */
    private final Map<String, TraderLimitInfo> limits = new TreeMap<String, TraderLimitInfo>();

    public final void add(final TraderLimitInfo crossLimit)
    {
        this.limits.put(buildKey(crossLimit.getExchange(), crossLimit.getInstrumentCode(), crossLimit.getMarketType()),
                crossLimit);
    }

    /**
     * Concatenates the three parts with no separator; for example, "X", "ABC" and "F" give
     * "XABCF". A null part is appended as "null".
     */
    private static String buildKey(final String exchange, final String instrumentCode, final String marketType)
    {
        final StringBuffer buffer = new StringBuffer();
        buffer.append(exchange);
        buffer.append(instrumentCode);
        buffer.append(marketType);
        return buffer.toString();
    }

    /**
     * Removes whichever entry has the same key, not necessarily this same object; an absent key is
     * ignored.
     */
    public final void remove(final TraderLimitInfo crossLimit)
    {
        this.limits.remove(buildKey(crossLimit.getExchange(), crossLimit.getInstrumentCode(), crossLimit.getMarketType()));
    }

    /**
     * Builds a new array on each call, so changing the array does not alter the registry.
     */
    public final TraderLimitInfo[] getLimits()
    {
        return limits.values().toArray(new TraderLimitInfo[limits.size()]);
    }
}
