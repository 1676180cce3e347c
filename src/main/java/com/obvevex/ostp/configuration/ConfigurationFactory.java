package com.obvevex.ostp.configuration;

/**
 * The application's configuration (see ConfigurationManager).
 */
public final class ConfigurationFactory {

    private ConfigurationFactory() {
    }

    public static ConfigurationSource getInstance() {
        return ConfigurationManager.getConfiguration();
    }
}
