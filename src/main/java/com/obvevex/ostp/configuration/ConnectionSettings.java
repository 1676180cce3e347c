package com.obvevex.ostp.configuration;

/**
 * The application's configuration (see ConfigurationManager).
 */
public final class ConnectionSettings {

    private ConnectionSettings() {
    }

    public static ConfigurationSource getInstance() {
        return ConfigurationManager.getConfiguration();
    }
}
