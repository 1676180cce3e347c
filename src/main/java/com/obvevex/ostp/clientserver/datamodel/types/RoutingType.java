/*
 * Gives EXCHANGE, BROKER and INTERNAL the codes 1, 2 and 3. getValue returns the boxed code and
 * toString returns the label, for example "Broker" for code 2.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * How an order is routed, by code.
 */
public enum RoutingType implements CodedEnum {
    EXCHANGE(1, "Exchange"),
    BROKER(2, "Broker"),
    INTERNAL(3, "Internal");

    private final Integer value;
    private final String description;

    RoutingType(int value, String description) {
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
