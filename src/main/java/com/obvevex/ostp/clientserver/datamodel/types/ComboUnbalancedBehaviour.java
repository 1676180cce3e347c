/*
 * Pairs each behaviour with a code from 0 to 2 and a label. getValue returns the code as an
 * Integer object and toString returns the label, so DEFAULT shows as "Default" and KEEP as "Keep
 * Unbalanced".
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * What a combo order does with unbalanced legs, by code.
 */
public enum ComboUnbalancedBehaviour implements CodedEnum {
    DEFAULT(0, "Default"),
    CANCEL(1, "Cancel Unbalanced"),
    KEEP(2, "Keep Unbalanced");

    private final Integer value;
    private final String description;

    ComboUnbalancedBehaviour(int value, String description) {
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
