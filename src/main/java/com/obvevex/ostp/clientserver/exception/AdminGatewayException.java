/*
 * Checked exception carrying an integer reason code beside its message. Through GatewayValues it
 * converts to a two-element string array of message and reason, and back again for the reason
 * alone.
 */
package com.obvevex.ostp.clientserver.exception;

import app.admin.Checks;

import java.io.Serializable;

/**
 * Admin Application specific exception
 *
 */


public class AdminGatewayException extends Exception implements GatewayValues, Serializable {


    private static final long serialVersionUID = 1300884401351234191L;


    /**
     * Stays 0, equal to AGE_SUCCESS, when a deprecated constructor is used.
     */
    private int mReason;

    public static final int AGE_SUCCESS = 0;
    public static final int AGE_CONVERSION_ERROR = 1;
    public static final int AGE_REMOTE_ERROR = 2;
    public static final int AGE_SQL_ERROR = 3;
    public static final int AGE_INCORRECT_PASSWORD_ERROR = 10;
    public static final int AGE_UNKNOWN_USER_ERROR = 11;
    public static final int AGE_NOT_ADMIN_USER_ERROR = 12;
    public static final int AGE_PASSWORD_EXPIRED = 13;
    public static final int AGE_LOGIN_ATTEMPT_EXCEEDED = 14;
    public static final int AGE_USER_DISABLED_ERROR = 15;
    public static final int AGE_UNABLE_TO_CONNECT = 20;
    public static final int AGE_UNABLE_TO_CONNECT_WEBSERVICE = 21;

    @Deprecated
    public AdminGatewayException() {
    }

    @Deprecated
    public AdminGatewayException(String message) {
        super(message);
    }

    public AdminGatewayException(final int reason, final String message, final Throwable cause) {
        super(message, cause);
        mReason = reason;
    }

    public AdminGatewayException(final int reason, final String message) {
        // Delegates with a null cause.
        this(reason, message, null);
    }
    @Override
    public void setValues(final String[] values) {

        // Only values[1] is read. Throwable's message is fixed at construction, so values[0]
        // cannot be applied. A one-element array throws ArrayIndexOutOfBoundsException, and a
        // non-numeric entry throws NumberFormatException.
        if (Checks.isNotEmpty(values)) {

            mReason = Integer.parseInt(values[1]);

        }

    }

    @Override
    public String[] getValues() {
        // Example: reason 11 with message "no such user" gives {"no such user", "11"}. With no
        // message, the first element is null.
        return new String[]{getMessage(), String.valueOf(mReason)};
    }

    public int getReason() {
        return mReason;
    }
}
