/*
 * Singleton EnumLookup bound to Channel, built eagerly when the class loads and shared through
 * getInstance.
 */
package com.obvevex.ostp.clientserver.datamodel.util;

import app.admin.EnumLookup;

public final class ChannelCodec extends EnumLookup {
    private static final ChannelCodec INSTANCE = new ChannelCodec();

    private ChannelCodec() {
        super(com.obvevex.ostp.clientserver.datamodel.types.Channel.class);
    }

    public static ChannelCodec getInstance() {
        return INSTANCE;
    }

}
