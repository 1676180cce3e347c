package com.obvevex.ostp.configuration;

import java.util.Objects;

/**
 * Holds the application's configuration: the source that main hands to DictionaryUtils.initialize.
 * Every global accessor of this package returns it.
 */
public final class ConfigurationManager {

    /**
     * Volatile, so a source set by one thread is visible to the others.
     */
    private static volatile ConfigurationSource configuration;

    private ConfigurationManager() {
    }

    public static void setConfiguration(final ConfigurationSource source) {
        configuration = source;
    }

    public static Configuration getConfiguration() {
        // Throws NullPointerException before any source is set, and ClassCastException if the
        // source is not a Configuration.
        return (Configuration) Objects.requireNonNull(configuration, "configuration not initialized");
    }
}
