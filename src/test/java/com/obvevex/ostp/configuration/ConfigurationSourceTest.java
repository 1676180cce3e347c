/*
 * Checks ConfigurationSource as read from properties files through PropertiesFileSource. It covers
 * defaults for absent or blank keys, dotted prefixes used as sections and groups, conversion to
 * the requested type, and how bad or missing values fail. It also covers validation, loading
 * through the config.file system property, and exported settings files in both properties and HTML
 * table form. Each test writes its own files into a temporary directory and reads them back.
 */
package com.obvevex.ostp.configuration;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.admin.ClientType;
import app.admin.ComparisonOperator;
import app.admin.InequalityValidator;
import app.admin.LogoutTimeSetting;

class ConfigurationSourceTest {

    /**
     * JUnit supplies a fresh directory for each test and deletes it afterwards.
     */
    @TempDir
    Path dir;

    /**
     * Writes one file line per argument and returns the path, replacing any earlier file of the
     * same name.
     */
    private Path write(final String name, final String... lines) throws IOException {
        return Files.write(dir.resolve(name), Arrays.asList(lines));
    }

    /**
     * Every call writes the same file name, so a second load within one test replaces the first
     * file's contents.
     */
    private ConfigurationSource load(final String... lines) throws IOException {
        return new PropertiesFileSource(write("application.properties", lines).toString());
    }

    @Test
    void absentOrBlankKeysGiveTheDefault() throws Exception {
        final ConfigurationSource c = load("LOGOUT_TRADER_TIMEOUT=", "HELP_URL=");
        // get, getValue and getProperty behave alike in these tests. Each returns the default when
        // the key is absent.
        assertEquals(Boolean.TRUE, c.get(Boolean.class, "GuiFreezeDetector.Enabled", Boolean.TRUE));
        assertNull(c.getValue(LogoutTimeSetting.class, "LOGOUT_TRADER_TIME", null));
        // LOGOUT_TRADER_TIMEOUT is present but blank, so the int default of 60 is returned.
        assertEquals(60, c.getValue(int.class, "LOGOUT_TRADER_TIMEOUT", 60));
        // text is taken as written, even when blank
        assertEquals("", c.getValue(String.class, "HELP_URL", "default"));
    }

    @Test
    void sectionsAreKeyPrefixes() throws Exception {
        final ConfigurationSource c = load("SSLSocket.TrustAllEnabled=true", "ValdilatorService.StaticDataService.ServiceName=SDS",
                "Protocol=root");
        assertTrue(c.getProperty(Boolean.class, "SSLSocket.TrustAllEnabled", false));
        // A section reads keys under the prefix "SSLSocket.". Boolean.TYPE is the same class as
        // boolean.class.
        assertTrue(c.getSection("SSLSocket").getValue(Boolean.TYPE, "TrustAllEnabled", false));
        // The root key "Protocol" is not visible inside the section, so the default "SSL" is
        // returned.
        assertEquals("SSL", c.getSection("SSLSocket").getValue(String.class, "Protocol", "SSL"));
        // getGroup adds one more prefix level, reaching
        // "ValdilatorService.StaticDataService.ServiceName".
        assertEquals("SDS", c.getSection("ValdilatorService").getGroup("StaticDataService").get(String.class, "ServiceName", null));
    }

