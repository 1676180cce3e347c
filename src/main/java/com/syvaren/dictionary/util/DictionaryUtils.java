/*
 * Gathers static helpers for an admin client together with one process-wide instance that owns a
 * canonical working directory and the configuration source. initialize must run once, before
 * getInstance, and it also hands the configuration to ConfigurationManager, which openConnection
 * reads later. The remaining static groups work independently of each other: text dumps of orders,
 * legs and allocations; builders for setting keys and connection configs; status and hub-id
 * parsing; Swing dialog wrappers that raise the parent window afterwards; gzip and SHA-256
 * checksum routines; comparators; argument checks; and conversions of boxed numbers. Several
 * helpers let checked exceptions escape unchanged through rethrow instead of wrapping them.
 */
package com.syvaren.dictionary.util;

import app.admin.AdminTool;
import app.admin.ConfigField;
import app.admin.DateFormats;
import app.admin.DecimalConstants;
import app.admin.DecimalUtils;
import app.admin.Charsets;
import app.admin.DefaultLegColumnProvider;
import app.admin.AppletProperties;
import app.admin.HexUtils;
import app.admin.HttpConnectionFactory;
import app.admin.LineReader;
import app.admin.MessageFormatter;
import app.admin.Checks;
import app.admin.OFieldLookup;
import app.admin.PathResolver;
import app.admin.ServicePort;
import app.admin.StrategyLegAdapter;
import app.admin.TradeAtOptionType;
import app.admin.TraderSearchListener;
import app.admin.TraderSearchPanel;
import app.admin.TransportType;
import app.admin.UiFonts;
import app.admin.XFieldLookup;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.util.concurrent.Lock;
import ca.odell.glazedlists.util.concurrent.ReadWriteLock;

import com.syvaren.ostp.ordermanager.fix.impl.sle.FixMessage;
import com.obvevex.ostp.client.common.UserSettings;
import com.obvevex.ostp.clientserver.admin.KeyValuePairStrings;
import com.obvevex.ostp.clientserver.allocation.AccountDetail;
import com.obvevex.ostp.clientserver.allocation.Allocation;
import com.obvevex.ostp.clientserver.allocation.AllocationDetail;
import com.obvevex.ostp.clientserver.datamodel.types.AutoCreateEdaOrderDomain;
import com.obvevex.ostp.clientserver.datamodel.types.ClientRoleQualifierDomain;
import com.obvevex.ostp.clientserver.datamodel.types.ComboUnbalancedBehaviourDomain;
import com.obvevex.ostp.clientserver.datamodel.types.CommodityRiskIndicatorDomain;
import com.obvevex.ostp.clientserver.datamodel.types.ContractTypeDomain;
import com.obvevex.ostp.clientserver.datamodel.types.DecisionMakerCategoryDomain;
import com.obvevex.ostp.clientserver.datamodel.types.DecisionMakerTypeDomain;
import com.obvevex.ostp.clientserver.datamodel.types.DirectElectronicAccessDomain;
import com.obvevex.ostp.clientserver.datamodel.types.ExerciseStyleDomain;
import com.obvevex.ostp.clientserver.datamodel.types.MifidClientCodeTypeDomain;
import com.obvevex.ostp.clientserver.datamodel.types.SettlementTypeDomain;
import com.obvevex.ostp.clientserver.datamodel.util.ChannelCodec;
import com.obvevex.ostp.clientserver.datamodel.util.ExecTypeCodec;
import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.order.LegInfo;
import com.obvevex.ostp.clientserver.order.OrderInfo;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfigItem;
import com.obvevex.ostp.clientserver.settings.GLConnection;
import com.obvevex.ostp.configuration.ConfigurationChanger;
import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.ConfigurationManager;
import com.obvevex.ostp.configuration.ConfigurationSource;
import com.obvevex.ostp.frontend.fileinfomgt.FileInfoValidator;
import com.obvevex.ostp.frontend.strategyviewer.core.Strategy;
import com.obvevex.ostp.frontend.strategyviewer.core.StrategyModel;
import com.obvevex.ostp.frontend.strategyviewer.strategyrules.StrategyRule;
import com.obvevex.ostp.frontend.strategyviewer.strategyrules.StrategyRuleCache;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

import org.owasp.esapi.errors.ValidationException;

public class DictionaryUtils {
	/**
	 * Set once by initialize; getInstance throws NullPointerException while it is still null.
	 */
	private static DictionaryUtils instance;

	/**
	 * Held in canonical form (absolute, with "." and ".." resolved), so the paths that resolveFile
	 * and createDirectory build from it are canonical too.
	 */
	private final File directory;
	private final ConfigurationSource configuration;
	
	/**
	 * Both checks run before any field is assigned, so a null argument or a path that is not an
	 * existing directory fails without producing an instance.
	 */
	private DictionaryUtils(File directory, ConfigurationSource configuration) throws IOException {
	    requireNonNull(directory);
	    requireNonNull(configuration);
	    // getCanonicalFile may throw IOException, which propagates out through initialize.
	    this.directory = directory.getCanonicalFile();
        checkArgumentWithMessage(this.directory.isDirectory(), "not a dir: " + this.directory);
        this.configuration = configuration;
	}
	
	/**
	 * A second call fails the instance == null check with IllegalArgumentException before anything
	 * is replaced; ConfigurationManager is updated only after construction succeeds, so a bad
	 * directory leaves the global configuration untouched.
	 */
	public static void initialize(File directory, ConfigurationSource configuration) throws IOException {
	    checkArgument(instance == null);
	    instance = new DictionaryUtils(directory, configuration);
	    ConfigurationManager.setConfiguration(configuration);
	}

	public File getDirectory() {
        return this.directory;
    }
	
    /**
     * Runs createDirectory("cache") on every call; Files.createDirectories does nothing when the
     * directory already exists, so repeated calls are harmless.
     */
    public File getCacheDirectory() throws IOException {
        return createDirectory("cache").toFile();
    }
    
    /**
     * The cache name is the uploaded file's name plus "." plus ext, so "report.csv" with "gz"
     * becomes "report.csv.gz"; PathResolver resolves it inside the cache directory and may throw
     * ValidationException. The cache directory is created first as a side effect.
     */
    public File createCacheFile(File uploadedFile, String ext) throws IOException, ValidationException {
        File cacheDir = getCacheDirectory();
        String simpleName = uploadedFile.getName() + "." + ext;
        PathResolver pathResolver = new PathResolver();
        File f = pathResolver.resolveFile(cacheDir, simpleName, false, ext);
        return f.getCanonicalFile();
    }

    /**
     * Only resolves the path against the working directory; nothing is created and the file need
     * not exist.
     */
    public File resolveFile(String name) throws IOException {
        return new File(this.directory, name).getCanonicalFile();
    }

    /**
     * Missing parent directories are created too; an existing directory is not an error, but an
     * existing plain file at that path makes Files.createDirectories throw
     * FileAlreadyExistsException.
     */
    public Path createDirectory(String name) throws IOException {
        File d = new File(this.directory, name).getCanonicalFile();
		Path p = d.toPath();
		Files.createDirectories(p);
		return p;
	}
    
    /**
     * Usable only after initialize has run.
     */
    public static DictionaryUtils getInstance() {        
        requireNonNull(instance);
        return instance;
    }

    public ConfigurationSource getConfiguration() {
        return this.configuration;
    }
    
    /**
     * Converts in two steps through IntArrayCodec, first from the int array to a long and then
     * from that long to text.
     */
    public static String toHexString(int[] x) {
        return IntArrayCodec.toText(IntArrayCodec.toLong(x));
    }

    /**
     * URI.create throws IllegalArgumentException for malformed text, not URISyntaxException;
     * normalize() drops "." and ".." segments, so a subPath of "a/../b" ends up as "b" under the
     * prefix. The connection uses the configuration installed by initialize.
     */
    public static HttpURLConnection openConnection(String subPath) throws IOException, URISyntaxException {
        String prefix = AppletProperties.buildUrl("/");
        String combined = prefix + "/" + subPath;
        String normalized = URI.create(combined).normalize().toString();
        return new HttpConnectionFactory(normalized, ConfigurationManager.getConfiguration()).open();
    }

    /**
     * The key is read on every call, so a changed setting applies to the next pause; the default
     * is 50 ms, and zero or a negative value skips the sleep.
     */
    public void pauseForTestParam() throws InterruptedException {
        long delayMillis = (Long) getConfiguration().getLatestOf(Long.class,
                "TestParam-PauseMillis", Long.valueOf(50L));
        if (delayMillis > 0) {
            Thread.sleep(delayMillis);
        }
    }


    /**
     * Null or blank input returns ""; the character at index 0 is never read. Any branch that
     * reads index 3 needs at least four characters, otherwise charAt throws
     * StringIndexOutOfBoundsException.
     */
    public static String getStatusCode(String ostpStatus) {
        if (!Checks.hasText(ostpStatus)) {
            return "";
        }
        // the characters at positions 1 to 3 select the status code
        String status = "-";
        // Worked cases: "9012" reads '0', '1', '2' and gives "CX"; "9300" reads '3' then '0' and
        // gives "WC"; "9030" gives "RJ" without reading index 3.
        switch (ostpStatus.charAt(1)) {
        case '0':
        case '4':
        case '5':
            // Under a first digit of 0, 4 or 5, the second digit picks the family: 0 plain, 1 "C",
            // 2 "E", 3 reject; 4 and every unlisted digit give "-".
            switch (ostpStatus.charAt(2)) {
            case '0':
                // Index 3 of '1' gives "X" and '2' gives "TX"; any other character gives "OK".
                switch (ostpStatus.charAt(3)) {
                case '1':
                    status = "X";
                    break;
                case '2':
                    status = "TX";
                    break;
                default:
                    status = "OK";
                    break;
                }
                break;
            case '1':
                switch (ostpStatus.charAt(3)) {
                case '1':
                case '2':
                    status = "CX";
                    break;
                default:
                    status = "C";
                    break;
                }
                break;
            case '2':
                switch (ostpStatus.charAt(3)) {
                case '1':
                case '2':
                    status = "EX";
                    break;
                default:
                    status = "E";
                    break;
                }
                break;
            case '3':
                status = "RJ";
                break;
            case '4':
            default:
                status = "-";
                break;
            }
            break;
        // Returns "W" without reading further, so a two-character string such as "x1" is enough on
        // this path.
        case '1':
            status = "W";
            break;
        // Both 2 and 6 map to the same pair; '1' or '2' at index 3 adds the X suffix.
        case '2':
        case '6':
            switch (ostpStatus.charAt(3)) {
            case '1':
            case '2':
                status = "WMX";
                break;
            default:
                status = "WM";
                break;
            }
            break;
        // Same suffix rule as above, on the "WC" base.
        case '3':
            switch (ostpStatus.charAt(3)) {
            case '1':
            case '2':
                status = "WCX";
                break;
            default:
                status = "WC";
                break;
            }
            break;
        // Any unlisted first digit gives "-".
        default:
            status = "-";
            break;
        }
        return status;
    }

