package com.obvevex.ostp.configuration;

/**
 * The application's configuration (see ConfigurationManager).
 */
public final class ConfigurationHolder {

    private ConfigurationHolder() {
    }

    public static ConfigurationSource get() {
        return ConfigurationManager.getConfiguration();
    }
}
