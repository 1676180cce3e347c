/*
 * Maps each time in force to a code and a short label returned by toString, such as "GTC" for
 * GOOD_TILL_CANCEL.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Time in force of an order, by code.
 */
public enum TimeInForce implements CodedEnum {
    DAY(1, "Day"),
    /**
     * The codes are neither contiguous nor in declaration order: DAY 1, GTD 2, GTC 4, IOC 6, FOK
     * 7. Ordinals therefore differ from codes.
     */
    GOOD_TILL_CANCEL(4, "GTC"),
    GOOD_TILL_DATE(2, "GTD"),
    IMMEDIATE_OR_CANCEL(6, "IOC"),
    FILL_OR_KILL(7, "FOK");

    private final Integer value;
    private final String description;

    TimeInForce(int value, String description) {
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
