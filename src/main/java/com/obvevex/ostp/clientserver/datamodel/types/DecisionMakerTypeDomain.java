/*
 * Keeps one EnumLookup over DecisionMakerType, reachable only through getInstance because the
 * constructor is private.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.EnumLookup;

public final class DecisionMakerTypeDomain extends EnumLookup {

    private static final DecisionMakerTypeDomain instance = new DecisionMakerTypeDomain();

    private DecisionMakerTypeDomain() {
        super(DecisionMakerType.class);
    }

    public static DecisionMakerTypeDomain getInstance() {
        return instance;
    }

}
