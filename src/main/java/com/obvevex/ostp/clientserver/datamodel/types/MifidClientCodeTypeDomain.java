/*
 * Builds its only instance eagerly from MifidClientCodeType.class; the constructor is private, so
 * getInstance always returns that one object.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.EnumLookup;

/**
 * Lookup over the MifidClientCodeType constants, with one shared instance.
 */
public final class MifidClientCodeTypeDomain extends EnumLookup {

    private static final MifidClientCodeTypeDomain instance = new MifidClientCodeTypeDomain();

    private MifidClientCodeTypeDomain() {
        super(MifidClientCodeType.class);
    }

    public static MifidClientCodeTypeDomain getInstance() {
        return instance;
    }
}