    /**
     * All arguments except the two passed in come from AdminTool's static state; a current trader
     * must already be set, since getTrader() is called on it directly.
     */
    public static TraderSearchPanel createOrderModel(EventList currentSearchResultList, TraderSearchListener searchListener) {
        return new TraderSearchPanel(
                AdminTool.getUserName(),
                searchListener,
                AdminTool.getInstance(),
                AdminTool.getCurrentTrader().getTrader(),
                AdminTool.getStaticDataServer(),
                currentSearchResultList,
                AdminTool.searchOptions,
                true,
                AdminTool.applicationId.getDbAppId(),
                AdminTool.getDesks());
    }


    /**
     * Null gives null. Grouping is off, so 1234567.891 prints as "1234567.891" instead of with
     * thousands separators; NumberFormat.getInstance keeps at most three fraction digits by
     * default and uses the default locale's decimal separator, so 1.23456 gives "1.235" in an
     * English locale.
     */
    public static String formatNumber(Double d) {
        String n = null;
        if (d != null && d.toString().length() > 0) {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            n = nf.format(d);
        }
        return n;

    }

    /**
     * s must be a String: "" gives null and "2.5" gives 2.5, while non-numeric text throws
     * NumberFormatException and null throws NullPointerException.
     */
    public static Double parseDouble(Object s) {
        Double d = null;
        if (((String) s).length() > 0) {
            d = Double.parseDouble((String) s);
        }
        return d;
    }

    /**
     * setOpaque(true) is needed for the gray background to paint, because a JLabel is transparent
     * by default; the border adds a 2-pixel left inset.
     */
    public static JLabel createLabel(String labelText) {
        JLabel label = new JLabel(labelText);
        label.setBackground(java.awt.Color.gray);
        label.setForeground(java.awt.Color.white);
        label.setOpaque(true);
        label.setFont(UiFonts.labelLargeFont);
        label.setBorder(new EmptyBorder(0, 2, 0, 0));
        return label;
    }

    /**
     * Collects the names of all public fields of the default settings. For each non-null field of
     * one of the three connection types it also adds the connection's text form plus that text
     * followed by "\..+", a regular-expression pattern for the name, a dot and at least one more
     * character; a connection named "MainConn" adds "MainConn" and a pattern that matches
     * "MainConn.Host". Duplicates collapse in the set.
     */
    public static java.util.Set collectSettingKeys(ConfigurationChanger changer) throws ConfigurationException, IllegalAccessException {
        Set s = new HashSet();
        UserSettings userSettings = UserSettings.getDefaultUserSettings(changer);
        
        // getFields returns only public fields, inherited ones included, so non-public settings
        // are not listed.
        Field[] fs = userSettings.getClass().getFields();
        for (Field f : fs) {
            Class<?> type = f.getType();
            s.add(f.getName());
            Object connection;
            // The assignment inside the condition reads the field only when its type matches, and
            // the null test skips unset connections.
            if ((GLConnection.class.isAssignableFrom(type)
                    || FailOverConfig.class.isAssignableFrom(type)
                    || PriceServiceConfig.class.isAssignableFrom(type))
                    && (connection = f.get(userSettings)) != null) {
                s.add(connection.toString());
                s.add(connection.toString() + "\\..+");
                if (PriceServiceConfig.class.isAssignableFrom(type)) {
                    PriceServiceConfig pcs = (PriceServiceConfig) connection;
                    if (pcs.getConfigItems() != null && pcs.getConfigItems().length > 0) {
                        // Each price item adds the name of its fail-over config and the same
                        // dotted pattern; every item must carry a non-null fail-over config, since
                        // getName() is called on it directly.
                        for (PriceServiceConfigItem priceConfig : pcs.getConfigItems()) {
                            String priceConfigName = priceConfig.getFailOverConfig().getName();
                            s.add(priceConfigName);
                            s.add(priceConfigName + "\\..+");
                            if (FailOverConfig.class.isAssignableFrom(type)) {
                                if (Checks.isNotEmpty(priceConfig.getFailOverConfig().getConnections())) {
                                    for (String key : priceConfig.getFailOverConfig().getConnections()) {
                                        s.add(key);
                                        s.add(key + "\\..+");
                                    }
                                }

                            }

                        }
                    }
                }
            }
        }

        return s;
    }

    public static FailOverConfig createFailOverConfig(String failOverName) {
        if (Checks.equalsNullSafe(failOverName, FailOverConfig.getDummy().getName())) {
            return null;
        }
        return new FailOverConfig(failOverName);
    }

    /**
     * The dummy name yields null. The name must not be null. One item is read per ObvevexExchange
     * value, from keys "<name>.0", "<name>.1" and so on; missing keys are skipped, not ended on.
     */
    public static PriceServiceConfig createPriceServiceConfig(String priceConfigName, ConfigurationSource configuration) {
        if (priceConfigName.equals(PriceServiceConfig.getDummy().getName())) {
            return null;
        }
        PriceServiceConfig config = new PriceServiceConfig(priceConfigName);
        List<PriceServiceConfigItem> configItems = new ArrayList<>();
        for (int i = 0; i < ObvevexExchange.values().length; i++) {
            // The null default makes a missing index come back as null, which the next check
            // skips, so gaps in the numbering are allowed.
            String exchangePriceConfig = (String) configuration.getLatestOf(String.class, priceConfigName + "." + i, null);
            if (exchangePriceConfig != null) {
                PriceServiceConfigItem exchangePriceItem = new PriceServiceConfigItem(exchangePriceConfig);
                String exchangePriceFailOverName = exchangePriceItem.getFailOverConfig().getName();
                // The item's parsed fail-over config is replaced by a new FailOverConfig built
                // only from its name.
                FailOverConfig exchangePriceConfigFailOver = new FailOverConfig(exchangePriceFailOverName);
                exchangePriceItem.setFailOverConfig(exchangePriceConfigFailOver);
                configItems.add(exchangePriceItem);
            }
        }
        // Items are set only when at least one key was found; otherwise the config keeps whatever
        // items its constructor leaves.
        if (configItems.size() > 0) {
            config.setConfigItems(configItems.toArray(new PriceServiceConfigItem[configItems.size()]));
        }
        return config;
    }

    /**
     * For "HUB:desk1|k9" the separator is at index 9, so the name is substring(4, 9), which is
     * "desk1"; a missing "HUB:" prefix or missing '|' gives "-", and "HUB:|x" gives "".
     */
    public static String getHubName(String hubId) {
        String hubName = "-";
        int pos = findHubSeparator(hubId);
        if (pos != -1) {
            hubName = hubId.substring(4, pos);
        }
        return hubName;
    }

    /**
     * The same "HUB:desk1|k9" gives "k9"; everything after the first '|' is kept, so "HUB:a|b|c"
     * gives "b|c", and a trailing '|' gives "".
     */
    public static String getHubKey(String hubId) {
        String hubKey = "-";
        int pos = findHubSeparator(hubId);
        if (pos != -1) {
            hubKey = hubId.substring(pos + 1);
        }
        return hubKey;
    }

    /**
     * Shared by getHubName and getHubKey so both parse the same way; the "HUB:" prefix test is
     * case-sensitive, and -1 means the id does not fit the format.
     */
    private static int findHubSeparator(String hubId) {
        int pos = -1;
        if (Checks.hasText(hubId)) {
            // format: HUB:<name>|<key>
            if (hubId.startsWith("HUB:")) {
                pos = hubId.indexOf("|");
            }
        }
        return pos;
    }


    public static Double roundPrice(Double price) {
        BigDecimal b = DecimalUtils.fromDouble(price);
        if (b != null && DecimalUtils.matchesComparison(b, DecimalConstants.EPSILON)) {
            b = DecimalUtils.ZERO;
        }
        return DecimalUtils.toDouble(b);
    }


    /**
     * Trigger names come first, then work names. For example, trigger names ["Stop"] with work
     * names ["Iceberg", "Twap"] give "Stop, Iceberg, Twap"; one name alone is returned as is, and
     * no names give "". oi must not be null.
     */
    public static String getTriggerWorkSummary(OrderInfo oi) {
        String triggerWorkSummary = "";

        String triggerList = oi.triggerList;
        String workList = oi.workList;

        List<String> triggerTypes = OFieldLookup.getInstance().lookupAllNames(triggerList);
        List<String> workTypes = XFieldLookup.getInstance().lookupAllNames(workList);

        List<String> allTypes = null;

        if (Checks.isNotEmpty(triggerTypes)) {
            allTypes = new ArrayList();
            allTypes.addAll(triggerTypes);
        }

        if (Checks.isNotEmpty(workTypes)) {
            if (allTypes == null) {
                allTypes = new ArrayList();
            }
            allTypes.addAll(workTypes);
        }

        if (Checks.isNotEmpty(allTypes)) {
            if (allTypes.size() == 1) {
                triggerWorkSummary = allTypes.get(0);
            } else {

                // The list holds at least two entries on this branch, so the trailing ", " always
                // exists to be cut off.
                StringBuilder b = new StringBuilder();
                for (String trigger : allTypes) {
                    b.append(trigger).append(", ");
                }

                //trim last ", "
                b.setLength(b.length() - 2);
                triggerWorkSummary = b.toString();

            }
        }

        return triggerWorkSummary;
    }

