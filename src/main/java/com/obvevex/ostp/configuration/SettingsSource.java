package com.obvevex.ostp.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Trader settings read from an exported settings file; the settings can be listed as well as looked
 * up.
 */
public class SettingsSource extends PropertiesConfig {

    /**
     * Protected, because subclasses such as PropertiesSettingsSource build the properties and pass
     * them in.
     */
    protected SettingsSource(final String name, final Properties properties) {
        super(name, "", properties);
    }

    /**
     * @return every setting with its value as written, in key order
     */
    public Map<SettingKey, String> getSettings() {
        // A LinkedHashMap keeps the order that entries() gives. A HashMap would lose that order.
        final Map<SettingKey, String> settings = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : entries().entrySet()) {
            // Values are copied across unchanged. Each call builds a new map, so callers can
            // change it freely.
            settings.put(new SettingKey(e.getKey()), e.getValue());
        }
        return settings;
    }
}
