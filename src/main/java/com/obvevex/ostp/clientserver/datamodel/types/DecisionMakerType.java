/*
 * Lists decision maker ID sources with the same codes as DecisionMakerCategory, -1 and 1 to 4, and
 * toString returns the description.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

import com.syvaren.dictionary.util.DictionaryUtils;

/**
 * Represents the possible values of the Decision Maker ID Source.
 */
public enum DecisionMakerType implements CodedEnum {

    DEFAULT(-1, "Default"),
    SHORT_CODE_INDIVIDUAL(1, "Short code representing an individual"),
    NOT_USED(2, "Not used"),
    DECISION_CLIENT(3, "Decision was made by a client (external to the firm)"),
    SHORT_CODE_ALGO(4, "Short code eepresenting an algo");

    private final Integer value;

    private final String description;

    /**
     * Each constant is checked during class initialization, before its fields are set: the code
     * must be non-null, and the description must contain visible text.
     */
    DecisionMakerType(Integer value, String content) {
        DictionaryUtils.requireNonNull(value);
        DictionaryUtils.requireVisibleText(content);
        this.value = value;
        this.description = content;
    }

    /**
     * returns the content of this enum
     */
    @Override
    public final String toString() {
        return this.description;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
