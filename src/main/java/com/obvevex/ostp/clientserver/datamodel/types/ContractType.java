/*
 * Numbers FUTURE, OPTION and STRATEGY as 1, 2 and 3. getValue returns the number as an Integer
 * object and toString returns the label, so STRATEGY appears as "Strategy" with code 3.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Type of the contract an order is placed on, by code.
 */
public enum ContractType implements CodedEnum {
    FUTURE(1, "Future"),
    OPTION(2, "Option"),
    STRATEGY(3, "Strategy");

    private final Integer value;
    private final String description;

    ContractType(int value, String description) {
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
