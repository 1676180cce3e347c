/*
 * Codes EUROPEAN as 0 and AMERICAN as 1. getValue returns the code as an Integer object and
 * toString returns the label "European" or "American".
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Exercise style of an option, by code.
 */
public enum ExerciseStyle implements CodedEnum {
    EUROPEAN(0, "European"),
    AMERICAN(1, "American");

    private final Integer value;
    private final String description;

    ExerciseStyle(int value, String description) {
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