    @Test
    void valuesAreConvertedToTheTypeAskedFor() throws Exception {
        final ConfigurationSource c = load(
                "Protocols=TLSv1.1, TLSv1.2",
                "flag=TRUE",
                "trader.accounts.searchmax=250",
                "LOGOUT_TRADER_SNOOZE_TIMES=1,2,3",
                "ThreadDeadlockDetectorInterval=60000",
                "application.id=THICK_CLIENT",
                "client.types=THIN_CLIENT, FAST_FIX",
                "ladderURL=https://localhost:8443/ladder",
                "ProxyAddress=localhost:3128",
                "LOGOUT_TRADER_TIME=18:30");
        // Comma lists are split and the space after each comma is dropped, so " TLSv1.2" becomes
        // "TLSv1.2".
        assertArrayEquals(new String[] { "TLSv1.1", "TLSv1.2" }, c.getValue(String[].class, "Protocols", null));
        assertTrue(c.getValue(boolean.class, "flag", false));
        assertEquals(250, c.getValue(Integer.class, "trader.accounts.searchmax", 100));
        assertArrayEquals(new Integer[] { 1, 2, 3 }, c.getValue(Integer[].class, "LOGOUT_TRADER_SNOOZE_TIMES", null));
        assertEquals(60000L, c.getValue(Long.class, "ThreadDeadlockDetectorInterval", -1L));
        // Enums are matched by constant name, and arrays of them are split like the other lists.
        assertEquals(ClientType.THICK_CLIENT, c.getValue(ClientType.class, "application.id", ClientType.THIN_CLIENT));
        assertArrayEquals(new ClientType[] { ClientType.THIN_CLIENT, ClientType.FAST_FIX }, c.getValue(ClientType[].class, "client.types", null));
        assertEquals(new URL("https://localhost:8443/ladder"), c.getProperty(URL.class, "ladderURL", null));
        // "host:port" is split into a host string and a numeric port, 3128 here.
        final InetSocketAddress proxy = c.get(InetSocketAddress.class, "ProxyAddress", null);
        assertEquals("localhost", proxy.getHostString());
        assertEquals(3128, proxy.getPort());
        // Both sides are parsed from the same text "18:30" and compared through getDate.
        assertEquals(LogoutTimeSetting.parse("18:30").getDate(), c.getValue(LogoutTimeSetting.class, "LOGOUT_TRADER_TIME", null).getDate());
    }

    @Test
    void coloursAndFontsAreParsedByBaseTable2() throws Exception {
        // A colour is written as red,green,blue and a font as name,style,size, where style 1
        // equals Font.BOLD.
        final ConfigurationSource c = load("progress.bar.colour=50,200,255", "splash.label.font=Dialog,1,12", "colour=blue");
        assertEquals(new Color(50, 200, 255), c.getValue(Color.class, "progress.bar.colour", Color.black));
        assertEquals(new Font("Dialog", Font.BOLD, 12), c.getValue(Font.class, "splash.label.font", null));
        // A colour name such as "blue" is not accepted and raises an unchecked exception, even
        // though a default is given.
        assertThrows(IllegalArgumentException.class, () -> c.getValue(Color.class, "colour", Color.black));
    }