    /**
     * Only "Connection Group" and "Failover Group" are accepted, compared case-sensitively; any
     * other value, null included, throws IllegalArgumentException. Default ports are stored as
     * strings taken from ServicePort.
     */
    public static Map<String, ConfigField> getGroupSettings(String group) {
        Map<String, ConfigField> traderFields = new HashMap<>();
        if (Checks.equalsNullSafe("Connection Group", group)) {
            addSetting(new ConfigField("Host", "IP Address/Hostname of the server hosting the ValdilatorService", String.class, ""), traderFields);
            addSetting(new ConfigField("Path", "used to set the path", String.class, ""), traderFields);
            addSetting(new ConfigField("HTTPS.Port", "HTTPS port", String.class, String.valueOf(ServicePort.VALDILATOR_SERVICE_HTTPS_443.getPort())), traderFields);
            addSetting(new ConfigField("TCPS.Port", "TCPS port", String.class, String.valueOf(ServicePort.VALDILATOR_SERVICE_TCPS_4444.getPort())), traderFields);
            addSetting(new ConfigField("InitUrl", "path to get init details for client", String.class, ""), traderFields);
        } else if (Checks.equalsNullSafe("Failover Group", group)) {
            addSetting(new ConfigField("ClientTransportType", "Client transport type",
                    TransportType.class,
                    TransportType.getDefault().name()), traderFields);
        } else {
            throw new IllegalArgumentException("Unknown trader group name: " + group);
        }
        return traderFields;

    }

    /**
     * The map key is taken from the field itself, so a second field with the same key replaces the
     * first.
     */
    private static void addSetting(ConfigField field, Map<String, ConfigField> traderFields) {
        traderFields.put(field.getKey(), field);
    }

    /**
     * Category "Trader" with group "Failover Group" yields one pair, "Trader.ClientTransportType",
     * with the default transport type's name as its value. The array follows HashMap iteration
     * order, not the order in which getGroupSettings adds fields; an unknown group throws from
     * getGroupSettings.
     */
    public static KeyValuePairStrings[] toKeyValuePairs(String category, String group) {
        List<KeyValuePairStrings> keyValuePairs = new ArrayList<>();
        Map<String, ConfigField> traderConfig = getGroupSettings(group);
        for (ConfigField field : traderConfig.values()) {
            keyValuePairs.add(new KeyValuePairStrings(category + "." + field.getKey(), field.getDefaultValue()));
        }
        return keyValuePairs.toArray(new KeyValuePairStrings[keyValuePairs.size()]);
    }


