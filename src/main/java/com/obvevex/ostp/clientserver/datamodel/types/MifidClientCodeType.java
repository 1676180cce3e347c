/*
 * Numbers the three kinds of client code from 1 to 3 in declaration order. getValue returns the
 * boxed number and toString returns the label, so SHORT_CODE is 3, shown as "Short Code".
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Kind of MiFID client identification code, by code.
 */
public enum MifidClientCodeType implements CodedEnum {
    LEI(1, "LEI"),
    NATIONAL_ID(2, "National ID"),
    SHORT_CODE(3, "Short Code");

    private final Integer value;
    private final String description;

    MifidClientCodeType(int value, String description) {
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
