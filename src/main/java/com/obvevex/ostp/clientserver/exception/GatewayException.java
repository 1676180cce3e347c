/*
 * Checked exception holding a public, mutable integer gateway code with its message. It
 * round-trips through GatewayValues as a message and code string pair and maps the code to a
 * GatewayStatus.
 */
package com.obvevex.ostp.clientserver.exception;

import app.admin.Checks;

import java.io.Serializable;

public class GatewayException extends Exception implements GatewayValues, Serializable {

    private static final long serialVersionUID = -8987749209134682646L;
    public int gatewayCode;

    @Deprecated
    public GatewayException() {
    }

    @Deprecated
    public GatewayException(String message) {
        super(message);
    }

    public GatewayException(int gatewayCode, String message) {
        super(message);
        this.gatewayCode = gatewayCode;
    }

    public GatewayException(GatewayStatus gatewayStatus, String message) {
        super(message);
        // Only the status's code is kept. getGatewayCode2 looks the status up again from that
        // code.
        this.gatewayCode = gatewayStatus.getCode();
    }

    @Override
    public void setValues(String[] values) {

        if (Checks.isNotEmpty(values)) {

            // Reads only values[1]. A short array or non-numeric text throws, as in
            // AdminGatewayException.
            gatewayCode = Integer.parseInt(values[1]);

        }

    }

    @Override
    public String[] getValues() {
        return new String[]{getMessage(), String.valueOf(gatewayCode)};
    }

    public int getGatewayCode() {
        return gatewayCode;
    }

    public GatewayStatus getGatewayCode2() {
        // Indexes the GatewayStatus table directly. Codes 5 to 7 give null, and codes below 0 or
        // above 21 throw ArrayIndexOutOfBoundsException.
        return GatewayStatus.fromCode(gatewayCode);
    }

    public void setGatewayCode(int gatewayCode) {
        this.gatewayCode = gatewayCode;
    }

    public String getReason() {
        // Returns the message, not the code.
        return this.getMessage();
    }

}