    /**
     * sb must be non-null; a null orderInfo appends only "No Order Info". Each field is written as
     * name=value followed by line, and some integer codes are shown by name through domain
     * lookups. After the fields come the instruction texts, the clearing keys, every leg through
     * appendLegInfo and, when present, the formatted FIX message. Some headers end with "\n"
     * rather than line, so both kinds of break appear in the output.
     */
    public static void appendOrderInfo(StringBuilder sb, OrderInfo orderInfo, String line) {
        DictionaryUtils.requireNonNull(sb);
        if (orderInfo != null) {
            sb.append(orderInfo.getClass().getName() + line);
            sb.append("account=").append(orderInfo.account).append(line);
            sb.append("orderDestination=").append(orderInfo.orderDestination).append(line);
            sb.append("order status=").append(orderInfo.getStatus()).append(line);
            sb.append("status=").append(orderInfo.status).append(line);
            // The raw status is also decoded through getStatusCode, so it must be null, blank or
            // long enough for the branch that getStatusCode takes, or the dump stops with an
            // exception.
            sb.append("glwin status=").append(getStatusCode(orderInfo.status)).append(line);
            sb.append("originator=").append(orderInfo.originator).append(line);
            sb.append("deskDescription=").append(orderInfo.getDeskDescription()).append(line);
            sb.append("obmsReference=").append(orderInfo.getGlobalSLEOrderId()).append(line);
            sb.append("vtlFreeText_OrderId_1027=").append(orderInfo.vtlFreeTextOrderId1027).append(line);
            sb.append("exchangeOrderId=").append(orderInfo.exchangeOrderId).append(line);
            sb.append("parentOrderId=").append(orderInfo.parentOrderId).append(line);
            sb.append("gtc=").append(orderInfo.isGtc()).append(line);
            sb.append("untilDateTime=").append(orderInfo.untilDateTime).append(line);
            sb.append("institution=").append(orderInfo.institution).append(line);
            sb.append("mifidClientIDCode=").append(orderInfo.mifidClientIDCode).append(line);
            sb.append("globalSLEOrderId=").append(orderInfo.globalSLEOrderId).append(line);
            sb.append("changeTrader=").append(orderInfo.changeTrader).append(line);
            sb.append("glContract=").append(orderInfo.glContract).append(line);
            sb.append("icebergMaxDelay=").append(orderInfo.icebergMaxDelay).append(line);
            sb.append("isPending=").append(orderInfo.isPending()).append(line);
            sb.append("isInactive=").append(orderInfo.isInactive()).append(line);
            sb.append("OrderValidity=").append(orderInfo.getOrderValidity()).append(line);
            sb.append("TriggerValidity=").append(orderInfo.triggerValidity).append(line);
            sb.append("TriggerValidityDate=").append(orderInfo.triggerValidityDate).append(line);
            sb.append("triggerExternal=").append(orderInfo.triggerExternal).append(line);
            sb.append("localInformation=").append(orderInfo.localInformation).append(line);
            sb.append("subStatus=").append(orderInfo.subStatus).append(line);
            sb.append("rejectCode=").append(orderInfo.rejectCode).append(line);
            sb.append("exchMessage=").append(orderInfo.exchMessage).append(line);
            sb.append("message=").append(orderInfo.message).append(line);
            sb.append("triggerList=").append(orderInfo.triggerList).append(line);
            sb.append("algoRegulatoryID=").append(orderInfo.algoRegulatoryID).append(line);
            sb.append("algoRegulatoryIdList=").append(orderInfo.algoRegulatoryIdList).append(line);
            sb.append("typeValeur=").append(orderInfo.typeValeur).append(line);
            sb.append("modality=").append(orderInfo.modality).append(line);
            sb.append("workList=").append(orderInfo.workList).append(line);
            sb.append("workQty=").append(orderInfo.workQty).append(line);
            sb.append("triggerMinQty=").append(orderInfo.triggerMinQty).append(line);
            sb.append("triggerQuantity1=").append(orderInfo.triggerQuantity1).append(line);
            sb.append("triggerQuantity2=").append(orderInfo.triggerQuantity2).append(line);
            sb.append("cumulQty=").append(orderInfo.cumulQty).append(line);
            sb.append("remainQty=").append(orderInfo.remainQty).append(line);
            sb.append("index=").append(orderInfo.index).append(line);
            sb.append("absoluteIndex=").append(orderInfo.absoluteIndex).append(line);
            sb.append("noUti=").append(orderInfo.noUti).append(line);
            sb.append("exchMessageType=").append(orderInfo.exchMessageType).append(line);
            sb.append("triggerTime=").append(orderInfo.triggerTime).append(line);
            sb.append("triggerDelay=").append(orderInfo.triggerDelay).append(line);
            sb.append("triggerGlidmnemo=").append(orderInfo.triggerGlidmnemo).append(line);
            sb.append("triggerExchMessageCode=").append(orderInfo.triggerExchMessageCode).append(line);
            sb.append("triggerStopGap=").append(orderInfo.triggerStopGap).append(line);
            sb.append("triggerLimitGap=").append(orderInfo.triggerLimitGap).append(line);
            sb.append("triggerPosition=").append(orderInfo.triggerPosition).append(line);
            sb.append("workGlidmnemo=").append(orderInfo.workGlidmnemo).append(line);
            sb.append("workReferencePrice=").append(orderInfo.workReferencePrice).append(line);
            sb.append("workPrice=").append(orderInfo.workPrice).append(line);
            sb.append("workPriceGap=").append(orderInfo.workPriceGap).append(line);
            sb.append("workMaxLimitPrice=").append(orderInfo.workMaxLimitPrice).append(line);
            sb.append("workTypeMinVar=").append(orderInfo.workTypeMinVar).append(line);
            sb.append("workPriceGapType=").append(orderInfo.workPriceGapType).append(line);
            sb.append("workMaxUpdateDelay=").append(orderInfo.workMaxUpdateDelay).append(line);
            sb.append("workStartDate=").append(orderInfo.workStartDate).append(line);
            sb.append("workEndDate=").append(orderInfo.workEndDate).append(line);
            sb.append("workNumberOfWaves=").append(orderInfo.workNumberOfWaves).append(line);
            sb.append("workPercentVolume=").append(orderInfo.workPercentVolume).append(line);
            sb.append("workChildMinQuantity=").append(orderInfo.workChildMinQuantity).append(line);
            sb.append("workDoNotExceedRef=").append(orderInfo.workDoNotExceedRef).append(line);
            sb.append("workMinVar=").append(orderInfo.workMinVar).append(line);
            sb.append("workScope=").append(orderInfo.workScope).append(line);
            sb.append("clientFreeInt4=").append(orderInfo.clientFreeInt4).append(line);
            sb.append("clientFreeDateTime1=").append(orderInfo.clientFreeDateTime1).append(line);
            sb.append("clientFreeDateTime2=").append(orderInfo.clientFreeDateTime2).append(line);
            sb.append("clientFreeField2=").append(orderInfo.clientFreeField2).append(line);
            sb.append("originatorCountry=").append(orderInfo.originatorCountry).append(line);
            sb.append("originatorState=").append(orderInfo.originatorState).append(line);
            sb.append("prevClientRefId=").append(orderInfo.prevClientRefId).append(line);
            sb.append("currentClientRefId=").append(orderInfo.currentClientRefId).append(line);
            sb.append("hubRef=").append(orderInfo.hubRef).append(line);
            sb.append("orderApplicationFlag=").append(orderInfo.orderApplicationFlag).append(line);
            sb.append("orderApplicationFlagTime=").append(orderInfo.orderApplicationFlagTime).append(line);
            sb.append("ton=").append(orderInfo.ton).append(line);
            sb.append("special=").append(orderInfo.special).append(line);
            sb.append("creationDateTime=").append(orderInfo.creationDateTime).append(line);
            sb.append("gmtTimeOfMessageOriginationFromClient=").append(orderInfo.gmtTimeOfMessageOriginationFromClient).append(line);
            sb.append("lastChangeDateTime=").append(orderInfo.lastChangeDateTime).append(line);
            sb.append("limitPrice=").append(orderInfo.getLimitPriceDouble()).append(line);
            sb.append("triggerPrice=").append(orderInfo.getTriggerPriceDouble()).append(line);
            sb.append("triggerPrice2=").append(orderInfo.getTriggerPrice2Double()).append(line);
            sb.append("openCloseInd=").append(orderInfo.openCloseInd).append(line);
            sb.append("orderLots=").append(orderInfo.orderLots).append(line);
            sb.append("orderBuySell=").append(orderInfo.getOrderBuySell()).append(line);
            sb.append("avgFillPrice=").append(orderInfo.avgFillPrice).append(line);
            sb.append("computeMethod=").append(orderInfo.computeMethod).append(line);
            sb.append("underlyingGlidmnemo=").append(orderInfo.underlyingGlidmnemo).append(line);
            sb.append("underlyingPrice=").append(orderInfo.underlyingPrice).append(line);
            // These lookups turn stored integer codes into names; what comes back for an unknown
            // code is decided inside each codec or domain.
            sb.append("typeMessage=").append(ChannelCodec.getInstance().nameOf(Integer.valueOf(orderInfo.typeMessage))).append(line);
            sb.append("pwd=").append(orderInfo.pwd).append(line);
            sb.append("packageId=").append(orderInfo.packageId).append(line);
            sb.append("complementaryTradeType=").append(orderInfo.complementaryTradeType).append(line);
            sb.append("gmtTriggerDateTime=").append(orderInfo.gmtTriggerDateTime).append(line);
            sb.append("gmtStartTime=").append(orderInfo.gmtStartTime).append(line);
            sb.append("gmtEndTime=").append(orderInfo.gmtEndTime).append(line);
            sb.append("quantityWorking=").append(orderInfo.quantityWorking).append(line);
            sb.append("quantityPending=").append(orderInfo.quantityPending).append(line);
            sb.append("tradingPhase=").append(orderInfo.tradingPhase).append(line);
            sb.append("handlingInstruction=").append(orderInfo.handlingInstruction).append(line);
            sb.append("worseBounds=").append(orderInfo.worseBounds).append(line);
            sb.append("betterBounds=").append(orderInfo.betterBounds).append(line);
            sb.append("strategyMinimumQty=").append(orderInfo.strategyMinimumQty).append(line);
            sb.append("executionBalance=").append(orderInfo.executionBalance).append(line);
            sb.append("balancingLegBehavior=").append(orderInfo.balancingLegBehavior).append(line);
            sb.append("clientFreeInt2=").append(ExecTypeCodec.getInstance().nameOrDefault(Integer.valueOf(orderInfo.clientFreeInt2), "")).append(line);
            sb.append("clientFreeDouble7=").append(orderInfo.clientFreeDouble7).append(line);
            sb.append("comboUnbalancedBehaviour=").append(ComboUnbalancedBehaviourDomain.getInstance().nameOf(Integer.valueOf(orderInfo.comboUnbalancedBehaviour))).append(line);
            sb.append("clientFreeInt1=").append(orderInfo.clientFreeInt1).append(line);
            sb.append("clientFreeInt5=").append(orderInfo.clientFreeInt5).append(line);
            sb.append("clientFreeDouble5=").append(orderInfo.clientFreeDouble5).append(line);
            sb.append("clientFreeDouble6=").append(orderInfo.clientFreeDouble6).append(line);
            sb.append("clientFreeField2=").append(orderInfo.clientFreeField2).append(line);
            sb.append("clientFreeString1=").append(orderInfo.clientFreeString1).append(line);
            sb.append("algoFreeText1=").append(orderInfo.algoFreeText1).append(line);
            sb.append("allocClientId=").append(orderInfo.allocClientId).append(line);
            sb.append("allocAccountId=").append(orderInfo.allocAccountId).append(line);
            sb.append("allocStatusId=").append(orderInfo.allocStatusId).append(line);
            sb.append("classOrder=").append(orderInfo.classOrder).append(line);
            sb.append("counterpartMember=").append(orderInfo.counterpartMember).append(line);
            sb.append("counterpartTraderId=").append(orderInfo.counterpartTraderId).append(line);
            sb.append("counterpartAccount=").append(orderInfo.counterpartAccount).append(line);
            sb.append("delayPublication=").append(orderInfo.delayPublication).append(line);
            sb.append("orderPurpose=").append(TradeAtOptionType.getInstance().nameOf(orderInfo.orderPurpose)).append(line);
            sb.append("orderTypeByOrigin=").append(orderInfo.orderTypeByOrig).append(line);
            sb.append("exerciseStyle=").append(ExerciseStyleDomain.getInstance().nameOf(Integer.valueOf(orderInfo.exerciseStyle))).append(line);
            sb.append("settlementType=").append(SettlementTypeDomain.getInstance().nameOf(Integer.valueOf(orderInfo.settlementType))).append(line);
            sb.append("contractType=").append(ContractTypeDomain.getInstance().nameOf(Integer.valueOf(orderInfo.contractType))).append(line);
            sb.append("strike=").append(orderInfo.strike).append(line);
            sb.append("versionNumberOfOption=").append(orderInfo.versionNumberOfOption).append(line);
            sb.append("couponMaturityDate=").append(orderInfo.couponMaturityDate).append(line);
            sb.append("OTCAgreementTime=").append(orderInfo.otcAgreementTime).append(line);
            sb.append("atdlProperties=").append(orderInfo.atdlProperties).append(line);
            sb.append("allocationType=").append(orderInfo.allocationType).append(line);
            sb.append("autoCreateEDAOrder=").append(AutoCreateEdaOrderDomain.getInstance().nameOf(Integer.valueOf(orderInfo.autoCreateEDAOrder))).append(line);
            sb.append("userExecDecisionMakerType=").append(DecisionMakerTypeDomain.getInstance().nameOf(Integer.valueOf(orderInfo.userExecDecisionMakerType))).append(line);
            sb.append("userExecDecisionMakerID=").append(orderInfo.userExecDecisionMakerID).append(line);
            sb.append("userInvestDecisionMakerType=").append(DecisionMakerCategoryDomain.getInstance().nameOf(Integer.valueOf(orderInfo.userInvestDecisionMakerType))).append(line);
            sb.append("userInvestDecisionMakerID=").append(orderInfo.userInvestDecisionMakerID).append(line);
            sb.append("commodityRiskIndicator=").append(CommodityRiskIndicatorDomain.getInstance().nameOf(Integer.valueOf(orderInfo.commodityRiskIndicator))).append(line);
            sb.append("investmentDecisionAlgoId=").append(orderInfo.investmentDecisionAlgoId).append(line);
            sb.append("serverInvestmentDecisionMakerId=").append(orderInfo.serverInvestmentDecisionMakerId).append(line);
            sb.append("serverExecutionDecisionMakerId=").append(orderInfo.serverExecutionDecisionMakerId).append(line);
            sb.append("exchangeExecutionDecisionMakerId=").append(orderInfo.exchangeExecutionDecisionMakerId).append(line);
            sb.append("exchangeInvestmentDecisionMakerId=").append(orderInfo.exchangeInvestmentDecisionMakerId).append(line);
            sb.append("serverInvestmentDecisionMakerType=").append(DecisionMakerCategoryDomain.getInstance().nameOf(Integer.valueOf(orderInfo.serverInvestmentDecisionMakerType))).append(line);
            sb.append("serverExecutionDecisionMakerType=").append(DecisionMakerTypeDomain.getInstance().nameOf(Integer.valueOf(orderInfo.serverExecutionDecisionMakerType))).append(line);
            sb.append("directElectronicAccess=").append(DirectElectronicAccessDomain.getInstance().nameOf(Integer.valueOf(orderInfo.directElectronicAccess))).append(line);
            sb.append("mIFIDClientCodeType=").append(MifidClientCodeTypeDomain.getInstance().nameOf(Integer.valueOf(orderInfo.mIFIDClientCodeType))).append(line);
            sb.append("clientRoleQualifier=").append(ClientRoleQualifierDomain.getInstance().nameOf(Integer.valueOf(orderInfo.clientRoleQualifier))).append(line);
            
            String line1 = line;
            OrderInfo orderInfo1 = orderInfo;
            StringBuilder sb1 = sb;
            DictionaryUtils.requireNonNull(sb);
            if (orderInfo1 != null) {
                sb1.append("salesInstruction=").append(orderInfo1.getSalesInstruction()).append(line1);
                sb1.append("dealingInstruction=").append(orderInfo1.getDealingInstruction()).append(line1);
                sb1.append("settlementInstruction=").append(orderInfo1.getSettlementInstruction()).append(line1);
                sb1.append("internalInstruction=").append(orderInfo1.getInternalInstruction()).append(line1);
            }
            else {
                sb1.append("No Order Info");
            }
            sb.append("\n");
            
            // The header is always written; keys and the closing blank line appear only when the
            // array is non-null.
            sb.append("Clearing Keys : \n");
            if (orderInfo.getClearingKeys() != null) {
                for(int i = 0; i < orderInfo.getClearingKeys().length; i++) {
                    sb.append(orderInfo.getClearingKeys()[i].getType().getFieldDescription() + "=");
                    sb.append(orderInfo.getClearingKeys()[i].getValue()).append(line);
                }
                sb.append(line).append("\n");
            }
            
            // Writes a leg-count header and then each leg in full; a null array writes "No Legs."
            // with no line break after it.
            if (orderInfo.legInfo != null) {
                sb.append(line + "Legs: " + orderInfo.legInfo.length + line);
                for(int i = 0; i < orderInfo.legInfo.length; i++) {
                    DictionaryUtils.appendLegInfo(sb, orderInfo.legInfo[i], line);
                }
                sb.append(line).append("\n");
            } else {
                sb.append("No Legs.");
            }
            
            // The formatted FIX message comes last and only when one is attached.
            FixMessage fixMessage = orderInfo.fixMessage;
            if (fixMessage != null) {
                sb.append(MessageFormatter.format(fixMessage));
                sb.append(line).append("\n");
            }
        } else {
            sb.append("No Order Info");
        }
        
    }

