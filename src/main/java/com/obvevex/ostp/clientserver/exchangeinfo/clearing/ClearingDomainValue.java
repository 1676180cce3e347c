package com.obvevex.ostp.clientserver.exchangeinfo.clearing;

/**
 * One allowed value of a clearing field: its numeric code and the translation of its long label,
 * which is also its string form. The short label and the dictionary keys are not kept.
 */
public class ClearingDomainValue {

    private final int code;
    private final String label;

    public ClearingDomainValue(String value, String shortLabelKey, String shortLabel, String longLabelKey, String longLabel) {
        // The value must be a decimal integer string. Anything else, null included, throws
        // NumberFormatException, so no value is ever built without a code.
        this.code = Integer.parseInt(value);
        this.label = longLabel;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