    @Test
    void badValuesFailUncheckedWithADefaultAndCheckedWithout() throws Exception {
        // Each value is malformed for its type: "yes" for Boolean, "ten" for Integer, NONE for
        // ClientType, and an address with no port.
        final ConfigurationSource c = load("flag=yes", "count=ten", "application.id=NONE", "ProxyAddress=localhost");
        final Object[][] cases = { { Boolean.class, "flag" }, { Integer.class, "count" }, { ClientType.class, "application.id" },
                { InetSocketAddress.class, "ProxyAddress" } };
        for (Object[] typeAndKey : cases) {
            final Class<?> type = (Class<?>) typeAndKey[0];
            final String key = (String) typeAndKey[1];
            // With a default, the failure comes as IllegalArgumentException wrapping
            // ConfigurationException. The key is used as the assertion message, naming the failing
            // case.
            final IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> c.getValue(type, key, null), key);
            assertInstanceOf(ConfigurationException.class, e.getCause());
            // The required form throws the checked ConfigurationException itself.
            assertThrows(ConfigurationException.class, () -> c.getRequiredValue(type, key), key);
        }
    }

    @Test
    void aMissingRequiredKeyThrowsConfigurationException() throws Exception {
        // The two URLs give a two-entry array, and KeyPassword is present but blank.
        final ConfigurationSource c = load("BaseUrls=https://localhost:8443/,https://127.0.0.1:8443/", "KeyPassword=");
        assertEquals(2, c.getProperty(String[].class, "BaseUrls").length);
        // getProperty without a default throws for an absent key instead of returning null.
        assertThrows(ConfigurationException.class, () -> c.getProperty(String[].class, "Missing"));
        // The section looks up "SSL.KeyPassword", which is not in the file, so it is missing.
        assertThrows(ConfigurationException.class, () -> c.getSection("SSL").getRequiredValue(String.class, "KeyPassword"));
        // blank counts as missing for all but text
        assertThrows(ConfigurationException.class, () -> c.getValue(Integer.class, "KeyPassword"));
    }

    @Test
    void theValidatorChecksConfiguredValuesButNotTheDefault() throws Exception {
        // 30 * 1000L is 30000, so only values of at least 30000 pass.
        final InequalityValidator atLeast30s = new InequalityValidator(ComparisonOperator.GREATER_OR_EQUALS, 30 * 1000L);
        // The cast shows the file source is also a Configuration, which offers getValidatedValue.
        final Configuration none = (Configuration) load("Other=1");
        // The absent key returns the default -1 unchecked, although -1 is below 30000.
        assertEquals(-1L, none.getValidatedValue(Long.class, atLeast30s, "ThreadDeadlockDetectorInterval", -1L));
        // A configured 1000 is below 30000, so validation fails with a wrapped
        // ConfigurationException.
        final Configuration low = (Configuration) new PropertiesFileSource(write("low.properties", "ThreadDeadlockDetectorInterval=1000").toString());
        final IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> low.getValidatedValue(Long.class, atLeast30s, "ThreadDeadlockDetectorInterval", -1L));
        assertInstanceOf(ConfigurationException.class, e.getCause());
    }

    @Test
    void theAdminToolConfigurationIsReadFromTheConfigFileUrl() throws Exception {
        final Path file = write("AdminTool.properties", "FirmName=ABC", "LOGOUT_TRADER_TIMEOUT=30");
        // setProperty returns the previous value, which the finally block restores. The value is
        // the file's URL, not a plain path.
        final String old = System.setProperty("config.file", file.toUri().toURL().toString());
        try {
            final ConfigurationSource c = AppProperties.load();
            assertEquals("ABC", c.getValue(String.class, "FirmName"));
            assertEquals(30, c.getValue(int.class, "LOGOUT_TRADER_TIMEOUT", 60));
        } finally {
            // Clearing the property when none was set before keeps later tests from reading this
            // file.
            if (old == null) System.clearProperty("config.file"); else System.setProperty("config.file", old);
        }
    }

    @Test
    void exportedSettingsFilesListTheirSettings() throws Exception {
        // The Java literal "C:\\\\x" writes C:\\x into the file, and properties escaping reads
        // that back as C:\x.
        final SettingsSource props = new PropertiesSettingsSource(write("group.properties", "b=2", "a=C:\\\\x").toString());
        // The HTML table starts with a Key/Value header row, followed by one row per setting.
        final SettingsSource html = new HtmlSettingsSource(write("group.htm",
                "<html><body><table><tr><th>Key</th><th>Value</th></tr>",
                "<tr><td>a</td><td>C:\\x</td></tr><tr><td>b</td><td>2</td></tr></table></body></html>").toString());
        for (SettingsSource s : new SettingsSource[] { props, html }) {
            final Map<SettingKey, String> settings = s.getSettings();
            // Both sources give a then b, even though the properties file lists b first.
            assertEquals(Arrays.asList("a", "b"), settings.keySet().stream().map(SettingKey::getName).toList());
            assertEquals("C:\\x", settings.get(new SettingKey("a")));
            assertEquals("2", s.getValue(String.class, "b", null));
            // The header row is not taken as a setting.
            assertFalse(settings.containsKey(new SettingKey("Key")));
        }
    }
}
