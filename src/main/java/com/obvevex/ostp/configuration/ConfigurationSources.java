package com.obvevex.ostp.configuration;

/**
 * The application's configuration (see ConfigurationManager).
 */
public final class ConfigurationSources {

    private ConfigurationSources() {
    }

    public static ConfigurationSource getDefault() {
        return ConfigurationManager.getConfiguration();
    }
}
