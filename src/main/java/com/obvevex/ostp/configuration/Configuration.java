package com.obvevex.ostp.configuration;

import app.admin.ValueListener2;

/**
 * A whole configuration: its key prefix and a description of its settings for the log.
 */
public interface Configuration extends ConfigurationChanger {

    /**
     * @return the section path of the keys this configuration reads, "" for all keys
     */
    String getPrefix();

    /**
     * @return the name and the settings, one "key = value" line each, passwords masked
     */
    String describe();

    /**
     * A name for getValue with a validator; the default is returned as is and never validated.
     */
    default <T> T getValidatedValue(final Class<T> type, final ValueListener2 validator, final String key, final T defaultValue) {
        return getValue(type, validator, key, defaultValue);
    }
}
