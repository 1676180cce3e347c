/*
 * Codes PRE_TRADE as 1 and POST_TRADE as 2. toString yields the hyphenated label, such as
 * "Pre-Trade", and getValue returns the code as an Integer.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Risk handling of an order, by code.
 */
public enum RiskType implements CodedEnum {
    PRE_TRADE(1, "Pre-Trade"),
    POST_TRADE(2, "Post-Trade");

    private final Integer value;
    private final String description;

    RiskType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final String toString() {
        return description;
    }
}
