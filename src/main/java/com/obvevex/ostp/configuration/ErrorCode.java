package com.obvevex.ostp.configuration;

/**
 * The kind of failure a ConfigurationException reports. The constants are those of
 * ConfigurationErrorCode, so both names can be used for the same code.
 */
public interface ErrorCode {

    /**
     * The same object as ConfigurationErrorCode.VALIDATION_FAILED, so == holds between the two
     * names.
     */
    ErrorCode VALIDATION_FAILED = ConfigurationErrorCode.VALIDATION_FAILED;
}
