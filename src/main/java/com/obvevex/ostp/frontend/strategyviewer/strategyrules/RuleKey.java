/*
 * Immutable key that identifies a strategy rule by trade type, exchange, instrument code and sub
 * trade type, for use as a hash map key. Null instrument and sub trade codes are stored as empty
 * strings, so a key built with null equals one built with "" for those fields. The optional leg
 * array is carried for lookups by legs, but it takes no part in equals, hashCode or toString.
 */
package com.obvevex.ostp.frontend.strategyviewer.strategyrules;

import app.admin.Checks;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.order.TradeType;

/**
 * key for storage of rules, design as a value-object
 *
 */
public final class RuleKey {
    private final ObvevexExchange exchange;
    private final String instrumentCode;
    private final TradeType tradeType;
    private final String subTradeType;
    private final LegRule[] legs;

    public RuleKey(final TradeType tradeType, final ObvevexExchange exchange, final String instrumentCode, final String subTradeType) {
        this(tradeType, exchange, instrumentCode, subTradeType, null);
    }
    
    /**
     * Trade type and exchange must be non-null, and the exchange must pass validation. The legs
     * array is kept as passed, without a copy.
     */
    public RuleKey(final TradeType tradeType, final ObvevexExchange exchange, final String instrumentCode, final String subTradeType, final LegRule[]  legs) {
        DictionaryUtils.requireNonNull(tradeType);
        DictionaryUtils.requireNonNull(exchange);
        ObvevexExchange.validateObvevexExchange(exchange);
        
        this.tradeType = tradeType;
        this.exchange = exchange;
        this.instrumentCode = (instrumentCode == null ? "" : instrumentCode);
        this.subTradeType = (subTradeType == null ? "" : subTradeType);
        this.legs = legs;
    }
    /**
     * Returns the stored array itself, which is null when the four-argument constructor was used.
     */
    public LegRule[] getLegs() {
        return legs;
    }

    /**
     * Combines the same four fields that equals compares, so equal keys give equal hashes. The
     * fields are never null here, so no null guards are needed.
     */
    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + exchange.hashCode();
        result = prime * result + instrumentCode.hashCode();
        result = prime * result + tradeType.hashCode();
        result = prime * result + subTradeType.hashCode();
        return result;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof RuleKey)) {
            return false;
        }

        final RuleKey other = (RuleKey) obj;

        // Exchange and trade type are compared by reference, not with equals.
        if (exchange != other.exchange || tradeType != other.tradeType) {
            return false;
        }

        if (!Checks.equalsNullSafe((Object) instrumentCode, (Object) other.instrumentCode)) {
            return false;
        }

        if (!Checks.equalsNullSafe((Object) subTradeType, (Object) other.subTradeType)) {
            return false;
        }

        return true;
    }

    @Override
    public final String toString() {
        final StringBuilder result = new StringBuilder();
        result.append("[exchange: ").append(exchange);
        result.append(", instrumentCode: ").append(instrumentCode);
        result.append(", tradeType: ").append(tradeType);
        result.append(", subTradeType: ").append(subTradeType);
        result.append("]");

        return result.toString();
    }
}
