/*
 * Maps each execution venue to a numeric code for the CodedEnum contract; getValue gives the code
 * as a boxed Integer and toString gives the display text.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Venue an order was executed on, by code.
 */
public enum Venue implements CodedEnum {
    EXCHANGE(1, "Exchange"),
    OTC(2, "OTC");

    private final Integer value;
    private final String description;

    Venue(int value, String description) {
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
