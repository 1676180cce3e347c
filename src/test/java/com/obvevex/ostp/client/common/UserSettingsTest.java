package com.obvevex.ostp.client.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvevex.admin.admintool.utils.usersettings.UserSettingsUtils;
import com.obvevex.ostp.clientserver.user.TraderINIKey;
import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.PropertiesConfig;

import java.awt.Color;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/** The user settings the Group Settings tab lists, checks and saves. */
class UserSettingsTest {

    @Test
    void everyGroupedSettingIsAKeyWithItsTypeDefaultAndDescription() throws Exception {
        final Map keys = UserSettingsUtils.getUserSettingsKeys();
        for (String group : SettingGroupRegistry.getGroupNames()) {
            for (Object name : SettingGroupRegistry.getSettings(group)) {
                final TraderINIKey key = (TraderINIKey) keys.get(name);
                assertNotNull(key, (String) name);
                assertEquals(group, key.getKeySector());
                assertNotNull(key.getKeyDescription(), (String) name);
                assertTrue(key.getKeyTypeID() > 0, (String) name);
            }
        }
        assertEquals(243, keys.size());
        assertType(keys, "LADDER_ENABLED", 1, "false");
        assertType(keys, "DEPTH_LEVEL_MAX", 3, "0");
        assertType(keys, "TACTICS_BLOCK_EXCHANGES", 2, "");
        assertType(keys, "KOE_BUY_COLOUR", 6, null);
        assertType(keys, "PRICE_SERVICE", 11, "-");
        assertType(keys, "BROADCASTER_SERVICE", 15, "-");
    }

    private static void assertType(Map keys, String name, int type, String defaultValue) {
        final TraderINIKey key = (TraderINIKey) keys.get(name);
        assertEquals(type, key.getKeyTypeID(), name);
        assertEquals(defaultValue, key.getDefaultValue(), name);
    }

    @Test
    void valuesAreReadAsTheirSettingsTypesAndAValueThatIsNotFailsTheWholeBuild() throws Exception {
        final Properties values = new Properties();
        values.setProperty("DEPTH_LEVEL_MAX", "12");
        values.setProperty("TACTICS_BLOCK_EXCHANGES", "EUREX, ICEEU");
        values.setProperty("FIXATDL_TIME_FIELDS", "126,432");
        values.setProperty("KOE_BUY_COLOUR", "0,0,255");
        values.setProperty("PRICE_SERVICE", "PS");
        values.setProperty("PS.0", "EUREX|FO|FUTURE,OPTION");
        values.setProperty("BROADCASTER_SERVICE", "-");
        final UserSettings settings = UserSettings.getDefaultUserSettings(new PropertiesConfig("", values));
        assertEquals(12, settings.DEPTH_LEVEL_MAX);
        assertEquals(List.of("EUREX", "ICEEU"), settings.TACTICS_BLOCK_EXCHANGES);
        assertEquals(432, settings.FIXATDL_TIME_FIELDS[1]);
        assertEquals(Color.BLUE, settings.KOE_BUY_COLOUR);
        assertEquals("PS", settings.PRICE_SERVICE.getName());
        assertEquals("FO", settings.PRICE_SERVICE.getConfigItems()[0].getFailOverConfig().getName());
        assertNull(settings.BROADCASTER_SERVICE);
        assertEquals(List.of(), UserSettings.getDefaultUserSettings().TACTICS_CROSS_EXCHANGES);

        values.setProperty("PS.0", "EUREX|FO|NO_SUCH_MARKET");
        assertThrows(ConfigurationException.class, () -> UserSettings.getDefaultUserSettings(new PropertiesConfig("", values)));
        values.setProperty("PS.0", "EUREX|FO|FUTURE");
        values.setProperty("DEPTH_LEVEL_MAX", "many");
        assertThrows(ConfigurationException.class, () -> UserSettings.getDefaultUserSettings(new PropertiesConfig("", values)));
    }
}
