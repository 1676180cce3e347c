package com.obvevex.ostp.clientserver.exchangeinfo.clearing;

/**
 * The clearing fields, named as in the CLEARING zone of placenego/sledesc.xml and numbered as in
 * placenego/fieldvalue.xml. A mapped field is kept on the client account; the others are set per
 * order.
 */
public enum ClearingFieldType {

    CLEARING_CLIENT_REFERENCE(1, "Client reference", true),
    CLEARING_ACCOUNT_TYPE(2, "Account type", true),
    CLEARING_OPEN_CLOSE(3, "Open / close", true),
    /**
     * Posting mode is the only field with mapped false.
     */
    CLEARING_POSTING_MODE(4, "Posting mode", false),
    CLEARING_MEMBER(5, "Clearing member", true),
    CLEARING_FREE_TEXT(6, "Free text", true);

    private final int fieldId;
    private final String fieldDescription;
    private final boolean mapped;

    ClearingFieldType(int fieldId, String fieldDescription, boolean mapped) {
        this.fieldId = fieldId;
        this.fieldDescription = fieldDescription;
        this.mapped = mapped;
    }

    /**
     * The type with that field number, or null.
     */
    public static ClearingFieldType getClearingFieldType(int fieldId) {
        // Field numbers 1 to 6 are each used once, so the first match is the only one.
        for (ClearingFieldType type : values()) {
            if (type.fieldId == fieldId) {
                return type;
            }
        }
        // Any number outside 1 to 6 gives null, and callers must handle that.
        return null;
    }

    public int getFieldId() {
        return fieldId;
    }

    public String getFieldDescription() {
        return fieldDescription;
    }

    public boolean isMapped() {
        return mapped;
    }
}
