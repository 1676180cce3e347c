package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Work types of an order, one letter each; an order's work list is a string of these letters.
 */
public enum CharCodedType implements CodedEnum {
    TWAP('T', "TWAP"),
    VWAP('V', "VWAP"),
    PERCENT_VOLUME('P', "Percent Volume"),
    PEG('G', "Peg");

    /**
     * A char rather than an Integer, so getValue returns a Character. Letters must stay distinct
     * for a work string to map back to one type each.
     */
    private final char value;
    private final String description;

    CharCodedType(char value, String description) {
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
