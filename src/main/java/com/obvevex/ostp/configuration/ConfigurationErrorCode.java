package com.obvevex.ostp.configuration;

/**
 * Why a configuration value could not be used.
 */
public enum ConfigurationErrorCode implements ErrorCode {

    /** A required key has no value. */
    MISSING_VALUE,

    /** The text of a value cannot be turned into the type asked for. */
    CONVERSION_FAILED,

    /** A value was rejected by its validator. */
    VALIDATION_FAILED
}
