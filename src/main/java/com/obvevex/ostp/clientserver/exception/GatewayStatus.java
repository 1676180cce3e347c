/*
 * Fixed set of gateway statuses held in a 22-slot static array indexed by code. Each private
 * constructor call in the static block files its instance there. fromCode reads that array
 * directly, and equals compares codes.
 */
package com.obvevex.ostp.clientserver.exception;

import java.io.Serializable;

/**
 * Gateway status codes; each status registers itself so it can be looked up by its code.
 */
public final class GatewayStatus implements Serializable {

    private static final long serialVersionUID = -380720195351141596L;

    /**
     * Must stay declared above the static block. Static initialisers run in textual order, and
     * each constructor writes into this array. Its length covers codes 0 to 21, so a code of 22 or
     * more needs a larger array.
     */
    private static GatewayStatus valuesByCode[] = new GatewayStatus[22];

    private final int code;

    static {
        // Codes 5, 6 and 7 are not registered, so those slots stay null.
        new GatewayStatus(0, "OK");
        new GatewayStatus(1, "UNKNOWN");
        new GatewayStatus(2, "NOT CONNECTED");
        new GatewayStatus(3, "DCOM FAILURE");
        new GatewayStatus(4, "INVALID USERNAME");
        new GatewayStatus(8, "ALREADY LOGGED ON");
        new GatewayStatus(9, "ACCOUNT DISABLED");
        new GatewayStatus(10, "SQL ERROR");
        new GatewayStatus(11, "UNKNOWN SESSION");
        new GatewayStatus(12, "CALLBACK ONLY");
        new GatewayStatus(13, "EVENT FAILURE");
        new GatewayStatus(14, "UNKNOWN ORDER");
        new GatewayStatus(15, "UNKOWN LEG");
        new GatewayStatus(16, "UNKNOWN FILL");
        new GatewayStatus(17, "RISK MANAGEMENT");
        new GatewayStatus(18, "PRIVILEGES");
        new GatewayStatus(19, "INCOMPATIBLE VERSION");
        new GatewayStatus(20, "DEPENDANT COMPONENT FAILURE");
        new GatewayStatus(21, "INCOMPATIBLE RISK_SETTINGS");
    }

    private GatewayStatus(int code, String statusString) {
        // Registration happens as a side effect of construction. A second status with an existing
        // code would replace the first in the table.
        valuesByCode[code] = this;
        this.code = code;
    }

    /** Get code associated with this status */
    public final int getCode() {
        return code;
    }

    public static GatewayStatus fromCode(final int code) {
        // No bounds check: codes outside 0 to 21 throw ArrayIndexOutOfBoundsException, and codes 5
        // to 7 return null.
        return valuesByCode[code];
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || !(o instanceof GatewayStatus))
            return false;
        GatewayStatus gatewayStatus = (GatewayStatus) o;
        // Equal when codes match, so fromCode(10) equals any GatewayStatus whose code is 10.
        return (gatewayStatus.code == this.code);

    }

}
