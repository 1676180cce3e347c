/*
 * Codes NO as 0 and YES as 1. getValue returns the code boxed as an Integer and toString returns
 * the label, so code 1 is YES, shown as "Yes".
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Whether an order came through direct electronic access (MiFID), by code.
 */
public enum DirectElectronicAccess implements CodedEnum {
    NO(0, "No"),
    YES(1, "Yes");

    private final Integer value;
    private final String description;

    DirectElectronicAccess(int value, String description) {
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
