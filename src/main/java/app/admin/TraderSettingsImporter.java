package app.admin;

import com.obvevex.ostp.clientserver.exception.DatabaseGatewayException;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.user.TraderGroup;
import com.obvevex.ostp.clientserver.user.TraderINIKey;
import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.HtmlSettingsSource;
import com.obvevex.ostp.configuration.PropertiesSettingsSource;
import com.obvevex.ostp.configuration.SettingKey;
import com.obvevex.ostp.configuration.SettingsSource;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class TraderSettingsImporter.
 */
public abstract class TraderSettingsImporter {
  
  private static final Logger log = LoggerFactory.getLogger(TraderSettingsImporter.class);
  
  /**
   * Instantiates a new trader settings importer.
   */
  public TraderSettingsImporter() {
    super();
  }

  /**
   * Load settings.
   *
   * @param file the file
   * @param startSection the start section
   * @param stopSection the stop section
   * @return the settings source
   * @throws DatabaseGatewayException the exception
   * @throws ConfigurationException the configuration exception
   */
  public static SettingsSource loadSettings(File file, int startSection, int stopSection) throws DatabaseGatewayException, ConfigurationException {
    SettingsSource configurationSource;
    // The type is picked from the name; a name containing both marks is read as HTML first.
    if (file.getName().toUpperCase().contains(".HTM")) {
      configurationSource = new HtmlSettingsSource(file.getAbsolutePath());
    } else if (file.getName().toUpperCase().contains(".PROPERTIES")) {
      File f1 = extractSection(file, startSection, stopSection);
      configurationSource = new PropertiesSettingsSource(f1.getAbsolutePath());
    } else {
      throw new DatabaseGatewayException("Unsupported File Type" + FileFormatter.formatFile(file));
    }
    return configurationSource;
  }

  /**
   * Extract section.
   *
   * @param file the file
   * @param startSection the start section
   * @param stopSection the stop section
   * @return the file
   */
  @SneakyThrows
  private static File extractSection(final File file, int startSection, int stopSection) {
    // Each section goes to its own temp file, removed only when the JVM exits.
    File f = File.createTempFile("traderSettingsImportUtil", ".tmp");
    f.deleteOnExit();

    try (BufferedReader in = new BufferedReader(new FileReader(file)); BufferedWriter out = new BufferedWriter(new FileWriter(f))) {
      String line;
      final String startSectionMarker = sectionHeader(startSection);
      final String endSectionMarker = sectionHeader(stopSection);
      // Section 0 or less copies from the file start; otherwise lines before the start marker are
      // dropped, marker included.
      if (startSection > 0) {
        // skip everything up to the start marker
        while ((line = in.readLine()) != null) {
          if (line.equals(startSectionMarker)) {
            break;
          }
          Checks.noop();
        }
      }
      // Copying stops before the end marker, or at end of file if it is absent; a missing start
      // marker yields an empty file.
      while ((line = in.readLine()) != null) {
        if (line.equals(endSectionMarker)) {
          break;
        }
        out.write(line);
        out.write(System.getProperty("line.separator"));
      }
      return f;
    }
  }

  /**
   * Import group.
   *
   * @param cs          the cs
   * @param key_section the key_section
   * @param avail_keys  the avail keys
   * @return the list
   */
  private List importGroup(final SettingsSource cs, final String key_section, final Set avail_keys) {

    final List mykeys = collectKeys(cs, avail_keys);

    // Collected keys are saved under key_section, and the same list is returned.
    saveValues((TraderINIKey[]) mykeys.toArray(new TraderINIKey[mykeys.size()]),
        key_section);
    return mykeys;
  }

  /**
   * Collect keys.
   *
   * @param cs the cs
   * @param availableKeys the available keys
   * @return the list
   */
  public static List collectKeys(SettingsSource cs, Set availableKeys) {
    final List mykeys = new ArrayList();

    final Map<SettingKey, String> ht = cs.getSettings();
    for (SettingKey key : ht.keySet()) {

      // A null filter set accepts every key; otherwise names are matched case-insensitively as
      // regular expressions.
      if (availableKeys == null || matchesAny(availableKeys, key.getName())) {
        final TraderINIKey tik = new TraderINIKey();
        tik.setKeyName(key.getName());
        final String v = ht.get(key);
        tik.setValue(v);
        mykeys.add(tik);
      } else {
        log.info("Ignored setting: " + Sanitizer.encodeForHtml(key.getName()));
      }
    }
    return mykeys;
  }

  /**
   * Import file.
   *
   * @param file the file
   */
  public final void importFile(File file) {
    String extension = getExtension(file);
    if (Checks.equalsIgnoreCase(extension, "PROPERTIES")) {
      readVersion(file);
    }
  }

  /**
   * Read version.
   *
   * @param file the file
   * @return the double
   * @throws IOException Signals that an I/O exception has occurred.
   */
  @SneakyThrows
  private static double readVersion(File file) {
    try (FileReader fileReader = new FileReader(file); BufferedReader in = new BufferedReader(fileReader)) {
      in.readLine();
      // Reads the second line and parses it after dropping two characters, e.g. "# 1.5" gives 1.5;
      // a missing line throws.
      return Double.parseDouble(in.readLine().substring(2));
    }
  }

