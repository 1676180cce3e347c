package com.obvevex.ostp.configuration;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Trader settings from a properties file (one section of an export file).
 */
public class PropertiesSettingsSource extends SettingsSource {

    public PropertiesSettingsSource(final String path) {
        // Builds the properties before the super call, since a try block cannot surround
        // super(...).
        super(path, read(path));
    }

    /**
     * Turns the checked IOException into UncheckedIOException because the constructor calls this
     * from inside super(...).
     */
    private static java.util.Properties read(final String path) {
        try {
            return load(new FileInputStream(path));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read settings file " + path, e);
        }
    }
}
