/*
 * Keeps one instance, made at class initialization from CommodityRiskIndicator.class; the private
 * constructor prevents any other, and getInstance always returns it.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.EnumLookup;

/**
 * Lookup over the CommodityRiskIndicator constants, with one shared instance.
 */
public final class CommodityRiskIndicatorDomain extends EnumLookup {

    private static final CommodityRiskIndicatorDomain instance = new CommodityRiskIndicatorDomain();

    private CommodityRiskIndicatorDomain() {
        super(CommodityRiskIndicator.class);
    }

    public static CommodityRiskIndicatorDomain getInstance() {
        return instance;
    }
}
