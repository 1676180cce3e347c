/*
 * An EnumLookup bound to FastMarketIndicator, with one shared instance from getInstance; the
 * public constructor still permits separate instances.
 */
package com.syvaren.service2.descriptor.price.clientserver;

import app.admin.EnumLookup;

public final class FastMarketIndicatorType extends EnumLookup {
	
	private static final FastMarketIndicatorType INSTANCE = new FastMarketIndicatorType();
	
	public FastMarketIndicatorType() {
        super(FastMarketIndicator.class);
    }
    
    public static FastMarketIndicatorType getInstance() {
        return INSTANCE;
    }
    
}
