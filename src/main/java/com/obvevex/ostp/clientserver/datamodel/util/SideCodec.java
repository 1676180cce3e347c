/*
 * Singleton EnumLookup bound to Side, built eagerly when the class loads and shared through
 * getInstance.
 */
package com.obvevex.ostp.clientserver.datamodel.util;

import app.admin.EnumLookup;

public final class SideCodec extends EnumLookup {
    private static final SideCodec INSTANCE = new SideCodec();

    private SideCodec() {
        super(com.obvevex.ostp.clientserver.datamodel.types.Side.class);
    }

    public static SideCodec getInstance() {
        return INSTANCE;
    }
}
