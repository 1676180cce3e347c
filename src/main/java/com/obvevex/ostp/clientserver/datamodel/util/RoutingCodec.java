package com.obvevex.ostp.clientserver.datamodel.util;

import app.admin.EnumLookup;
import app.admin.Checks;

import com.obvevex.ostp.clientserver.datamodel.types.RoutingType;

public final class RoutingCodec extends EnumLookup {
    private static final RoutingCodec INSTANCE = new RoutingCodec();

    private RoutingCodec() {
        super(RoutingType.class);
    }

    public static RoutingCodec getInstance() {
        return INSTANCE;
    }

    /**
     * Lookup the display value for an Integer code; a code of 0 gives null.
     * @param code
     * @return displayValue
     */
    public final String formatInteger(final Integer code) {
        if (Checks.equalsNullSafe(code, Integer.valueOf(0)))
            return null;
        return super.nameOf(code);
    }

    @Override
    public final String nameOf(final Object code) {
        return formatInteger((Integer)code);
    }
}
