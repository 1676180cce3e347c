package com.obvevex.ostp.configuration;

import java.io.IOException;
import java.net.URL;

/**
 * The admin tool's own configuration, read from the URL that the launcher puts in the system
 * property "config.file" (the server's file for the application, or a file: URL).
 */
public final class AppProperties {

    private AppProperties() {
    }

    public static ConfigurationSource load() throws ConfigurationException, IOException {
        // Must be a full URL; a bare path fails in new URL with MalformedURLException, which is an
        // IOException.
        final String url = System.getProperty("config.file");
        if (url == null) {
            throw new ConfigurationException(ConfigurationErrorCode.MISSING_VALUE, "System property config.file is not set");
        }
        // The name is the URL and the prefix is empty, so every key is read without a prefix.
        return new PropertiesConfig(url, "", PropertiesConfig.load(new URL(url).openStream()));
    }
}