  /**
   * Match any.
   *
   * @param str_set the str set
   * @param s       the s
   * @return true, if successful
   */
  private static boolean matchesAny(Set str_set, String s) {
    boolean v = false;
    for (String filter : (Set<String>) str_set) {
      // Both sides are upper-cased, so regex escapes such as \d become \D and change meaning.
      v |= s.toUpperCase().matches(filter.toUpperCase());
      if (v){
        break;
      }
    }
    return v;
  }

  /**
   * Section header.
   *
   * @param section_id the section_id
   * @return the string
   */
  public static String sectionHeader(int section_id) {
    // Every "1" in the template is replaced, e.g. section 12 gives "# 12 ====".
    return "# 1 ==============================================================".replace("1", "" + section_id);
  }

  /**
   * Delete configs.
   *
   * @param list the list
   */
  protected abstract void deleteConfigs(final List list);
  
  /**
   * Find group.
   *
   * @param groupName the group name
   * @return the trader group
   */
  private TraderGroup findGroup(String groupName) {
    final TraderGroup[] grps = getTraderGroups();
    // Descriptions are matched exactly; with no match, null is returned and callers log and skip
    // that group.
    for (TraderGroup grp : grps) {
      if (grp.getTraderGroupDescription().equals(groupName)) {
        return grp;
      }
    }
    return null;
  }

  /**
   * Import settings.
   *
   * @param file the file
   * @param section the section
   * @param availableKeys the available keys
   * @param strict the strict
   * @return the list
   * @throws DatabaseGatewayException the exception
   * @throws ConfigurationException the configuration exception
   */
  public final List importSettings(File file, String section, Set availableKeys, boolean strict) throws DatabaseGatewayException, ConfigurationException {
    SettingsSource config;
    boolean propFile = Checks.equalsIgnoreCase(getExtension(file), "PROPERTIES");
    // Section 1..2 holds the main settings; properties files also carry sections 2 through 8 in
    // fixed pairs.
    config = loadSettings(file, 1, 2);
    List mykeys = importGroup(config, section, availableKeys);
    if (propFile) {
      // All sections are extracted before groups are looked up, so each costs a file pass even if
      // its group is absent.
      SettingsSource connectionsGroup = loadSettings(file, 2, 3);
      SettingsSource connectionsProps = loadSettings(file, 3, 4);
      SettingsSource failoverGroup = loadSettings(file, 4, 5);
      SettingsSource failoverProps = loadSettings(file, 5, 6);
      SettingsSource priceServicesGroup = loadSettings(file, 6, 7);
      SettingsSource priceServicesProps = loadSettings(file, 7, 8);
      TraderGroup fgroup;
      fgroup = findGroup("Connection Group");
      final TraderGroup cgroup = findGroup("Connection Props");
      final TraderGroup failGroup = findGroup("Failover Group");
      final TraderGroup fgroup2 = findGroup("Failover Props");
      final TraderGroup priceGroup = findGroup("Price Service Group");
      final TraderGroup myGroup = findGroup("Price Service Props");
      // Import connections
      if (fgroup != null) {
        importGroup(connectionsGroup, fgroup.getTraderGroupDescription(), availableKeys);
        if (cgroup != null) {
          importGroup(connectionsProps, cgroup.getTraderGroupDescription(), availableKeys);
        } else {
          log.error("Could not load group Connection Props");
        }
      } else {
        log.error("Could not load group Connection Group");
      }
      // importing failover configs
      if (failGroup != null) {
        importGroup(failoverGroup, failGroup.getTraderGroupDescription(), availableKeys);
        if (fgroup2 != null) {
          importGroup(failoverProps, fgroup2.getTraderGroupDescription(), availableKeys);
        } else {
          log.error("Could not load group Failover Props");
        }
      } else {
        log.error("Could not load group Failover Group");
      }
      // importing price service configs
      if (priceGroup != null) {
        final List tgroupcfgpriceservice = collectKeys(priceServicesGroup, availableKeys); // price
                                                                                          // groups
        final List list = new ArrayList();
        for (final Object o : tgroupcfgpriceservice) {
          final TraderINIKey tgroupcfgKey = (TraderINIKey) o;
          list.add(new PriceServiceConfig(tgroupcfgKey.getKeyName()));
        }
        // Existing price service configs with the imported names are deleted before the new keys
        // are saved.
        if (list.size() > 0) { // delete config if we have some
          deleteConfigs(list);
        }
        saveValues((TraderINIKey[]) tgroupcfgpriceservice.toArray(new TraderINIKey[tgroupcfgpriceservice.size()]), priceGroup
            .getTraderGroupDescription());

        if (myGroup != null) {
          importGroup(priceServicesProps, myGroup.getTraderGroupDescription(), availableKeys);
        } else {
          log.error("Could not load group Price Service Props");
        }
      } else {
        log.error("Could not load group Price Service Group");
      }
    }
    return mykeys;
  }

  /**
   * Returns the extension for this file.
   *
   * @param f the f
   * @return the extension, or {@code null} if none
   */
  static String getExtension(File f) {
    final int dotindex;
    String ext = null;
    if (f != null) {
      String filename = f.getName();
      dotindex = filename.lastIndexOf('.');
      // A leading dot or trailing dot gives no extension, e.g. ".profile" and "a." both return
      // null.
      if (dotindex > 0 && dotindex < filename.length() - 1) {
        ext = filename.substring(dotindex + 1).toLowerCase();
      }
    }
    return ext;
  }
  
  /**
   * Gets the trader groups.
   *
   * @return the trader groups
   */
  protected abstract TraderGroup[] getTraderGroups();

  protected abstract void saveValues(TraderINIKey[] tik, String section);
}
