package com.obvevex.ostp.configuration;

/**
 * The application's configuration (see ConfigurationManager).
 */
public final class GlobalConfiguration {

    private GlobalConfiguration() {
    }

    public static ConfigurationSource get() {
        return ConfigurationManager.getConfiguration();
    }
}