    /**
     * Same name=value layout as appendOrderInfo, for one leg, including the getStatusCode decoding
     * of its status and its own clearing keys; null writes "No LegInfo".
     */
    public static void appendLegInfo(StringBuilder sb, LegInfo legInfo, String line) {
        DictionaryUtils.requireNonNull(sb);
        if (legInfo != null) {
            sb.append(legInfo.getClass().getName() + line);
            sb.append("legLots=").append(legInfo.legLots).append(line);
            sb.append("legBuySell=").append(legInfo.getLegBuySell()).append(line);
            sb.append("glContract=").append(legInfo.glContract).append(line);
            sb.append("legNo=").append(legInfo.legNo).append(line);
            sb.append("ticks=").append(legInfo.ticks).append(line);
            sb.append("filled=").append(legInfo.filled).append(line);
            sb.append("obmsReference=").append(legInfo.getObmsReference()).append(line);
            sb.append("legLimitPrice=").append(legInfo.limitPrice).append(line);
            sb.append("avgFillPrice=").append(legInfo.avgFillPrice).append(line);
            sb.append("depth=").append(legInfo.depth).append(line);
            sb.append("workingFlag=").append(legInfo.workingFlag).append(line);
            sb.append("legPriceBounds=").append(legInfo.legPriceBounds).append(line);
            sb.append("qtyBounds=").append(legInfo.qtyBounds).append(line);
            sb.append("requiredQuantity=").append(legInfo.requiredQuantity).append(line);
            sb.append("maximumQuantity=").append(legInfo.maximumQuantity).append(line);
            sb.append("udiTimer=").append(legInfo.udiTimer).append(line);
            sb.append("udiCommand=").append(legInfo.udiCommand).append(line);
            sb.append("udiNbTicks=").append(legInfo.udiNbTicks).append(line);
            sb.append("udiTimerState=").append(legInfo.udiTimerState).append(line);
            sb.append("status=").append(legInfo.status).append(line);
            sb.append("glwin status=").append(getStatusCode(legInfo.status)).append(line);
            sb.append("ParentOrderId=").append(legInfo.parentOrderId).append(line);
            sb.append("institution=").append(legInfo.institution).append(line);
            sb.append("account=").append(legInfo.account).append(line);
            sb.append("mifidClientIDCode=").append(legInfo.mifidClientIDCode).append(line);
            sb.append("allocStatusId=").append(legInfo.allocStatusId).append(line);
            sb.append("Leg Clearing Keys : \n");
            if (legInfo.clearingKeys != null) {
                for(int i = 0; i < legInfo.clearingKeys.length; i++) {
                    sb.append(legInfo.clearingKeys[i].getType().getFieldDescription());
                    sb.append("=");
                    sb.append(legInfo.clearingKeys[i].getValue()).append(line);
                }
                sb.append(line).append("\n");
            }
        } else {
            sb.append("No LegInfo");
        }
    }

    /**
     * Account details are written before allocation details, each followed by "\n"; a null or
     * empty collection writes a placeholder line instead of records.
     */
    public static void appendAllocation(StringBuilder sb, Allocation alloc, String line) {
        DictionaryUtils.requireNonNull(sb);
        if (alloc != null) {
            sb.append(alloc.getClass().getName()).append(line);
            if (Checks.isNotEmpty(alloc.accounts)) {
                sb.append("\n");
                for (AccountDetail account : alloc.accounts) {
                    DictionaryUtils.appendAccountDetail(sb, account, line);
                    sb.append("\n");
                }
            } else {
                sb.append("No AccountDetail records").append(line);
                sb.append("\n");
            }
            if (Checks.isNotEmpty(alloc.allocs)) {
                for (AllocationDetail allocation : alloc.allocs) {
                    DictionaryUtils.appendAllocationDetail(sb, allocation, line);
                    sb.append("\n");
                }
            } else {
                sb.append("No AllocationDetail records").append(line);
            }
        } else {
            sb.append("No Allocation. \n");
        }
    }

    /**
     * Null writes "No AllocationDetail." with no line break.
     */
    public static void appendAllocationDetail(StringBuilder sb, AllocationDetail allocDetail, String line) {
        DictionaryUtils.requireNonNull(sb);
        if (allocDetail != null) {
            sb.append(allocDetail.getClass().getName()).append(line);
            sb.append("accountId=").append(allocDetail.accountId).append(line);
            sb.append("fillId=").append(allocDetail.fillId).append(line);
            sb.append("orderId=").append(allocDetail.orderId).append(line);
            sb.append("lots=").append(allocDetail.lots).append(line);
            sb.append("price=").append(allocDetail.price).append(line);
        } else {
            sb.append("No AllocationDetail.");
        }
    }

    /**
     * Null writes "No AccountDetail." with no line break.
     */
    public static void appendAccountDetail(StringBuilder sb, AccountDetail accountDetail, String line) {
        DictionaryUtils.requireNonNull(sb);
        if (accountDetail != null) {
            sb.append(accountDetail.getClass().getName()).append(line);
            sb.append("id=").append(accountDetail.id).append(line);
            sb.append("masterAccount=").append(accountDetail.masterAccountName).append(line);
            sb.append("account=").append(accountDetail.accountName).append(line);
            sb.append("lots=").append(accountDetail.lots).append(line);
        } else {
            sb.append("No AccountDetail.");
        }
    }

    /**
     * Null and the literal text "null" both become "", and the result is trimmed. Any character
     * above 255 turns the whole result into "BAD_CHAR": " café " gives "café" because é is 233,
     * while "5€" gives "BAD_CHAR" because € is 8364.
     */
    public static String sanitizeText(String input) {
        input = input == null || input.equals("null") ? "" : input;
        String adjustedInput = input.trim();

        for(int i = 0; i < adjustedInput.length(); ++i) {
            char c = adjustedInput.charAt(i);
            if (c > 255) {
                return "BAD_CHAR";
            }
        }

        return adjustedInput;
    }
    
    /**
     * "  * " trims to "*" and becomes "-", " ab " becomes "ab", and "" stays "" because only null
     * and "*" are replaced.
     */
    public static String trimOrDefault(String field) {
        String defaultFieldValue = null;
        if (field != null) {
            defaultFieldValue = field.trim();
        }
        // null or "*" becomes "-"
        if (defaultFieldValue == null || defaultFieldValue.equals("*")) {
            defaultFieldValue = "-";
        }
        return defaultFieldValue;
    }

    /**
     * A SQL NULL column gives ""; otherwise the value is formatted as "yyyy/MM/dd HH:mm:ss". An
     * SQLException escapes unchanged through rethrow even though the method declares none.
     */
    public static String getDateTimeString(ResultSet rs, String name) {
        try {
            Timestamp timestamp = rs.getTimestamp(name);
            if ( timestamp == null ){
                return "";
            }
            
            return DateFormats.formatDate("yyyy/MM/dd HH:mm:ss", timestamp);
        } catch (SQLException e) {
            throw DictionaryUtils.<RuntimeException>rethrow(e);
        }
    }
    
    /**
     * Same as getDateTimeString but only the "HH:mm:ss" time part is shown.
     */
    public static String getTimeString(ResultSet rs, String name) {
        try {
            Timestamp timestamp = rs.getTimestamp(name);
            if ( timestamp == null ){
                return "";
            }
            
            return DateFormats.formatDate("HH:mm:ss", timestamp);
        } catch (SQLException e) {
            throw DictionaryUtils.<RuntimeException>rethrow(e);
        }
    }

    /**
     * Same as getDateTimeString but only the "yyyy/MM/dd" date part is shown.
     */
    public static String getDateString(ResultSet rs, String name) {
        try {
            Timestamp timestamp = rs.getTimestamp(name);
            if ( timestamp == null ){
                return "";
            }
            
            return DateFormats.formatDate("yyyy/MM/dd", timestamp);
        } catch (SQLException e) {
            throw DictionaryUtils.<RuntimeException>rethrow(e);
        }
    }

    /**
     * The file's length is checked before reading and the compressed size after compressing, so
     * either limit can throw; the file is read in 1024-byte chunks.
     */
    public static byte[] compressFile(File file) {
        FileInfoValidator.validateUncompressedSize(file.length(), file);
        try (ByteArrayOutputStream out = new ByteArrayOutputStream();
             GZIPOutputStream gzip = new GZIPOutputStream(out);
             FileInputStream read = new FileInputStream(file)) {
            byte[] bytebuf = new byte[1024];
            int bytes_read;
            while ((bytes_read = read.read(bytebuf)) != -1) {
                gzip.write(bytebuf, 0, bytes_read);
            }
            // The gzip stream must be finished before toByteArray so the gzip trailer is in the
            // returned bytes; the later automatic close by try-with-resources has no further
            // effect on it.
            gzip.flush();
            gzip.close();
            byte[] contents = out.toByteArray();
            FileInfoValidator.validateCompressedSize(contents);
            return contents;
        } catch (Exception e) {
            throw DictionaryUtils.<RuntimeException>rethrow(e);
        }
    }

    /**
     * The compressed input is checked first, and then the running output total is checked after
     * every chunk, so the uncompressed limit applies while writing rather than after.
     * FileOutputStream creates out or overwrites it.
     */
    public static void decompressToFile(File out, byte bytes[]) {
        FileInfoValidator.validateCompressedSize(bytes);
        try (GZIPInputStream gzi = new GZIPInputStream(new ByteArrayInputStream(bytes));
             FileOutputStream fos = new FileOutputStream(out);
        ) {
            int count;
            int totalCount = 0;
            byte data[] = new byte[1024];
            while ((count = gzi.read(data)) != -1) {
                fos.write(data, 0, count);
                totalCount += count;
                FileInfoValidator.validateUncompressedSize(totalCount, out);
            }
        } catch (Exception e) {
            throw DictionaryUtils.<RuntimeException>rethrow(e);
        }
    }

