/*
 * Singleton EnumLookup bound to EventType, built eagerly when the class loads and handed out
 * through getInstance.
 */
package com.obvevex.ostp.clientserver.datamodel.util;

import app.admin.EnumLookup;

public final class EventTypeCodec extends EnumLookup {
    private static final EventTypeCodec INSTANCE = new EventTypeCodec();

    private EventTypeCodec() {
        super(com.obvevex.ostp.clientserver.datamodel.util.EventType.class);
    }

    public static EventTypeCodec getInstance() {
        return INSTANCE;
    }

}
