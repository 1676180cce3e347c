/*
 * Singleton EnumLookup bound to OffsetUnit, built eagerly when the class loads and shared through
 * getInstance.
 */
package com.obvevex.ostp.clientserver.datamodel.util;

import app.admin.EnumLookup;

import com.obvevex.ostp.clientserver.datamodel.types.OffsetUnit;

public final class LiquidityCodec extends EnumLookup {
    private static final LiquidityCodec INSTANCE = new LiquidityCodec();

    private LiquidityCodec() {
        super(OffsetUnit.class);
    }

    public static LiquidityCodec getInstance() {
        return INSTANCE;
    }

}
