/*
 * Exposes a shared EnumLookup over SettlementType through getInstance; the constructor is public,
 * so other instances remain possible.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.EnumLookup;

public final class SettlementTypeDomain extends EnumLookup {
    private static final SettlementTypeDomain instance = new SettlementTypeDomain();

    public SettlementTypeDomain() {
        super(SettlementType.class);
    }

    public static SettlementTypeDomain getInstance() {
        return instance;
    }
}
