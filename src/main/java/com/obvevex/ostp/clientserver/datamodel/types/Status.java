/*
 * Assigns each order status a code from 1 to 5 in declaration order, plus a label. getValue
 * returns the boxed code and toString returns the label, so REJECTED is code 5, shown as
 * "Rejected".
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Status of an order as its code, by code.
 */
public enum Status implements CodedEnum {
    PENDING(1, "Pending"),
    WORKING(2, "Working"),
    FILLED(3, "Filled"),
    CANCELLED(4, "Cancelled"),
    REJECTED(5, "Rejected");

    private final Integer value;
    private final String description;

    Status(int value, String description) {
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
