package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * What a client's identifier designates (MiFID party role qualifier), stored as its code.
 */
public enum ClientRoleQualifier implements CodedEnum {

    NONE(0, "None"),
    LEGAL_ENTITY(23, "Firm or legal entity"),
    NATURAL_PERSON(24, "Natural person");

    private final int code;
    private final String description;

    ClientRoleQualifier(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * The qualifier with that code; NONE for a null or unknown code.
     */
    public static ClientRoleQualifier fromCode(Integer code) {
        // A null code never matches, so the loop falls through to NONE. Code 0 also yields NONE,
        // being NONE's own code.
        for (ClientRoleQualifier qualifier : values()) {
            if (code != null && qualifier.code == code.intValue()) {
                return qualifier;
            }
        }
        return NONE;
    }

    public int getCode() {
        return code;
    }

    @Override
    public Object getValue() {
        // Boxes the int code on each call, matching the Integer the other coded enums return.
        return Integer.valueOf(code);
    }

    @Override
    public String toString() {
        return description;
    }
}
