package com.obvevex.ostp.configuration;

import app.admin.StringValueConverter;
import app.admin.ValueListener2;

/**
 * Typed key lookups over a set of settings. A section (or group) is the set of keys that start
 * with its name and a dot, so section "SSL" holds the key "SSL.Protocol" as "Protocol".
 * <p>
 * A lookup with a default returns the default when the key is absent, and never throws a checked
 * exception: a value that cannot be converted, or that its validator rejects, fails with an
 * IllegalArgumentException. A lookup without a default throws ConfigurationException when the key
 * is absent or its value is bad. The validator sees configured values only, never the default.
 * <p>
 * The lookup is the same under each of its names; they all come down to
 * {@link #getValue(Class, ValueListener2, String, Object)} and {@link #getValue(Class, String)}.
 */
public interface ConfigurationSource {

    String getName();

    <T> T getValue(Class<T> type, ValueListener2 validator, String key, T defaultValue);

    <T> T getValue(Class<T> type, String key) throws ConfigurationException;

    /**
     * Required value turned into its object by the given converter.
     */
    Object get(StringValueConverter converter, ValueListener2 validator, String key) throws ConfigurationException;

    ConfigurationSource getSection(String name);

    /**
     * These defaults are names for the two getValue lookups and getSection and add no behaviour;
     * the ones without a validator accept any value that converts.
     */
    default <T> T getValue(final Class<T> type, final String key, final T defaultValue) {
        return getValue(type, null, key, defaultValue);
    }

    default <T> T get(final Class<T> type, final String key, final T defaultValue) {
        return getValue(type, null, key, defaultValue);
    }

    default <T> T get(final Class<T> type, final ValueListener2 validator, final String key, final T defaultValue) {
        return getValue(type, validator, key, defaultValue);
    }

    default <T> T getProperty(final Class<T> type, final String key, final T defaultValue) {
        return getValue(type, null, key, defaultValue);
    }

    /**
     * Despite its name, reads the current value like the other lookups; nothing is cached or
     * compared here.
     */
    default <T> T getLatestOf(final Class<T> type, final String key, final T defaultValue) {
        return getValue(type, null, key, defaultValue);
    }

    /**
     * A required lookup: throws ConfigurationException when the key is absent or its value cannot
     * be used.
     */
    default <T> T getProperty(final Class<T> type, final String key) throws ConfigurationException {
        return getValue(type, key);
    }

    default <T> T getRequiredValue(final Class<T> type, final String key) throws ConfigurationException {
        return getValue(type, key);
    }

    /**
     * Sections nest by prefix, so getGroup("SSL").getGroup("Client") reads keys that start with
     * "SSL.Client.".
     */
    default ConfigurationSource getGroup(final String name) {
        return getSection(name);
    }

    default ConfigurationSource getSubConfiguration(final String name) {
        return getSection(name);
    }
}
