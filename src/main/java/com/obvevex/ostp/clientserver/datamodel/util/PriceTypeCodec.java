/*
 * Singleton EnumLookup bound to TriggerPriceType, built eagerly when the class loads and shared
 * through getInstance.
 */
package com.obvevex.ostp.clientserver.datamodel.util;

import app.admin.EnumLookup;

import com.obvevex.ostp.clientserver.datamodel.types.TriggerPriceType;

public final class PriceTypeCodec extends EnumLookup {
    private static final PriceTypeCodec INSTANCE = new PriceTypeCodec();

    private PriceTypeCodec() {
        super(TriggerPriceType.class);
    }

    public static PriceTypeCodec getInstance() {
        return INSTANCE;
    }

}
