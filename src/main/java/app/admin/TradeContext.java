/*
 * Shared state passed between the combos, the controller and the handler: an EnumMap of ContextKey
 * values plus the expansion mode, a changed flag and the handler that dispatch calls.
 */
package app.admin;

import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.ExchangeInfo;
import com.obvevex.ostp.clientserver.order.StrategyGroup;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

import java.util.EnumMap;
import java.util.Map;

public final class TradeContext {
    private final Map values;
    private TradeContextHandler handler;
    private ExpansionMode mode;
    private boolean changed;

    public TradeContext() {
        this.changed = false;
        this.values = new EnumMap(ContextKey.class);
    }

    /**
     * A ComboContract takes its strategy type's group; any other non-null included leg is OPTION;
     * everything else, null included, is FUTURE.
     */
    public static StrategyGroup resolveGroup(Leg l) {
        StrategyGroup result;
        if (l instanceof ComboContract) {
            result = l.getStrategyType().getStrategyGroup();
        } else if (l != null && l.isIncluded()) {
            result = StrategyGroup.OPTION;
        } else {
            result = StrategyGroup.FUTURE;
        }

        return result;
    }

    public final void put(final ContextKey key, final Object value) {
        this.values.put(key, value);
    }

    /**
     * Tests key presence, not value: after put(key, null) has returns true while get returns null.
     */
    public final boolean has(final ContextKey key) {
        return this.values.containsKey(key);
    }

    public final Object get(final ContextKey key) {
        return this.values.containsKey(key) ? this.values.get(key) : null;
    }

    public final ObvevexExchange getExchange() {
        // The EXCHANGE value must be an ExchangeInfo; when it is absent, the null dereference
        // throws.
        ExchangeInfo exchangeInfo = (ExchangeInfo) this.get(ContextKey.EXCHANGE);
        return exchangeInfo.getObvevexExchange();
    }

    public final SLCInstrumentInfo getInstrument() {
        Object instrument = this.get(ContextKey.INSTRUMENT);
        // A missing or differently typed value yields null instead of a cast error.
        return instrument instanceof SLCInstrumentInfo ? (SLCInstrumentInfo) instrument : null;
    }

    public final void setHandler(final TradeContextHandler handler) {
        this.handler = handler;
    }


    /**
     * Requires a handler set first.
     */
    public final void dispatch() {
        this.handler.handle(this);
    }

    public final void setMode(final ExpansionMode mode) {
        this.mode = mode;
    }

    public final ExpansionMode getMode() {
        return this.mode;
    }

    public final void markChanged(boolean changed) {
        // Sets the flag to the given value.
        this.changed = changed;
    }

    public final boolean isChanged() {
        return this.changed;
    }
}
