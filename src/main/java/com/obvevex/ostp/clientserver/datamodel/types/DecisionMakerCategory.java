/*
 * Lists decision maker categories with integer codes and descriptions; getValue gives the code,
 * and toString gives the description instead of the name.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

import com.syvaren.dictionary.util.DictionaryUtils;

/**
 * Represents the possible values of the Decision Maker Category.
 */
public enum DecisionMakerCategory implements CodedEnum {

    DEFAULT(-1, "Default"),
    SHORT_CODE_INDIVIDUAL(1, "Short code representing an individual"),
    NOT_USED(2, "Not used"),
    DECISION_CLIENT(3, "Decision was made by a client (external to the firm)"),
    SHORT_CODE_ALGO(4, "Short code representing an algo");

    private final Integer value;

    private final String description;

    /**
     * These checks run for each constant while the enum class initializes, so any added constant
     * needs a non-null code and a description with visible text.
     */
    DecisionMakerCategory(Integer value, String description) {
        DictionaryUtils.requireNonNull(value);
        DictionaryUtils.requireVisibleText(description);
        this.value = value;
        this.description = description;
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
