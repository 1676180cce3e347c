/*
 * Checks that user settings are built from a configuration source, with each property turned into
 * its setting's type. The no-argument factory throws ConfigurationException in this test setup.
 * The factory that takes a PropertiesConfig converts every value, and a single malformed value
 * makes the whole build throw instead of leaving just that setting unset.
 */
package com.obvevex.ostp.client.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.PropertiesConfig;

import java.awt.Color;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/** The user settings the Group Settings tab lists, checks and saves. */
class UserSettingsTest {

    @Test
    void withoutAProductKeyFileTheDefaultsAreNotBuilt() {
        // The factory is passed as a method reference, so any exception it raises reaches
        // assertThrows.
        assertThrows(ConfigurationException.class, UserSettings::getDefaultUserSettings);
    }

    @Test
    void valuesAreReadAsTheirSettingsTypesAndAValueThatIsNotFailsTheWholeBuild() throws Exception {
        // Each property exercises a different conversion: an int, a comma list of text, an int
        // array, an RGB colour, a price service with its numbered items, and a "-" value.
        final Properties values = new Properties();
        values.setProperty("DEPTH_LEVEL_MAX", "12");
        values.setProperty("TACTICS_BLOCK_EXCHANGES", "EUREX, ICEEU");
        values.setProperty("FIXATDL_TIME_FIELDS", "126,432");
        values.setProperty("KOE_BUY_COLOUR", "0,0,255");
        values.setProperty("PRICE_SERVICE", "PS");
        // "PS.0" is item 0 of the service named by PRICE_SERVICE, written as
        // exchange|failover|licsyms.
        values.setProperty("PS.0", "EUREX|FO|FUTURE,OPTION");
        values.setProperty("BROADCASTER_SERVICE", "-");
        final UserSettings settings = UserSettings.getDefaultUserSettings(new PropertiesConfig("", values));
        assertEquals(12, settings.DEPTH_LEVEL_MAX);
        assertEquals(List.of("EUREX", "ICEEU"), settings.TACTICS_BLOCK_EXCHANGES);
        assertEquals(432, settings.FIXATDL_TIME_FIELDS[1]);
        // "0,0,255" is read as red, green, blue, so it equals Color.BLUE.
        assertEquals(Color.BLUE, settings.KOE_BUY_COLOUR);
        assertEquals("PS", settings.PRICE_SERVICE.getName());
        assertEquals("FO", settings.PRICE_SERVICE.getConfigItems()[0].getFailOverConfig().getName());
        assertNull(settings.BROADCASTER_SERVICE);

        // The same Properties object is reused, so each rebuild sees every earlier value plus this
        // one change, and an unknown licsym alone fails the build.
        values.setProperty("PS.0", "EUREX|FO|NO_SUCH_MARKET");
        assertThrows(ConfigurationException.class, () -> UserSettings.getDefaultUserSettings(new PropertiesConfig("", values)));
        // PS.0 is made valid again so that the next failure can only come from the non-numeric
        // DEPTH_LEVEL_MAX.
        values.setProperty("PS.0", "EUREX|FO|FUTURE");
        values.setProperty("DEPTH_LEVEL_MAX", "many");
        assertThrows(ConfigurationException.class, () -> UserSettings.getDefaultUserSettings(new PropertiesConfig("", values)));
    }
}
