/*
 * Creates the single AutoCreateEdaOrderDomain eagerly from AutoCreateEdaOrder.class; the
 * constructor is private, so getInstance always returns that object.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.EnumLookup;

/**
 * Lookup over the AutoCreateEdaOrder constants, with one shared instance.
 */
public final class AutoCreateEdaOrderDomain extends EnumLookup {

    private static final AutoCreateEdaOrderDomain instance = new AutoCreateEdaOrderDomain();

    private AutoCreateEdaOrderDomain() {
        super(AutoCreateEdaOrder.class);
    }

    public static AutoCreateEdaOrderDomain getInstance() {
        return instance;
    }
}
