/*
 * Part of the stand-in for the static data server, which is outside code that cannot be had
 * here: the data it keeps in memory, seeded at start from the data file standin/static-data.txt.
 *
 * Each line of the data file is "Type[@owner]: field=value; field=value; ...", where Type is a
 * model class (Trader, TraderGroup, TraderINIKey, TraderKeySet, Desk, Client, ClientAcc,
 * ClientAccType, ExchangeAccountRecord, UTIRecord, CommissionUserRecord, TraderLimitInfo, TradeCurrencyNew,
 * OracleIniSetting, FirmInfo, ExchangeInfo, SLCInstrumentInfo, GLConnection, FailOverConfig,
 * PriceServiceConfig, WorkspaceInfo) whose fields are set by name, or one of the relations Setting@group
 * (key, value), TraderAccount@trader (accounts), CareOrder@trader (traders) and BaseCurrency
 * (code). The owner of per-trader records is the trader name. Arrays are comma lists, enums their
 * constant names; "prop.X=v" adds the property "<name>.X" to a connection object, and
 * "adminFunctions=A,B" sets a trader's admin privileges from AdminFunction names. A WorkspaceInfo
 * belongs to the application "appName=" names (a ClientType name, THIN_CLIENT when not given).
 */
package standin;

import com.obvevex.ostp.clientserver.ExchangeInfo;
import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.obvevex.ostp.clientserver.account.ClientAccType;
import com.obvevex.ostp.clientserver.admin.AdminFunction;
import com.obvevex.ostp.clientserver.admin.KeyValuePairStrings;
import com.obvevex.ostp.clientserver.admin.Desk;
import com.obvevex.ostp.clientserver.client.Client;
import com.obvevex.ostp.clientserver.currencynew.TradeCurrencyNew;
import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.order.TraderLimitInfo;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.settings.GLConnection;
import com.obvevex.ostp.clientserver.staticdata.FirmInfo;
import com.obvevex.ostp.clientserver.staticdata.OracleIniSetting;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;
import com.obvevex.ostp.clientserver.user.CommissionUserRecord;
import com.obvevex.ostp.clientserver.user.ExchangeAccountRecord;
import com.obvevex.ostp.clientserver.user.Trader;
import com.obvevex.ostp.clientserver.user.TraderGroup;
import com.obvevex.ostp.clientserver.user.TraderINIKey;
import com.obvevex.ostp.clientserver.user.TraderKeySet;
import com.obvevex.ostp.clientserver.user.UTIRecord;
import com.obvevex.ostp.clientserver.workspace.WorkspaceInfo;
import com.obvevex.ostp.frontend.fileinfomgt.FileInfo;
import com.obvevex.ostp.frontend.fileinfomgt.FileInfoWithContent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class StaticDataStore {

    /** Traders by id. */
    final Map<Integer, Trader> traders = new TreeMap<>();
    /** Trader groups by id. */
    final Map<Integer, TraderGroup> groups = new TreeMap<>();
    /** The settings (INI keys) a group may set, by key id. */
    final Map<Integer, TraderINIKey> iniKeys = new TreeMap<>();
    /** The values each group sets, by group id and key name. */
    final Map<Integer, Map<String, String>> groupValues = new TreeMap<>();
    /** Earlier values of each group, by group id, oldest first; a version id is its position + 1. */
    final Map<Integer, List<Version>> groupVersions = new TreeMap<>();
    final List<TraderKeySet> keySets = new ArrayList<>();
    /** Desks by description. */
    final Map<String, Desk> desks = new TreeMap<>();
    /** Clients by id. */
    final Map<Integer, Client> clients = new TreeMap<>();
    /** Accounts by btrieve account. */
    final Map<String, ClientAcc> accounts = new TreeMap<>();
    final List<ClientAccType> accountTypes = new ArrayList<>();
    /** The accounts each trader may use, by trader name. */
    final Map<String, Set<String>> traderAccounts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Map<String, ExchangeAccountRecord[]> exchangeAccounts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Map<String, UTIRecord[]> utis = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** The commission records holding a rate, by trader name. */
    final Map<String, CommissionUserRecord[]> commissions = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** Ids of the traders whose care orders each trader looks after, by trader name. */
    final Map<String, Set<Integer>> careOrders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Map<String, TraderLimitInfo[]> limits = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    String baseCurrency;
    final List<TradeCurrencyNew> currencies = new ArrayList<>();
    /** Oracle ini settings by key. */
    final Map<String, OracleIniSetting> iniSettings = new TreeMap<>();
    /** Firms by name. */
    final Map<String, FirmInfo> firms = new TreeMap<>();
    final List<ExchangeInfo> exchanges = new ArrayList<>();
    final List<SLCInstrumentInfo> instruments = new ArrayList<>();
    /** Workspaces by "owner/application", in the order they were made. */
    final Map<String, List<WorkspaceInfo>> workspaces = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** Files with their gzipped content by path, and the versions of each path, newest first. */
    final Map<String, FileInfoWithContent> files = new TreeMap<>();
    final Map<String, List<FileInfo>> fileAudit = new TreeMap<>();

    /** One earlier set of a group's values. */
    static final class Version {
        final String date;
        final Map<String, String> values;

        Version(String date, Map<String, String> values) {
            this.date = date;
            this.values = new LinkedHashMap<>(values);
        }
    }

    private StaticDataStore() {
    }

    /** The seed data of standin/static-data.txt. */
    static StaticDataStore load() throws IOException {
        final StaticDataStore store = new StaticDataStore();
        try (InputStream in = StaticDataStore.class.getResourceAsStream("static-data.txt")) {
            if (in == null) {
                throw new IOException("seed file standin/static-data.txt not on the class path");
            }
            final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            int number = 0;
            while ((line = reader.readLine()) != null) {
                number++;
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                try {
                    store.add(line);
                } catch (Exception e) {
                    throw new IOException("static-data.txt line " + number + ": " + e.getMessage(), e);
                }
            }
        }
        return store;
    }

    private void add(String line) throws Exception {
        final int colon = line.indexOf(':');
        String type = line.substring(0, colon).trim();
        String owner = null;
        if (type.contains("@")) {
            owner = type.substring(type.indexOf('@') + 1).trim();
            type = type.substring(0, type.indexOf('@')).trim();
        }
        final Map<String, String> values = new LinkedHashMap<>();
        for (String pair : line.substring(colon + 1).split(";")) {
            if (!pair.trim().isEmpty()) {
                final int equals = pair.indexOf('=');
                values.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
            }
        }
        switch (type) {
            case "Trader": {
                final Trader trader = set(new Trader(), values);
                this.traders.put(trader.getTraderId(), trader);
                break;
            }
            case "TraderGroup": {
                final TraderGroup group = set(new TraderGroup(), values);
                this.groups.put(group.getTraderGroupId(), group);
                break;
            }
            case "TraderINIKey": {
                final TraderINIKey key = set(new TraderINIKey(), values);
                this.iniKeys.put(key.getKeyID(), key);
                break;
            }
            case "Setting":
                this.groupValues.computeIfAbsent(this.group(owner).getTraderGroupId(), id -> new LinkedHashMap<>())
                    .put(values.get("key"), values.get("value"));
                break;
            case "TraderKeySet":
                this.keySets.add(set(new TraderKeySet(), values));
                break;
            case "Desk": {
                final Desk desk = set(new Desk(), values);
                this.desks.put(desk.getDeskDesc(), desk);
                break;
            }
            case "Client": {
                final Client client = set(new Client(), values);
                this.clients.put(client.getClientId(), client);
                break;
            }
            case "ClientAcc": {
                final ClientAcc account = set(new ClientAcc(), values);
                this.accounts.put(account.getBtrieveAccount(), account);
                break;
            }
            case "ClientAccType":
                this.accountTypes.add(set(new ClientAccType(), values));
                break;
            case "TraderAccount":
                this.traderAccounts.computeIfAbsent(owner, t -> new LinkedHashSet<>()).addAll(List.of(values.get("accounts").split(",")));
                break;
            case "CareOrder":
                for (String name : values.get("traders").split(",")) {
                    this.careOrders.computeIfAbsent(owner, t -> new LinkedHashSet<>()).add(this.trader(name.trim()).getTraderId());
                }
                break;
            case "ExchangeAccountRecord":
                this.exchangeAccounts.put(owner, append(this.exchangeAccounts.get(owner), set(new ExchangeAccountRecord(), values)));
                break;
            case "UTIRecord":
                this.utis.put(owner, append(this.utis.get(owner), set(new UTIRecord(), values)));
                break;
            case "CommissionUserRecord":
                values.put("commissionUser", owner);
                this.commissions.put(owner, append(this.commissions.get(owner), set(new CommissionUserRecord(), values)));
                break;
            case "TraderLimitInfo":
                this.limits.put(owner, append(this.limits.get(owner), set(new TraderLimitInfo(), values)));
                break;
            case "BaseCurrency":
                this.baseCurrency = values.get("code");
                break;
            case "TradeCurrencyNew":
                this.currencies.add(set(new TradeCurrencyNew(), values));
                break;
            case "OracleIniSetting": {
                final OracleIniSetting setting = set(new OracleIniSetting(), values);
                this.iniSettings.put(setting.getKey(), setting);
                break;
            }
            case "FirmInfo": {
                final FirmInfo firm = set(new FirmInfo(), values);
                this.firms.put(firm.getName(), firm);
                break;
            }
            case "ExchangeInfo":
                this.exchanges.add(set(new ExchangeInfo(), values));
                break;
            case "SLCInstrumentInfo":
                this.instruments.add(set(new SLCInstrumentInfo(), values));
                break;
            case "WorkspaceInfo": {
                final String appName = values.containsKey("appName") ? values.remove("appName") : "THIN_CLIENT";
                this.workspaces(owner, appName).add(set(new WorkspaceInfo(), values));
                break;
            }
            case "GLConnection":
                this.addConnectionObject(set(new GLConnection(values.get("name")), values));
                break;
            case "FailOverConfig":
                this.addConnectionObject(set(new FailOverConfig(values.get("name")), values));
                break;
            case "PriceServiceConfig":
                this.addConnectionObject(set(new PriceServiceConfig(values.get("name")), values));
                break;
            default:
                throw new IllegalArgumentException("unknown type: " + type);
        }
    }

    /**
     * Connection objects are kept as the values of the system groups, as the settings importer
     * writes them: "name=type" in their group ("Connection Group", "Failover Group", "Price Service
     * Group") and each property "name.key=value" in its props group ("Connection Props"...).
     */
    void addConnectionObject(ConnectionObjectConfig config) {
        this.systemGroupValues(config.getTraderGroupName()).put(config.getName(), config.getType());
        final Map<String, String> props = this.systemGroupValues(config.getTraderGroupPropName());
        for (KeyValuePairStrings prop : config.getProps()) {
            props.put(prop.getKey(), prop.getValue() == null ? "" : prop.getValue());
        }
    }

    /** The values of the system group, which is created if it does not exist yet. */
    Map<String, String> systemGroupValues(String description) {
        TraderGroup group = null;
        for (TraderGroup g : this.groups.values()) {
            if (g.getTraderGroupDescription().equals(description)) {
                group = g;
            }
        }
        if (group == null) {
            group = new TraderGroup();
            group.setTraderGroupId(this.groups.isEmpty() ? 1 : ((TreeMap<Integer, TraderGroup>) this.groups).lastKey() + 1);
            group.setTraderGroupDescription(description);
            this.groups.put(group.getTraderGroupId(), group);
        }
        return this.groupValues.computeIfAbsent(group.getTraderGroupId(), id -> new LinkedHashMap<>());
    }

    TraderGroup group(String description) {
        for (TraderGroup group : this.groups.values()) {
            if (group.getTraderGroupDescription().equals(description)) {
                return group;
            }
        }
        throw new IllegalArgumentException("no trader group: " + description);
    }

    /** The trader's workspaces in the application, a live list. */
    List<WorkspaceInfo> workspaces(String owner, String appName) {
        return this.workspaces.computeIfAbsent(owner + "/" + appName, key -> new ArrayList<>());
    }

    Trader trader(String name) {
        for (Trader trader : this.traders.values()) {
            if (trader.getTrader().equalsIgnoreCase(name)) {
                return trader;
            }
        }
        return null;
    }

    /** A record of the trader for the instrument with no rates set. */
    static CommissionUserRecord emptyCommission(String traderName, String exchange, String instrument) {
        final Map<String, String> values = new LinkedHashMap<>();
        values.put("commissionUser", traderName);
        values.put("exchange", exchange);
        values.put("instrument", instrument);
        try {
            return set(new CommissionUserRecord(), values);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T[] append(T[] array, T element) {
        final int length = array == null ? 0 : array.length;
        @SuppressWarnings("unchecked")
        final T[] result = (T[]) Array.newInstance(element.getClass(), length + 1);
        if (array != null) {
            System.arraycopy(array, 0, result, 0, length);
        }
        result[length] = element;
        return result;
    }

    /** A copy that shares nothing with the stored object. */
    @SuppressWarnings("unchecked")
    static <T extends Serializable> T copy(T value) {
        try {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot copy " + value, e);
        }
    }

    /** Sets the named fields of the object from their text. */
    private static <T> T set(T object, Map<String, String> values) throws Exception {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            final String name = entry.getKey();
            final String text = entry.getValue();
            if (name.startsWith("prop.")) {
                final ConnectionObjectConfig config = (ConnectionObjectConfig) object;
                config.addProp(config.getName() + "." + name.substring(5), text);
            } else if (name.equals("adminFunctions")) {
                long rights = 0L;
                for (String function : text.split(",")) {
                    rights |= AdminFunction.valueOf(function.trim()).getBinaryKey();
                }
                ((Trader) object).adminPrivilege = rights;
            } else if (!name.equals("name") || !(object instanceof ConnectionObjectConfig)) {
                final Field field = field(object.getClass(), name);
                field.setAccessible(true);
                field.set(object, convert(field.getType(), text));
            }
        }
        return object;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
        }
        throw new NoSuchFieldException(type.getSimpleName() + "." + name);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object convert(Class<?> type, String text) {
        if (type == String.class) {
            return text;
        } else if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        } else if (type == short.class || type == Short.class) {
            return Short.valueOf(text);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(text);
        } else if (type.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) type, text);
        } else if (type.isArray()) {
            final String[] parts = text.isEmpty() ? new String[0] : text.split(",");
            final Object array = Array.newInstance(type.getComponentType(), parts.length);
            for (int i = 0; i < parts.length; i++) {
                Array.set(array, i, convert(type.getComponentType(), parts[i].trim()));
            }
            return array;
        }
        throw new IllegalArgumentException("cannot convert to " + type.getName() + ": " + text);
    }
}
