/*
 * Singleton EnumLookup bound to TimeInForce, built eagerly when the class loads and shared through
 * getInstance.
 */
package com.obvevex.ostp.clientserver.datamodel.util;

import app.admin.EnumLookup;

public final class TimeInForceCodec extends EnumLookup {
    private static final TimeInForceCodec INSTANCE = new TimeInForceCodec();

    private TimeInForceCodec() {
        super(com.obvevex.ostp.clientserver.datamodel.types.TimeInForce.class);
    }

    public static TimeInForceCodec getInstance() {
        return INSTANCE;
    }
}
