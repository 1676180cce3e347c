/*
 * Checked exception that carries an error code next to its message and optional cause. The code
 * has no getter and shows only through toString, for example "...ConfigurationException: Missing
 * required configuration value: SSL.Protocol (root) [MISSING_VALUE]".
 */
package com.obvevex.ostp.configuration;

/**
 * A configuration value is missing, cannot be converted or is not valid.
 */
public class ConfigurationException extends Exception {

    private static final long serialVersionUID = 1L;

    private final ErrorCode errorCode;

    public ConfigurationException(final ErrorCode errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ConfigurationException(final ErrorCode errorCode, final String message, final Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return super.toString() + " [" + errorCode + "]";
    }
}