    /**
     * Returns the absolute path of the chosen directory, or null when the dialog is cancelled or
     * closed; the dialog has no parent window.
     */
    public static String chooseExportDirectory() {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setApproveButtonToolTipText("Choose Directory to save exported file");
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        String path = null;
        if (fileChooser.showDialog(null, "Select") == JFileChooser.APPROVE_OPTION) {
            path = fileChooser.getSelectedFile().getAbsolutePath();
        }
        return path;
    }

    /**
     * Returns the selected file's path, or null when the dialog is cancelled or closed.
     */
    public static String chooseUploadFile(Component parent) {
        File f = null;
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setApproveButtonToolTipText("Choose File to upload");
        int fc = fileChooser.showOpenDialog(parent);
        if (fc == JFileChooser.APPROVE_OPTION) {
            f = fileChooser.getSelectedFile();
        }
        if (f == null) {
            return null;
        }
        return f.getPath();
    }


    /**
     * directoryName must name a readable directory: listFiles returns null otherwise, and the loop
     * then throws NullPointerException. Subdirectories are walked depth-first in listing order,
     * and only regular files are added.
     */
    public static void collectFiles(String directoryName, List<File> files) {
        File directory = new File(directoryName);

        // get all the files from a directory
        File[] fList = directory.listFiles();
        for (File file : fList) {
            if (file.isFile()) {
                files.add(file);
            } else if (file.isDirectory()) {
                collectFiles(file.getAbsolutePath(), files);
            }
        }
    }
    
    /**
     * The rule is looked up by instrument, strategy type and name, and then passed with the leg to
     * the column provider that the adapter wraps.
     */
    public static StrategyModel createStrategyModel(Strategy glistLeg) {
        StrategyRule rule = StrategyRuleCache.getInstance().findRule(glistLeg.getInstrument(), glistLeg.getStrategyType(), glistLeg.getName());
        return new StrategyLegAdapter(new DefaultLegColumnProvider(glistLeg, rule));
    }
    
    /**
     * The dialog is modal and blocks until dismissed, and the parent is raised afterwards; a null
     * parent is allowed.
     */
    public static void showMessage(Window parent, Object message, String title, int type) {

        JOptionPane.showMessageDialog(parent, message, title, type);
        
        bringToFront(parent);
    }
    
    /**
     * Returns the chosen value, or null when the dialog is cancelled, as JOptionPane does.
     */
    public static Object showInput(Window parent, String message, String title, int messageType, Icon icon, Object[] values, Object defaultValue) {
        Object selectedOption = JOptionPane.showInputDialog(parent, message, title, JOptionPane.QUESTION_MESSAGE, null, values, defaultValue);
                
        bringToFront(parent);
                
        return selectedOption;
    }
    
    /**
     * Shows the message in a non-editable, wrapped text area above the supplied scroll pane.
     * Returns the index of the chosen entry in options, or JOptionPane.CLOSED_OPTION (-1) when the
     * dialog is closed.
     */
    public static int showConfirmWithPane(Window parent, String message, JScrollPane jScrollPane, Object[] options, Object initialValue) {
        JPanel panel = new JPanel(new BorderLayout(10, 10));

        JTextArea text = new JTextArea(message);
        // getLineCount counts newline-separated lines in the text, not wrapped rows; a 25-line
        // message is capped at 10 rows, and a 3-line message keeps 3.
        int lineCount = text.getLineCount();
        if (lineCount > 10) {
            lineCount = 10;
        }

        text.setRows(lineCount);
        text.setColumns(40);
        DictionaryUtils.styleAsLabel(text);
        text.setSize(text.getPreferredSize());
        jScrollPane.setSize(jScrollPane.getPreferredSize());


        panel.add(text, BorderLayout.NORTH);
        panel.add(jScrollPane, BorderLayout.SOUTH);

        int result = showOption(parent, panel, "Confirmation", JOptionPane.DEFAULT_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null, options, initialValue);

        bringToFront(parent);
        
        return result;
    }
    
    /**
     * Returns the index of the chosen entry in options, or CLOSED_OPTION when the dialog is
     * closed.
     */
    public static int showOption(Window parent, Object message, String title, int defaultOption, int messageType, Icon icon, Object[] options, Object initialValue) {
        int result = JOptionPane.showOptionDialog(parent, message, title,
                JOptionPane.DEFAULT_OPTION,
                messageType,
                null, //icon
                options, initialValue);
        
        bringToFront(parent);
        
        return result;
    }
    
    /**
     * Returns the JOptionPane constant for the button pressed, such as YES_OPTION, or
     * CLOSED_OPTION.
     */
    public static int showConfirm(Window parent, Object message, String title, int optionType) {

        int result = JOptionPane.showConfirmDialog(parent, message, title, optionType);
        
        bringToFront(parent);
        
        return result;
    }
    
    /**
     * A null window is ignored, so the dialog helpers can be called without a parent.
     */
    public static void bringToFront(Window window) {
        if (window != null) {
            window.toFront();
        }
    }
    
    /**
     * Must be paired with unlockRead, typically in a finally block; a null list or a list without
     * a lock makes both calls do nothing, so the pairing stays balanced.
     */
    public static void lockRead(EventList eventList) {
        Lock lock = getReadLock(eventList);
        if (lock != null) lock.lock();
    }
    
    public static void unlockRead(EventList eventList) {
        Lock lock = getReadLock(eventList);
        if (lock != null) lock.unlock();
    }
    
    /**
     * Shared by lockRead and unlockRead so that both resolve the same read lock.
     */
    private static Lock getReadLock(EventList eventList) {
        ReadWriteLock lock = (eventList == null) ? null : eventList.getReadWriteLock();
        if (lock == null) return null;
        return lock.readLock();
    }
    
    /**
     * Wraps at word boundaries and takes colors and font from the look and feel's Label entries,
     * so the text area matches the labels around it.
     */
    public static void styleAsLabel(JTextArea text) { 
        text.setLineWrap(true);
        text.setWrapStyleWord(true);

        JTextComponent component = text;
        component.setEditable(false);
        component.setFocusable(false);
        component.setBackground((Color) UIManager.get("Label.background"));
        component.setForeground((Color) UIManager.get("Label.foreground"));
        component.setFont((Font) UIManager.get("Label.font"));
        component.setBorder(null);
    }
    
    // shows sizes in kB, MB etc.
    public static String formatByteArraySize(byte[] bytes, boolean si) {
        // A null array gives the text "null"; otherwise the array length is formatted.
        return bytes == null ? "null" : formatByteCount(bytes.length, true);
    }

