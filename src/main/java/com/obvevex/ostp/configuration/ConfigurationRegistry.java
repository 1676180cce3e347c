/*
 * Static front over ConfigurationManager: getRoot returns the configuration stored there, and get
 * and getConfiguration return a named section of it. Nothing is cached, so each call reads the
 * current configuration, and it fails with NullPointerException while none has been set.
 */
package com.obvevex.ostp.configuration;

/**
 * The application's configuration and its named sections.
 */
public final class ConfigurationRegistry {

    private static final ConfigurationRegistry INSTANCE = new ConfigurationRegistry();

    private ConfigurationRegistry() {
    }

    public static ConfigurationSource getRoot() {
        return ConfigurationManager.getConfiguration();
    }

    public static ConfigurationRegistry getInstance() {
        return INSTANCE;
    }

    public ConfigurationSource getConfiguration(final String name) {
        return getRoot().getSection(name);
    }

    public ConfigurationSource get(final String name) {
        return getConfiguration(name);
    }
}
