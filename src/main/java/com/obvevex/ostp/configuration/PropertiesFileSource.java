package com.obvevex.ostp.configuration;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Configuration read from a properties file, e.g. the launcher's ./config/application.properties.
 */
public class PropertiesFileSource extends PropertiesConfig {

    /**
     * Reads the whole file during construction; a missing or unreadable file fails the constructor
     * with IOException.
     */
    public PropertiesFileSource(final String path) throws IOException {
        super(path, "", load(new FileInputStream(path)));
    }
}
