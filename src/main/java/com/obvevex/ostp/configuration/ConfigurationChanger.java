package com.obvevex.ostp.configuration;

/**
 * Settings handed to the user settings builder (UserSettings.getDefaultUserSettings), which reads
 * its values through the lookups.
 */
public interface ConfigurationChanger extends ConfigurationSource {
}
