/*
 * Numbers the six execution report types from 1 to 6 in declaration order, NEW through REJECTED.
 * getValue returns the boxed number and toString returns the label, such as "Partial Fill" for 2.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Execution report type of an order, by code.
 */
public enum ExecType implements CodedEnum {
    NEW(1, "New"),
    PARTIAL_FILL(2, "Partial Fill"),
    FILL(3, "Fill"),
    CANCELLED(4, "Cancelled"),
    REPLACED(5, "Replaced"),
    REJECTED(6, "Rejected");

    private final Integer value;
    private final String description;

    ExecType(int value, String description) {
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
