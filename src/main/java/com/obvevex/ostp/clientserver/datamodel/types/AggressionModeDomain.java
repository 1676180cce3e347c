/*
 * Wraps AggressionMode in an EnumLookup held as one shared instance; the public constructor still
 * lets callers build others.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.EnumLookup;

public final class AggressionModeDomain extends EnumLookup {
    private static final AggressionModeDomain instance = new AggressionModeDomain();

    public AggressionModeDomain() {
        super(AggressionMode.class);
    }

    public static AggressionModeDomain getInstance() {
        return instance;
    }
}
