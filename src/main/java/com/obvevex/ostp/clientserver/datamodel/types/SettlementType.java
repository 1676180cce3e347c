package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Enum representing the possible settlement types.
 */
public enum SettlementType implements CodedEnum {

    /**
     * The codes are not contiguous, so lookups must go by getValue and never by ordinal.
     */
    CASH(7, "Cash"),
    SHARES(15, "Shares"),
    DERIVATIVES(28, "Derivatives"),
    PAYMENT(29, "Payment");

    private final Integer value;

    private final String settlementTypeName;

    /**
     * Both fields are set in the constructor and are final, so they never change after class load.
     */
    SettlementType(Integer value, String settlementTypeName) {
        this.settlementTypeName = settlementTypeName;
        this.value = value;
    }

    /**
     * returns the content of this enum
     */
    @Override
    public final String toString() {
        return this.settlementTypeName;
    }

    /**
     * returns the code of this enum.
     *
     * @return the code
     */
    @Override
    public final Object getValue() {
        return value;
    }
}
