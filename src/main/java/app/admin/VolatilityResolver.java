package app.admin;

import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

/**
 * Finds the instrument the hedge leg of a volatility strategy trades: the underlying the static
 * data provider gives, or the strategy's own instrument when it gives none.
 */
public final class VolatilityResolver {

    private static final VolatilityResolver INSTANCE = new VolatilityResolver();

    private VolatilityResolver() {
    }

    public static VolatilityResolver getInstance() {
        return INSTANCE;
    }

    public SLCInstrumentInfo resolve(SLCInstrumentInfo instrument) {
        // A null underlying falls back to the given instrument; any other answer from the provider
        // is returned as it is.
        final SLCInstrumentInfo underlying = StaticDataRegistry.getProvider().getUnderlyingInfo();
        return underlying == null ? instrument : underlying;
    }
}