    /**
     * 999 gives "999 B". 1536 with si false uses unit 1024 and exp 1, giving "1.5 KiB"; with si
     * true it uses unit 1000 and gives "1.5 kB". String.format uses the default locale's decimal
     * separator.
     */
    public static String formatByteCount(long bytesCount, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytesCount < unit) {
            return bytesCount + " B";
        }
        // exp counts the whole unit steps in the value and picks the prefix letter at index exp -
        // 1, so exp 2 selects 'M'.
        int exp = (int) (Math.log(bytesCount) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytesCount / Math.pow(unit, exp), pre);
    }
    
    /**
     * Unlike a subtraction, this cannot overflow, and it always returns exactly -1, 0 or 1.
     */
    public static int compareInts(int i1, int i2) {
        if (i1 == i2) return 0;
        if (i1 < i2) return -1;
        return 1;
    }
    
    /**
     * A null sorts before any string and two nulls are equal; otherwise the strings are compared
     * ignoring case.
     */
    public static int compareIgnoreCase(String s1, String s2) {
        if ((s1 == null) || (s2 == null)) {
            return compareNullable(s1, s2, true);
        } else {
            return s1.compareToIgnoreCase(s2);
        }
    }
    
    /**
     * Identity gives 0 and null sorts first. Values of different classes, or values that are not
     * Comparable, report 0, so Integer 1 against Long 2 counts as equal. The result is clamped to
     * -1, 0 or 1.
     */
    public static int compareObjects(Object thisObj, Object thatObj) {
        if (thisObj == thatObj) return 0;
        if (thisObj == null) return -1;
        if (thatObj == null) return 1;
        if (thisObj instanceof Comparable && thatObj instanceof Comparable) {
            if (thisObj.getClass() != thatObj.getClass()) return 0;
            return signum(((Comparable)thisObj).compareTo(thatObj));
        } else {
            return 0;
        }
    }

    /**
     * Same as compareNullable with nulls placed first.
     */
    public static int compareNullsFirst(Comparable c1, Comparable c2) {
        return compareNullable(c1, c2, true);
    }

    /**
     * With nullFirst false, (null, "a") gives 1, so nulls sort last; two nulls, or the same
     * reference, give 0.
     */
    public static int compareNullable(Comparable c1, Comparable c2, boolean nullFirst) {
        return (c1 == c2) ? 0 :
                (c1 == null) ? (nullFirst ? -1 : 1) :
                        (c2 == null) ? (nullFirst ? 1 : -1) :
                                signum(c1.compareTo(c2));
    }

    /**
     * Clamps compareTo results, which can be any int, to -1, 0 or 1.
     */
    private static int signum(int i) {
        return (i > 0) ? 1 :
                (i < 0) ? -1 : 0;
    }

    /**
     * Hashes each file with SHA-256, builds a "relative/path<TAB><TAB>hex" line for each, sorts
     * the lines and hashes the joined text again. The result depends only on file paths and
     * contents, not on listing order; empty directories add nothing.
     */
    public static String computeDirectoryChecksum(File directory) throws IOException, NoSuchAlgorithmException {
        requireNonNull(directory);
        checkArgument(directory.isDirectory());
        directory = directory.getCanonicalFile();
        List<File> allFiles = new ArrayList<>();
        // The File overload adds canonical paths, matching the canonical directory above, so
        // stripping the prefix below is valid for files that canonicalise inside the directory.
        collectFiles(directory, allFiles);

        List<String> checksumLines = new ArrayList<>();

        for (File file : allFiles) {
            String fileChecksum = computeFileChecksum(file);
            int prefixLength = directory.getPath().length();
            // For directory "/data/dict" (10 characters) and file "/data/dict/sub/a.txt",
            // substring(11) drops the separator too and gives "sub/a.txt".
            String relativePath = file.getPath().substring(prefixLength + 1);
            // Backslash separators become '/', so the same tree yields the same lines on any
            // platform and matches zip entry names, which use '/'.
            String path = relativePath.replace('\\', '/');
            String line = joinChecksumLine(path, fileChecksum);
            checksumLines.add(line);
        }
        return digestLines(checksumLines);
    }

    /**
     * Two tabs separate the path from the hex checksum; both checksum routines use this same
     * format.
     */
    private static String joinChecksumLine(String path, String fileChecksum) {
        return path + "\t\t" + fileChecksum;
    }

    /**
     * Sorting removes any dependence on file-listing or zip-entry order. Each line ends with "\n",
     * the last one included, and the UTF-8 bytes of the whole text are hashed with SHA-256.
     */
    private static String digestLines(List<String> checksumLines) throws IOException, NoSuchAlgorithmException {
        // sort it
        Collections.sort(checksumLines);

        // add them all to content
        StringBuilder sb = new StringBuilder();
        for (String line : checksumLines) {
            sb.append(line).append("\n");
        }

        String content = sb.toString();

        // now generate the checksum
        byte[] encodedBytes = content.getBytes(Charsets.UTF8);
        return computeChecksum(encodedBytes);
    }

    /**
     * Descends into directories and adds every non-directory path in canonical form; a path that
     * does not exist is not a directory, so it is added as it is.
     */
    public static void collectFiles(File file, List<File> allFiles) throws IOException {
        if (file.isDirectory()) {
            File[] subFiles = file.listFiles();
            for (File subFile : subFiles) {
                collectFiles(subFile, allFiles);
            }
        } else {
            allFiles.add(file.getCanonicalFile());
        }
    }

    /**
     * zipFile must be an existing regular file, or checkArgument throws IllegalArgumentException;
     * any other failure is rethrown unchanged.
     */
    public static String computeZipChecksum(File zipFile) {
        checkArgument(zipFile.isFile());
        try (InputStream stream = new FileInputStream(zipFile)) {
            return computeZipStreamChecksum(stream);
        } catch (Exception e) {
            throw DictionaryUtils.<RuntimeException>rethrow(e);
        }
    }

    /**
     * Takes ownership of the stream and closes it in finally, even on failure. Each non-directory
     * entry is read fully into memory and hashed, and the lines are combined exactly as
     * computeDirectoryChecksum does, so a zip whose entry names equal the relative paths of an
     * unpacked directory can yield the same checksum.
     */
    public static String computeZipStreamChecksum(InputStream stream) throws IOException, NoSuchAlgorithmException {
        requireNonNull(stream);
        List<String> checksumLines = new ArrayList<>();
        try {
            ZipInputStream zis = new ZipInputStream(stream);

            // get the zip file content
            byte[] buffer = new byte[1024];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    String fileName = entry.getName();

                    // now calculate the checksum of the extracted contents
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    int len;
                    // ZipInputStream.read returns -1 at the end of the current entry, which ends
                    // this loop before getNextEntry moves to the next one.
                    while ((len = zis.read(buffer)) > 0) {
                        bos.write(buffer, 0, len);
                    }
                    ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                    String checksum = computeStreamDigest(bis);
                    String line = joinChecksumLine(fileName, checksum);
                    checksumLines.add(line);
                }
            }
        } finally {
            LineReader.closeQuietly(stream);
        }
        return digestLines(checksumLines);
    }

    /**
     * Returns the SHA-256 hex of the file's bytes; the stream is closed by try-with-resources and
     * any failure is rethrown unchanged.
     */
    public static String computeFileChecksum(File zipFile) {
        try (InputStream stream = new BufferedInputStream(new FileInputStream(zipFile))) {
            return computeStreamDigest(stream);
        } catch (Exception e) {
            throw DictionaryUtils.<RuntimeException>rethrow(e);
        }
    }

    /**
     * An empty array still yields a digest, the SHA-256 of empty input.
     */
    public static String computeChecksum(byte[] encodedBytes) throws IOException, NoSuchAlgorithmException {
        ByteArrayInputStream bis = new ByteArrayInputStream(encodedBytes);
        return computeStreamDigest(bis);
    }

    public static String computeStreamDigest(InputStream stream) throws IOException, NoSuchAlgorithmException {
        // A new MessageDigest is created on each call, so concurrent calls share no digest state.
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        DigestInputStream bis = new DigestInputStream(stream, md);
        // read it... (needed to avoid empty digest)
        int read = 0;
        byte[] data = new byte[1024];
        // DigestInputStream feeds every byte read into md, so the loop only has to drain the
        // stream; with a 1024-byte buffer read returns 0 only at the end, and -1 ends it as well.
        while( ( read = bis.read(data) ) > 0) {
            Checks.noop();
        }
        // Taken after the stream is drained, so the digest covers every byte; the stream is then
        // closed quietly.
        byte[] digest = md.digest();
        LineReader.closeQuietly(bis);

        // Any spaces in HexUtils' output are removed, so the checksum is one unbroken hex string.
        return HexUtils.toHex(digest).replaceAll(" ", "");
    }

    /**
     * The first argument must have visible text; both are trimmed and compared ignoring case, so
     * (" Abc ", "abc") gives true, ("", "") gives false, and ("a", null) gives false.
     */
    public static boolean areNonBlankEqual(String notBlank, String maybeNull) {
        return (Checks.hasText(notBlank) && Checks.equalsIgnoreCase(
                Checks.trimToNull(notBlank),
                Checks.trimToNull(maybeNull)));
    }

    /**
     * When the runtime name has the form "12345@host", the part before '@' ("12345") is returned;
     * without '@' the result stays "PID_UNKNOWN".
     */
    public static String getProcessId()  {
        String processId = "PID_UNKNOWN";

        RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
        if (runtime != null) {
            String runtimeName = runtime.getName();
            int at = runtimeName.indexOf('@');
            if (at != -1) {
                processId = runtimeName.substring(0, at);
            }
        }
        return processId;
    }

    public static Object defaultIfNull(Object targetValue, Object defaultValue) {
        return (targetValue == null) ? defaultValue : targetValue;
    }


    /**
     * Throws NullPointerException with the fixed text "null value"; otherwise does nothing.
     */
    public static void requireNonNull(Object checkValue) {
        if (checkValue == null) {
            throw new NullPointerException("null value");
        }
    }

    public static void requireNonNullWithMessage(Object checkValue, String errorMessage) {
        if (checkValue == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Throws IllegalArgumentException with the fixed text "invalid value" when check is false.
     */
    public static void checkArgument(boolean check) {
        if (!check) {
            throw new IllegalArgumentException("invalid value");
        }
    }

    public static void checkArgumentWithMessage(boolean check, String errorMessage) {
        if (!check) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Null, empty or whitespace-only text, as judged by Checks.hasText, throws
     * IllegalArgumentException.
     */
    public static void requireVisibleText(String checkText) {
        if (!Checks.hasText(checkText)) {
            throw new IllegalArgumentException("Text has no visible content");
        }
    }

    public static void requireNonBlank(String checkText, String errorMessage) {
        if (!Checks.hasText(checkText)) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * A null or empty array, as judged by Checks.isNotEmpty, throws IllegalArgumentException.
     */
    public static void requireNonEmpty(Object[] checkArray) {
        if (!Checks.isNotEmpty(checkArray)) {
            throw new IllegalArgumentException("Array empty");
        }
    }


    public static void requireNonEmptyBytes(byte[] checkBytes) {
        if (!Checks.isNotEmpty(checkBytes)) {
            throw new IllegalArgumentException("Array empty");
        }
    }

    /**
     * position must lie within 0 to arrayLength as Checks.inRange defines the bounds.
     */
    public static void requireInRange(int position, int length, int arrayLength) {
        if (!Checks.inRange(position, 0, arrayLength)) {
            // For position 7 and arrayLength 5 the message reads "7 not in range 0..5".
            throw new IllegalArgumentException(position + " not in range " + 0 + ".." + arrayLength);
        }
    }

    /**
     * Splits {@code string} into substrings around each occurrence of the
     * {@code separatorChar}.
     *
     * @param string to split
     * @param separatorChar delimiting separator
     * @return array of split elements
     */
    public static String[] splitString(String string, char separatorChar) {
        // Count the occurrences, so we can avoid intermediate ArrayLists.
        int count = 0;
        final int length = string.length();
        for (int i = 0; i < length; i++) {
            if (string.charAt(i) == separatorChar) {
                count++;
            }
        }
        // A final piece is added only when text follows the last separator. With ',', "a,b,,c"
        // gives ["a", "b", "", "c"], "a,," gives ["a", ""], ",a" gives ["", "a"], and "" gives an
        // empty array, so only one trailing empty piece is dropped.
        boolean remainingChars = (length != 0 && string.charAt(length - 1) != separatorChar);
        String[] result = new String[count + (remainingChars ? 1 : 0)];

        int resultIdx = 0;
        int last = 0;
        // The second pass cuts each piece that ends at a separator; resultIdx can never pass
        // count, because there is exactly one piece per separator.
        for (int i = 0; i < length; i++) {
            if (string.charAt(i) == separatorChar) {
                result[resultIdx++] = string.substring(last, i);
                last = i + 1;
            }
        }
        if (remainingChars) {
            result[resultIdx] = string.substring(last, length);
        }

        return result;
    }


    /**
     * Uses Java's narrowing casts: Integer 300 gives 44 (300 - 256), and Double 3.9 gives 3
     * because the fraction is dropped first. Any class not listed gives 0, and null throws
     * NullPointerException from getClass.
     */
    public static byte toByte(Object o) {
        byte byteValue = 0;
        Class objectClass = o.getClass();
        if (objectClass == Byte.class) {
            byteValue = (Byte) o;
        } else if (objectClass == Short.class) {
            short s = (Short) o;
            byteValue = (byte) (short) (Short) o;
        } else if (objectClass == Integer.class) {
            byteValue = (byte) (int) (Integer) o;
        } else if (objectClass == Long.class) {
            byteValue = (byte) (long) (Long) o;
        } else if (objectClass == Float.class) {
            byteValue = (byte) (float) (Float) o;
        } else if (objectClass == Double.class) {
            byteValue = (byte) (double) (Double) o;
        } else if (objectClass == String.class) {
            // A String gives the first byte of its default-charset encoding, and "" gives -1.
            byteValue = ((((String) o).length() > 0) ? ((String) o).getBytes()[0] : (byte) -1);
        }
        return byteValue;

    }

    /**
     * Numbers narrow as in toByte; a byte[] is decoded with the default charset and parsed, so the
     * bytes of "12" give 12 and non-numeric bytes throw NumberFormatException. Any class not
     * listed gives 0.
     */
    public static short toShort(Object o) {
        short shortValue = 0;
        Class objectClass = o.getClass();
        if (objectClass == Byte.class) {
            shortValue = (byte) (Byte) o;
        } else if (objectClass == Short.class) {
            shortValue = (Short) o;
        } else if (objectClass == Integer.class) {
            shortValue = (short) (int) (Integer) o;
        } else if (objectClass == Long.class) {
            shortValue = (short) (long) (Long) o;
        } else if (objectClass == Float.class) {
            shortValue = (short) (float) (Float) o;
        } else if (objectClass == Double.class) {
            shortValue = (short) (double) (Double) o;
        } else if (objectClass == byte[].class) {
            shortValue = Short.valueOf(new String((byte[]) o).toString());
        }
        return shortValue;
    }

    /**
     * A Long keeps its low 32 bits, so 4294967297L gives 1; a Double is truncated toward zero, so
     * -2.7 gives -2.
     */
    public static int toInt(Object o) {
        int intValue = 0;
        Class objectClass = o.getClass();
        if (objectClass == Byte.class) {
            intValue = (int) (byte) (Byte) o;
        } else if (objectClass == Short.class) {
            intValue = (int) (Short) o;
        } else if (objectClass == Integer.class) {
            intValue = (Integer) o;
        } else if (objectClass == Long.class) {
            intValue = (int) (long) (Long) o;
        } else if (objectClass == Float.class) {
            intValue = (int) (float) (Float) o;
        } else if (objectClass == Double.class) {
            intValue = (int) (double) (Double) o;
        } else if (objectClass == byte[].class) {
            intValue = Integer.valueOf(new String((byte[]) o).toString());
        } else if (objectClass == String.class) {

            // "" gives -1, and any other non-numeric text throws NumberFormatException.
            intValue = ((((String) o).length() > 0) ? Integer.valueOf((String) o) : -1);
        }
        return intValue;
    }

    /**
     * Each number widens to double; a byte[] or String is parsed, and "" throws
     * NumberFormatException here, unlike toInt.
     */
    public static double toDouble(Object o) {
        double doubleValue = 0;
        Class objectClass = o.getClass();
        if (objectClass == Byte.class) {
            doubleValue = (byte) (Byte) o;
        } else if (objectClass == Short.class) {
            doubleValue = (Short) o;
        } else if (objectClass == Integer.class) {
            doubleValue = (Integer) o;
        } else if (objectClass == Long.class) {
            doubleValue = (long) (Long) o;
        } else if (objectClass == Float.class) {
            doubleValue = (float) (Float) o;
        } else if (objectClass == Double.class) {
            doubleValue = (Double) o;
        } else if (objectClass == byte[].class) {
            doubleValue = Double.valueOf(new String((byte[]) o).toString());
        } else if (objectClass == String.class) {
            doubleValue = Double.valueOf((String) o);
        }
        return doubleValue;
    }

    /**
     * A Double is rounded to the nearest float; text is parsed with Float.valueOf, so "" throws
     * NumberFormatException.
     */
    public static float toFloat(Object o) {
        float doubleValue = 0;
        Class objectClass = o.getClass();
        if (objectClass == Byte.class) {
            doubleValue = (byte) (Byte) o;
        } else if (objectClass == Short.class) {
            doubleValue = (Short) o;
        } else if (objectClass == Integer.class) {
            doubleValue = (Integer) o;
        } else if (objectClass == Long.class) {
            doubleValue = (long) (Long) o;
        } else if (objectClass == Float.class) {
            doubleValue = (Float) o;
        } else if (objectClass == Double.class) {
            doubleValue = (float) (double) (Double) o;
        } else if (objectClass == byte[].class) {
            doubleValue = Float.valueOf(new String((byte[]) o).toString());
        } else if (objectClass == String.class) {
            doubleValue = Float.valueOf((String) o);
        }
        return doubleValue;
    }

    /**
     * A Double of 1e20 saturates to Long.MAX_VALUE, and NaN gives 0, following Java's narrowing
     * rules; fractions are truncated toward zero.
     */
    public static long toLong(Object o) {
        long longValue = 0;
        Class objectClass = o.getClass();
        if (objectClass == Byte.class) {
            longValue = (byte) (Byte) o;
        } else if (objectClass == Short.class) {
            longValue = (long) (Short) o;
        } else if (objectClass == Integer.class) {
            longValue = (Integer) o;
        } else if (objectClass == Long.class) {
            longValue = (Long) o;
        } else if (objectClass == Float.class) {
            longValue = (long) (float) (Float) o;
        } else if (objectClass == Double.class) {
            longValue = (long) (double) (Double) o;
        } else if (objectClass == byte[].class) {
            longValue = Long.valueOf(new String((byte[]) o).toString());
        } else if (objectClass == String.class) {
            longValue = Long.valueOf((String) o);
        }
        return longValue;
    }


    /**
     * A String is returned as is, a byte[] is decoded with the default charset, numbers use their
     * toString, and any other class gives null.
     */
    public static String toStringValue(Object o) {
        String s = null;
        Class objectClass = o.getClass();
        if (objectClass == Byte.class) {
            s = new String(((Byte) o).toString());
        } else if (objectClass == Short.class) {
            s = new String(((Short) o).toString());
        } else if (objectClass == Integer.class) {
            s = new String(((Integer) o).toString());
        } else if (objectClass == Long.class) {
            s = new String(((Long) o).toString());
        } else if (objectClass == Float.class) {
            s = new String(((Float) o).toString());
        } else if (objectClass == Double.class) {
            s = new String(((Double) o).toString());
        } else if (objectClass == byte[].class) {
            s = new String((byte[]) o).toString();
        } else if (objectClass == String.class) {
            s = (String) o;
        }

        return s;
    }

    /**
     * Writes the decimal text: -42 with hintLength 5 copies "-42" and returns 3. 123456 with
     * hintLength 4 returns 4 with "1234" written when truncate is true, and -1 when it is false.
     */
    public static int writeIntBytes(int value, int hintLength, byte[] buffer, int offset, boolean truncate) {
        return copyBytes(new Integer(value).toString().getBytes(), hintLength, buffer, offset, truncate);
    }

    /**
     * Cuts the text rather than rounding: 3.14159 with decimals 2 writes "3.14", 2.5 with decimals
     * 3 stays "2.5" with no padding, and 100.0 with decimals 0 writes "100." with the dot kept.
     */
    public static int writeDoubleBytes(double value, int decimals, int hintLength, byte[] buffer, int offset, boolean truncate) {
        String numBytes = BigDecimal.valueOf(value).toPlainString();
        int dotPos = numBytes.indexOf('.');
        // truncate decimals if possible
        byte[] adjustedBytes;
        // Cuts only when at least decimals digits follow the dot, so the substring end never
        // passes the string length.
        if (dotPos >= 0 && (dotPos + 1 + decimals) <= numBytes.length()) {
            adjustedBytes = numBytes.substring(0, dotPos + 1 + decimals).getBytes();
        } else {
            adjustedBytes = numBytes.getBytes();
        }
        return copyBytes(adjustedBytes, hintLength, buffer, offset, truncate);
    }


    /**
     * Returns the number of bytes written, or -1 when nothing is written. Text that fits within
     * size is copied whole if it fits the buffer; longer text is cut to size only when truncate is
     * set and size bytes fit after offset.
     */
    private static int copyBytes(byte[] copyBuffer, int size, byte[] buffer, int offset, boolean truncate) {
        int length;
        if (copyBuffer.length <= size) {
            if (offset + copyBuffer.length <= buffer.length) {
                System.arraycopy(copyBuffer, 0, buffer, offset, copyBuffer.length);
                length = copyBuffer.length;
            } else if (truncate && offset + copyBuffer.length <= buffer.length) {
                System.arraycopy(copyBuffer, 0, buffer, offset, size);
                length = size;
            } else {
                length = -1;
            }
        } else {// truncation
            if (truncate && (offset + size <= buffer.length)) {
                System.arraycopy(copyBuffer, 0, buffer, offset, size);
                length = size;
            } else {
                length = -1;
            }
        }

        return length;
    }


    /**
     * Allocates exactly len bytes and fills all of them, or throws EOFException.
     */
    public static byte[] readFully(InputStream in, int len) throws IOException {
        byte[] bst = new byte[len];
        readFullyInto(in, bst, 0, len);
        return bst;
    }

    /**
     * Loops because a single read may return fewer bytes than asked. An early end of stream throws
     * EOFException with the count read so far, and len 0 returns at once.
     */
    public static void readFullyInto(InputStream in, byte[] buffer, int offset, int len) throws IOException {
        int r = 0;
        while (r != len) {
            int i = in.read(buffer, offset + r, len - r);
            if (i == -1) {
                throw new EOFException("bytes returned: " + r);
            }
            r += i;
        }
    }

    /**
     * T is inferred as RuntimeException at each call, so the compiler needs no throws clause,
     * while the erased cast leaves the original checked exception to propagate unchanged. It never
     * returns normally; the callers' own throw only satisfies the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
