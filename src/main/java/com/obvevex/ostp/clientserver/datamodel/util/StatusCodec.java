/*
 * Singleton EnumLookup bound to Status, built eagerly when the class loads and shared through
 * getInstance.
 */
package com.obvevex.ostp.clientserver.datamodel.util;

import app.admin.EnumLookup;

import com.obvevex.ostp.clientserver.datamodel.types.Status;

public final class StatusCodec extends EnumLookup {
    private static final StatusCodec INSTANCE = new StatusCodec();

    private StatusCodec() {
        super(Status.class);
    }

    public static StatusCodec getInstance() {
        return INSTANCE;
    }
}
