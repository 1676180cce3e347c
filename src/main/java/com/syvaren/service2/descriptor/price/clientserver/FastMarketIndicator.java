/*
 * Two coded fast-market states: NO carries code 1 and YES code 2. getValue returns the boxed code,
 * while toString returns the description instead of the constant name.
 */
package com.syvaren.service2.descriptor.price.clientserver;

import app.admin.CodedEnum;

public enum FastMarketIndicator implements CodedEnum {
	NO(1, "Not Fast Market Phase"),
	YES(2, "Fast Market Phase");
	
    private final String description;
    private final Integer value;
    
    private FastMarketIndicator(final Integer value, final String description) {
    	this.value = value;
        this.description = description;
    }

    @Override
    public final Object getValue() { return value; }
    
    @Override
    public final String toString() {
        return description;
    }

};
