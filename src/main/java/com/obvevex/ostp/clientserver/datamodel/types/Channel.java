/*
 * Gives each channel an integer code from 1 to 3, returned as a boxed Integer by getValue, while
 * toString yields the display text, which here equals the constant name.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Channel an order message came through, by code.
 */
public enum Channel implements CodedEnum {
    GUI(1, "GUI"),
    FIX(2, "FIX"),
    API(3, "API");

    private final Integer value;
    private final String description;

    Channel(int value, String description) {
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
