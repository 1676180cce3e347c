package com.obvevex.ostp.clientserver.datamodel.util;

import app.admin.EnumLookup;
import app.admin.ExecutionStrategy;

/**
 * Singleton lookup over the execution strategies an order's algo field names.
 */
public final class AlgoCodec extends EnumLookup {
    /**
     * Created once when the class loads, so every caller shares the same lookup over
     * ExecutionStrategy.
     */
    private static final AlgoCodec INSTANCE = new AlgoCodec();

    private AlgoCodec() {
        super(ExecutionStrategy.class);
    }

    public static AlgoCodec getInstance() {
        return INSTANCE;
    }
}
