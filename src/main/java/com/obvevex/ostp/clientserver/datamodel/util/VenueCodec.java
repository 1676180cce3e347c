/*
 * Singleton EnumLookup bound to Venue, built eagerly when the class loads and shared through
 * getInstance.
 */
package com.obvevex.ostp.clientserver.datamodel.util;

import app.admin.EnumLookup;

public final class VenueCodec extends EnumLookup {
    private static final VenueCodec INSTANCE = new VenueCodec();

    private VenueCodec() {
        super(com.obvevex.ostp.clientserver.datamodel.types.Venue.class);
    }

    public static VenueCodec getInstance() {
        return INSTANCE;
    }

}
