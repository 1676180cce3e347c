/*
 * Creates its one instance when the class initializes, handing DirectElectronicAccess.class to
 * EnumLookup; the private constructor blocks others, so getInstance always returns that instance.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.EnumLookup;

/**
 * Lookup over the DirectElectronicAccess constants, with one shared instance.
 */
public final class DirectElectronicAccessDomain extends EnumLookup {

    private static final DirectElectronicAccessDomain instance = new DirectElectronicAccessDomain();

    private DirectElectronicAccessDomain() {
        super(DirectElectronicAccess.class);
    }

    public static DirectElectronicAccessDomain getInstance() {
        return instance;
    }
}
