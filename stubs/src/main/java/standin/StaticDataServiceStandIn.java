/*
 * Part of the stand-in for the static data server, which is outside code that cannot be had
 * here: the StaticDataServerIF calls of one session, run for real over the data the stand-in
 * keeps in memory (StaticDataStore). What is saved is what a later load returns; deletes delete.
 */
package standin;

import com.obvevex.ostp.clientserver.ExchangeInfo;
import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.obvevex.ostp.clientserver.account.ClientAccRecord;
import com.obvevex.ostp.clientserver.account.ClientAccType;
import com.obvevex.ostp.clientserver.admin.Desk;
import com.obvevex.ostp.clientserver.client.Client;
import com.obvevex.ostp.clientserver.client.ClientWithAccounts;
import com.obvevex.ostp.clientserver.currencynew.TradeCurrencyNew;
import com.obvevex.ostp.clientserver.currencynew.TradeCurrencyNewHolder;
import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.failover.ConnectionObjectFactory;
import com.obvevex.ostp.clientserver.order.TraderLimitInfo;
import com.obvevex.ostp.clientserver.staticdata.FirmInfo;
import com.obvevex.ostp.clientserver.staticdata.OracleIniSetting;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.clientserver.user.CommissionUserRecord;
import com.obvevex.ostp.clientserver.user.ExchangeAccountRecord;
import com.obvevex.ostp.clientserver.user.GroupVersion;
import com.obvevex.ostp.clientserver.user.RollBackGroup;
import com.obvevex.ostp.clientserver.user.Trader;
import com.obvevex.ostp.clientserver.user.TraderGroup;
import com.obvevex.ostp.clientserver.user.TraderGroupWithKeys;
import com.obvevex.ostp.clientserver.user.TraderINIKey;
import com.obvevex.ostp.clientserver.user.TraderInfoHolder;
import com.obvevex.ostp.clientserver.user.TraderKeySet;
import com.obvevex.ostp.clientserver.user.TraderRecord;
import com.obvevex.ostp.clientserver.user.UTIRecord;
import com.obvevex.ostp.clientserver.workspace.WorkspaceInfo;
import com.obvevex.ostp.frontend.fileinfomgt.FileInfo;
import com.obvevex.ostp.frontend.fileinfomgt.FileInfoWithContent;
import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.ObvevexExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

final class StaticDataServiceStandIn implements StaticDataServerIF {

    private final StaticDataStore store;
    private final StaticDataStandIn server;
    /** The signed-in user of the session. */
    private final String user;

    StaticDataServiceStandIn(StaticDataStore store, StaticDataStandIn server, String user) {
        this.store = store;
        this.server = server;
        this.user = user;
    }

    // session

    @Override
    public void updateSession() {
        synchronized (this.store) {
            final Trader trader = this.store.trader(this.user);
            if (trader != null) {
                final Date now = new Date();
                trader.loggedOn = true;
                // both as the server's trader record gives them (OracleTraderRecord)
                trader.lastLoginDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(now);
                trader.lastLoginTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(now);
            }
        }
    }

    @Override
    public void logout() {
        this.server.endSession(this);
        synchronized (this.store) {
            final Trader trader = this.store.trader(this.user);
            if (trader != null && !this.server.loggedInUsers().contains(this.user.toUpperCase(Locale.ROOT))) {
                trader.loggedOn = false;
            }
        }
    }

    // traders

    @Override
    public TraderRecord getTrader(String traderName) {
        synchronized (this.store) {
            return this.store.trader(traderName);
        }
    }

    @Override
    public TraderInfoHolder getTraderInfo(int dbAppId) {
        synchronized (this.store) {
            final List<TraderGroup> groups = new ArrayList<>();
            for (TraderGroup group : this.store.groups.values()) {
                if (!group.isSystemGroup()) {
                    groups.add(group);
                }
            }
            return new TraderInfoHolder(this.store.traders.values().toArray(new Trader[0]), groups.toArray(new TraderGroup[0]),
                this.store.keySets.toArray(new TraderKeySet[0]));
        }
    }

    @Override
    public Trader[] getAllTraders() {
        synchronized (this.store) {
            return this.store.traders.values().toArray(new Trader[0]);
        }
    }

    @Override
    public void saveTraderDetails(Trader trader) throws AdminGatewayException {
        synchronized (this.store) {
            final Trader sameName = this.store.trader(trader.getTrader());
            if (trader.getTraderId() == -1) {
                if (sameName != null) {
                    throw new AdminGatewayException(AdminGatewayException.AGE_SQL_ERROR, "trader already exists: " + trader.getTrader());
                }
                trader.setTraderId(nextId(this.store.traders));
                trader.dateUpdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            } else if (!this.store.traders.containsKey(trader.getTraderId())) {
                throw new AdminGatewayException(AdminGatewayException.AGE_UNKNOWN_USER_ERROR, "no trader with id " + trader.getTraderId());
            } else if (sameName != null && sameName.getTraderId() != trader.getTraderId()) {
                throw new AdminGatewayException(AdminGatewayException.AGE_SQL_ERROR, "trader already exists: " + trader.getTrader());
            }
            this.store.traders.put(trader.getTraderId(), trader);
        }
    }

    @Override
    public void deleteTrader(Trader trader) throws AdminGatewayException {
        synchronized (this.store) {
            final Trader stored = this.store.traders.remove(trader.getTraderId());
            if (stored == null) {
                throw new AdminGatewayException(AdminGatewayException.AGE_UNKNOWN_USER_ERROR, "no trader with id " + trader.getTraderId());
            }
            final String name = stored.getTrader();
            this.store.traderAccounts.remove(name);
            this.store.exchangeAccounts.remove(name);
            this.store.utis.remove(name);
            this.store.commissions.remove(name);
            this.store.limits.remove(name);
            this.store.careOrders.remove(name);
            for (Set<Integer> caredFor : this.store.careOrders.values()) {
                caredFor.remove(stored.getTraderId());
            }
        }
    }

    @Override
    public TraderRecord[] getLoggedInTraders() {
        final Set<String> users = this.server.loggedInUsers();
        synchronized (this.store) {
            final List<TraderRecord> records = new ArrayList<>();
            for (Trader trader : this.store.traders.values()) {
                if (users.contains(trader.getTrader().toUpperCase(Locale.ROOT))) {
                    records.add(trader);
                }
            }
            return records.toArray(new TraderRecord[0]);
        }
    }

    @Override
    public void logoutTraders(String[] traderNames) {
        for (String name : traderNames) {
            this.server.logout(name);
            synchronized (this.store) {
                final Trader trader = this.store.trader(name);
                if (trader != null) {
                    trader.loggedOn = false;
                }
            }
        }
    }

    @Override
    public void copyProfile(Trader from, Trader[] to, boolean accounts, boolean workspace, boolean traderGroup, boolean traderPrivileges,
            boolean adminPrivileges, boolean limits, String appName) throws AdminGatewayException {
        synchronized (this.store) {
            final Trader source = this.stored(from);
            for (Trader t : to) {
                final Trader target = this.stored(t);
                if (accounts) {
                    this.store.traderAccounts.put(target.getTrader(), new LinkedHashSet<>(this.store.traderAccounts.getOrDefault(source.getTrader(), Set.of())));
                }
                if (traderGroup) {
                    target.tradergroupid = source.tradergroupid;
                }
                if (traderPrivileges) {
                    target.privilege = source.privilege;
                }
                if (adminPrivileges) {
                    target.adminPrivilege = source.adminPrivilege;
                }
                if (workspace) {
                    final List<WorkspaceInfo> sources = new ArrayList<>(this.store.workspaces(source.getTrader(), appName));
                    final List<WorkspaceInfo> copies = this.store.workspaces(target.getTrader(), appName);
                    copies.clear();
                    for (WorkspaceInfo w : sources) {
                        copies.add(new WorkspaceInfo(this.nextWorkspaceId(), w.getWorkspaceName(), w.isDefaultWorkspace()));
                    }
                }
                if (limits) {
                    final TraderLimitInfo[] sourceLimits = this.store.limits.get(source.getTrader());
                    if (sourceLimits == null) {
                        this.store.limits.remove(target.getTrader());
                    } else {
                        this.store.limits.put(target.getTrader(), sourceLimits.clone());
                    }
                }
            }
        }
    }

    @Override
    public void deleteProfile(Trader[] traders, boolean accounts, boolean workspace, boolean traderGroup, boolean traderPrivileges,
            boolean adminPrivileges, boolean limits, String appName) throws AdminGatewayException {
        synchronized (this.store) {
            for (Trader t : traders) {
                final Trader target = this.stored(t);
                if (accounts) {
                    this.store.traderAccounts.remove(target.getTrader());
                }
                if (workspace) {
                    this.store.workspaces(target.getTrader(), appName).clear();
                }
                if (traderGroup) {
                    target.tradergroupid = -1;
                }
                if (traderPrivileges) {
                    target.privilege = "";
                }
                if (adminPrivileges) {
                    target.adminPrivilege = 0L;
                }
                if (limits) {
                    this.store.limits.remove(target.getTrader());
                }
            }
        }
    }

    private Trader stored(Trader trader) throws AdminGatewayException {
        final Trader stored = this.store.traders.get(trader.getTraderId());
        if (stored == null) {
            throw new AdminGatewayException(AdminGatewayException.AGE_UNKNOWN_USER_ERROR, "no trader with id " + trader.getTraderId());
        }
        return stored;
    }

    @Override
    public int[] getCaredForByTraders(String traderName) {
        synchronized (this.store) {
            return this.store.careOrders.getOrDefault(traderName, Set.of()).stream().mapToInt(Integer::intValue).toArray();
        }
    }

    @Override
    public void saveCareOrderTraders(Trader trader, Trader[] caredFor, Trader[] all) {
        synchronized (this.store) {
            final Set<Integer> ids = new LinkedHashSet<>();
            for (Trader t : caredFor) {
                ids.add(t.getTraderId());
            }
            this.store.careOrders.put(trader.getTrader(), ids);
        }
    }

    @Override
    public TraderLimitInfo[] getTraderLimits(String traderName) {
        synchronized (this.store) {
            final TraderLimitInfo[] stored = this.store.limits.get(traderName);
            return stored == null ? new TraderLimitInfo[0] : stored;
        }
    }

    @Override
    public void saveTraderLimits(String traderName, TraderLimitInfo[] limits) {
        synchronized (this.store) {
            if (this.store.trader(traderName) == null) {
                throw new IllegalArgumentException("no trader " + traderName);
            }
            this.store.limits.put(traderName, limits == null ? new TraderLimitInfo[0] : limits);
        }
    }

    // trader groups

    @Override
    public TraderGroup[] getTraderGroups() {
        synchronized (this.store) {
            return this.store.groups.values().toArray(new TraderGroup[0]);
        }
    }

    @Override
    public void saveTraderGroup(TraderGroup group) {
        synchronized (this.store) {
            for (TraderGroup other : this.store.groups.values()) {
                if (other.getTraderGroupDescription().equals(group.getTraderGroupDescription()) && other.getTraderGroupId() != group.getTraderGroupId()) {
                    throw new IllegalArgumentException("trader group already exists: " + group.getTraderGroupDescription());
                }
            }
            if (group.getTraderGroupId() == -1) {
                group.setTraderGroupId(nextId(this.store.groups));
            } else if (!this.store.groups.containsKey(group.getTraderGroupId())) {
                throw new IllegalArgumentException("no trader group with id " + group.getTraderGroupId());
            }
            this.store.groups.put(group.getTraderGroupId(), group);
        }
    }

    @Override
    public void removeTraderGroup(String groupDescription) throws AdminGatewayException {
        synchronized (this.store) {
            final TraderGroup group = this.group(groupDescription);
            this.store.groups.remove(group.getTraderGroupId());
            this.store.groupValues.remove(group.getTraderGroupId());
            this.store.groupVersions.remove(group.getTraderGroupId());
            for (Trader trader : this.store.traders.values()) {
                if (trader.tradergroupid == group.getTraderGroupId()) {
                    trader.tradergroupid = -1;
                }
            }
        }
    }

    @Override
    public void createSystemGroups() {
        synchronized (this.store) {
            for (String description : TraderGroup.systemGroups) {
                if (this.find(description) == null) {
                    final TraderGroup group = new TraderGroup();
                    group.setTraderGroupId(nextId(this.store.groups));
                    group.setTraderGroupDescription(description);
                    this.store.groups.put(group.getTraderGroupId(), group);
                }
            }
        }
    }

    @Override
    public int[] getTradersForGroup(String groupDescription) throws AdminGatewayException {
        synchronized (this.store) {
            final int groupId = groupDescription.isEmpty() ? 0 : this.group(groupDescription).getTraderGroupId();
            final List<Integer> ids = new ArrayList<>();
            for (Trader trader : this.store.traders.values()) {
                if (groupDescription.isEmpty() ? this.store.groups.containsKey(trader.tradergroupid) : trader.tradergroupid == groupId) {
                    ids.add(trader.getTraderId());
                }
            }
            return ids.stream().mapToInt(Integer::intValue).toArray();
        }
    }

    @Override
    public void saveTradersForGroup(String groupDescription, String[] traderNames) {
        synchronized (this.store) {
            final int groupId = this.store.group(groupDescription).getTraderGroupId();
            final Set<String> names = new LinkedHashSet<>();
            for (String name : traderNames) {
                names.add(name.toUpperCase(Locale.ROOT));
            }
            for (Trader trader : this.store.traders.values()) {
                if (names.contains(trader.getTrader().toUpperCase(Locale.ROOT))) {
                    trader.tradergroupid = groupId;
                } else if (trader.tradergroupid == groupId) {
                    trader.tradergroupid = -1;
                }
            }
        }
    }

    @Override
    public RollBackGroup[] loadRollBackGroups() {
        synchronized (this.store) {
            final List<RollBackGroup> groups = new ArrayList<>();
            for (Map.Entry<Integer, List<StaticDataStore.Version>> entry : this.store.groupVersions.entrySet()) {
                if (!entry.getValue().isEmpty()) {
                    groups.add(new RollBackGroup(entry.getKey(), this.store.groups.get(entry.getKey()).getTraderGroupDescription()));
                }
            }
            return groups.toArray(new RollBackGroup[0]);
        }
    }

    @Override
    public GroupVersion[] loadRollBackGroupVersions(String groupDescription) {
        synchronized (this.store) {
            final List<StaticDataStore.Version> versions = this.store.groupVersions.getOrDefault(this.store.group(groupDescription).getTraderGroupId(), List.of());
            final GroupVersion[] result = new GroupVersion[versions.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = new GroupVersion(i + 1, versions.get(i).date);
            }
            return result;
        }
    }

    /** Sets the group's values back to those of the version; the option is not used. */
    @Override
    public void commitRollBackGroup(String groupDescription, int versionId, String option) {
        synchronized (this.store) {
            final TraderGroup group = this.store.group(groupDescription);
            final List<StaticDataStore.Version> versions = this.store.groupVersions.getOrDefault(group.getTraderGroupId(), List.of());
            if (versionId < 1 || versionId > versions.size()) {
                throw new IllegalArgumentException("no version " + versionId + " of group " + groupDescription);
            }
            final Map<String, String> values = versions.get(versionId - 1).values;
            this.keepVersion(group);
            this.store.groupValues.put(group.getTraderGroupId(), new LinkedHashMap<>(values));
        }
    }

    // group settings

    @Override
    public TraderINIKey[] getTraderGroupINIValues(String groupDescription) {
        synchronized (this.store) {
            return this.keys(this.store.group(groupDescription));
        }
    }

    @Override
    public TraderGroupWithKeys[] getAllTraderINIValues() {
        synchronized (this.store) {
            final List<TraderGroupWithKeys> result = new ArrayList<>();
            for (TraderGroup group : this.store.groups.values()) {
                result.add(new TraderGroupWithKeys(group, this.keys(group)));
            }
            return result.toArray(new TraderGroupWithKeys[0]);
        }
    }

    /**
     * The values the group holds: those of the settings a group may set as copies of their keys,
     * then every other value as a key of that name.
     */
    private TraderINIKey[] keys(TraderGroup group) {
        final Map<String, String> values = new LinkedHashMap<>(this.store.groupValues.getOrDefault(group.getTraderGroupId(), Map.of()));
        final List<TraderINIKey> keys = new ArrayList<>();
        for (TraderINIKey key : this.store.iniKeys.values()) {
            if (!values.containsKey(key.getKeyName())) {
                continue;
            }
            final TraderINIKey copy = StaticDataStore.copy(key);
            copy.setValue(values.remove(key.getKeyName()));
            keys.add(copy);
        }
        for (Map.Entry<String, String> value : values.entrySet()) {
            final TraderINIKey key = new TraderINIKey();
            key.setKeyName(value.getKey());
            key.setValue(value.getValue());
            keys.add(key);
        }
        return keys.toArray(new TraderINIKey[0]);
    }

    /** Stores the values of the keys that have one; a key without a value is cleared. */
    @Override
    public void saveINIValues(String groupDescription, TraderINIKey[] keys, int settingsType) {
        synchronized (this.store) {
            final TraderGroup group = this.store.group(groupDescription);
            this.keepVersion(group);
            final Map<String, String> values = this.store.groupValues.computeIfAbsent(group.getTraderGroupId(), id -> new LinkedHashMap<>());
            for (TraderINIKey key : keys) {
                if (key.getValue() == null) {
                    values.remove(key.getKeyName());
                } else {
                    values.put(key.getKeyName(), key.getValue());
                }
            }
        }
    }

    @Override
    public void resetINIValues(String groupDescription, int settingsType) {
        synchronized (this.store) {
            final TraderGroup group = this.store.group(groupDescription);
            this.keepVersion(group);
            this.store.groupValues.remove(group.getTraderGroupId());
        }
    }

    @Override
    public void applySettingToAllGroups(String keyName, String value) {
        synchronized (this.store) {
            for (TraderGroup group : this.store.groups.values()) {
                if (!group.isSystemGroup()) {
                    this.keepVersion(group);
                    this.store.groupValues.computeIfAbsent(group.getTraderGroupId(), id -> new LinkedHashMap<>()).put(keyName, value);
                }
            }
        }
    }

    @Override
    public void copyUserSettings(String fromGroupDescription, String toGroupDescription) {
        synchronized (this.store) {
            final TraderGroup from = this.store.group(fromGroupDescription);
            final TraderGroup to = this.store.group(toGroupDescription);
            this.keepVersion(to);
            this.store.groupValues.put(to.getTraderGroupId(), new LinkedHashMap<>(this.store.groupValues.getOrDefault(from.getTraderGroupId(), Map.of())));
        }
    }

    /** Keeps the group's current values as a version it can be rolled back to. */
    private void keepVersion(TraderGroup group) {
        this.store.groupVersions.computeIfAbsent(group.getTraderGroupId(), id -> new ArrayList<>()).add(new StaticDataStore.Version(
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), this.store.groupValues.getOrDefault(group.getTraderGroupId(), Map.of())));
    }

    // connection objects

    /** Built from the values of the system groups (see StaticDataStore.addConnectionObject). */
    @Override
    public Object[] getConnectionObjects(String groupName, String propsGroupName) {
        synchronized (this.store) {
            final Map<String, String> names = this.systemGroupValues(groupName);
            final Map<String, String> props = this.systemGroupValues(propsGroupName);
            final List<ConnectionObjectConfig> configs = new ArrayList<>();
            for (String name : names.keySet()) {
                final ConnectionObjectConfig config = ConnectionObjectFactory.create(groupName, name);
                for (Map.Entry<String, String> prop : props.entrySet()) {
                    if (name.equals(owner(prop.getKey(), names.keySet()))) {
                        config.addProp(prop.getKey(), prop.getValue());
                    }
                }
                configs.add(config);
            }
            return configs.toArray();
        }
    }

    @Override
    public void createConnectionObject(ConnectionObjectConfig config) throws SQLException {
        synchronized (this.store) {
            if (this.systemGroupValues(config.getTraderGroupName()).containsKey(config.getName())) {
                throw new SQLException("already exists: " + config.getName());
            }
            this.store.addConnectionObject(config);
        }
    }

    /** Replaces the object's properties with those it holds now. */
    @Override
    public void saveConnectionObject(ConnectionObjectConfig config) throws SQLException {
        synchronized (this.store) {
            if (!this.systemGroupValues(config.getTraderGroupName()).containsKey(config.getName())) {
                throw new SQLException("no such " + config.getTraderGroupName() + " entry: " + config.getName());
            }
            this.removeConnectionObject(config);
            this.store.addConnectionObject(config);
        }
    }

    @Override
    public void deleteConnectionObjects(ConnectionObjectConfig[] configs) {
        synchronized (this.store) {
            for (ConnectionObjectConfig config : configs) {
                this.removeConnectionObject(config);
            }
        }
    }

    private void removeConnectionObject(ConnectionObjectConfig config) {
        final Map<String, String> names = this.systemGroupValues(config.getTraderGroupName());
        this.systemGroupValues(config.getTraderGroupPropName()).keySet().removeIf(key -> config.getName().equals(owner(key, names.keySet())));
        names.remove(config.getName());
    }

    /** The values of the system group; none while the group does not exist. */
    private Map<String, String> systemGroupValues(String description) {
        final TraderGroup group = this.find(description);
        return group == null ? new LinkedHashMap<>() : this.store.groupValues.computeIfAbsent(group.getTraderGroupId(), id -> new LinkedHashMap<>());
    }

    /** The longest of the names that the property key starts with, followed by a dot; or null. */
    private static String owner(String key, Set<String> names) {
        String owner = null;
        for (String name : names) {
            if (key.startsWith(name + ".") && (owner == null || name.length() > owner.length())) {
                owner = name;
            }
        }
        return owner;
    }

    // desks

    @Override
    public Desk[] getDesks() {
        synchronized (this.store) {
            return this.store.desks.values().toArray(new Desk[0]);
        }
    }

    @Override
    public void saveDesk(String deskDesc) {
        synchronized (this.store) {
            if (!this.store.desks.containsKey(deskDesc)) {
                int id = 0;
                for (Desk desk : this.store.desks.values()) {
                    id = Math.max(id, desk.getDeskId());
                }
                final Desk desk = new Desk();
                desk.setDeskId(id + 1);
                desk.setDeskDesc(deskDesc);
                this.store.desks.put(deskDesc, desk);
            }
        }
    }

    @Override
    public void deleteDesk(String deskDesc) {
        synchronized (this.store) {
            final Desk desk = this.store.desks.remove(deskDesc);
            if (desk != null) {
                for (Trader trader : this.store.traders.values()) {
                    if (trader.deskID == desk.getDeskId()) {
                        trader.deskID = 0;
                        trader.deskDesc = null;
                    }
                }
            }
        }
    }

    @Override
    public void saveTradersDesks(String[] traderNames, String[] deskDescs) {
        synchronized (this.store) {
            for (int i = 0; i < traderNames.length; i++) {
                final Trader trader = this.store.trader(traderNames[i]);
                final Desk desk = deskDescs[i] == null ? null : this.store.desks.get(deskDescs[i]);
                if (trader != null) {
                    trader.deskID = desk == null ? 0 : desk.getDeskId();
                    trader.deskDesc = desk == null ? null : desk.getDeskDesc();
                }
            }
        }
    }

    // clients and accounts

    @Override
    public ClientWithAccounts[] getClientAccounts(String clientText, String accountText, int limit) {
        return this.getClientAccounts(null, clientText, accountText, limit);
    }

    /**
     * Clients whose institution contains clientText (any case), each with its accounts whose
     * btrieve account contains accountText; a client with no such account is left out when an
     * account text is given. At most limit accounts in all. With a trader name, only the accounts
     * the trader may use, and only their clients.
     */
    @Override
    public ClientWithAccounts[] getClientAccounts(String traderName, String clientText, String accountText, int limit) {
        synchronized (this.store) {
            final Set<String> traderAccounts = traderName == null ? null : this.store.traderAccounts.getOrDefault(traderName, Set.of());
            final List<ClientWithAccounts> result = new ArrayList<>();
            int count = 0;
            for (Client client : this.store.clients.values()) {
                if (!contains(client.getInstitution(), clientText)) {
                    continue;
                }
                final List<ClientAcc> accounts = new ArrayList<>();
                for (ClientAcc account : this.store.accounts.values()) {
                    if (traderAccounts != null && !traderAccounts.contains(account.getBtrieveAccount())) {
                        continue;
                    }
                    if (account.getClientId() == client.getClientId() && contains(account.getBtrieveAccount(), accountText) && count < limit) {
                        accounts.add(account);
                        count++;
                    }
                }
                if (accounts.isEmpty() && (traderAccounts != null || accountText != null && !accountText.isEmpty())) {
                    continue;
                }
                result.add(new ClientWithAccounts(client, accounts.toArray(new ClientAcc[0])));
            }
            return result.toArray(new ClientWithAccounts[0]);
        }
    }

    private static boolean contains(String value, String text) {
        return text == null || text.isEmpty() || value != null && value.toUpperCase(Locale.ROOT).contains(text.toUpperCase(Locale.ROOT));
    }

    @Override
    public ClientAccType[] getClientAccountTypes() {
        synchronized (this.store) {
            return this.store.accountTypes.toArray(new ClientAccType[0]);
        }
    }

    @Override
    public Client getClient(String institution) {
        synchronized (this.store) {
            return this.client(institution);
        }
    }

    private Client client(String institution) {
        for (Client client : this.store.clients.values()) {
            if (client.getInstitution().equals(institution)) {
                return client;
            }
        }
        return null;
    }

    @Override
    public void saveClient(Client client) {
        synchronized (this.store) {
            final Client sameName = this.client(client.getInstitution());
            if (sameName != null && sameName.getClientId() != client.getClientId()) {
                throw new IllegalArgumentException("client already exists: " + client.getInstitution());
            }
            if (client.getClientId() == -1) {
                client.setClientId(nextId(this.store.clients));
            }
            this.store.clients.put(client.getClientId(), client);
        }
    }

    @Override
    public void deleteClient(String institution) {
        synchronized (this.store) {
            final Client client = this.client(institution);
            if (client != null) {
                this.store.clients.remove(client.getClientId());
                for (ClientAcc account : new ArrayList<>(this.store.accounts.values())) {
                    if (account.getClientId() == client.getClientId()) {
                        this.deleteClientAccount(account.getBtrieveAccount());
                    }
                }
            }
        }
    }

    @Override
    public ClientAcc getClientAccount(String btrieveAccount) {
        synchronized (this.store) {
            return this.store.accounts.get(btrieveAccount);
        }
    }

    /** Inserts or updates the account of that btrieve account; a new one gets the next id. */
    @Override
    public void saveClientAccount(ClientAcc account) {
        synchronized (this.store) {
            if (!this.store.clients.containsKey(account.getClientId())) {
                throw new IllegalArgumentException("no client with id " + account.getClientId() + " for account " + account.getBtrieveAccount());
            }
            final ClientAcc stored = this.store.accounts.get(account.getBtrieveAccount());
            if (stored == null) {
                int id = 0;
                for (ClientAcc other : this.store.accounts.values()) {
                    id = Math.max(id, other.getClientAccId());
                }
                final ClientAcc created = new ClientAcc();
                created.update(account);
                this.setAccountId(created, id + 1);
                this.store.accounts.put(created.getBtrieveAccount(), created);
            } else {
                final int id = stored.getClientAccId();
                stored.update(account);
                this.setAccountId(stored, id);
            }
        }
    }

    /** The account id has no setter; it is the server's to give. */
    private void setAccountId(ClientAcc account, int id) {
        try {
            final java.lang.reflect.Field field = ClientAcc.class.getDeclaredField("clientAccId");
            field.setAccessible(true);
            field.setInt(account, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void deleteClientAccount(String btrieveAccount) {
        synchronized (this.store) {
            this.store.accounts.remove(btrieveAccount);
            for (Set<String> accounts : this.store.traderAccounts.values()) {
                accounts.remove(btrieveAccount);
            }
        }
    }

    @Override
    public void addTraderAccounts(String traderName, String[] btrieveAccounts) {
        synchronized (this.store) {
            for (String account : btrieveAccounts) {
                if (!this.store.accounts.containsKey(account)) {
                    throw new IllegalArgumentException("no account " + account);
                }
                this.store.traderAccounts.computeIfAbsent(traderName, t -> new LinkedHashSet<>()).add(account);
            }
        }
    }

    @Override
    public void removeTraderAccounts(String traderName, String[] btrieveAccounts) {
        synchronized (this.store) {
            this.store.traderAccounts.getOrDefault(traderName, new LinkedHashSet<>()).removeAll(List.of(btrieveAccounts));
        }
    }

    @Override
    public void removeAllTraderAccounts(String traderName) {
        synchronized (this.store) {
            this.store.traderAccounts.remove(traderName);
        }
    }

    @Override
    public ClientAccRecord[] getClientAccProfile(String traderName) {
        synchronized (this.store) {
            final List<ClientAccRecord> records = new ArrayList<>();
            for (String btrieveAccount : this.store.traderAccounts.getOrDefault(traderName, Set.of())) {
                final ClientAcc account = this.store.accounts.get(btrieveAccount);
                final Client client = account == null ? null : this.store.clients.get(account.getClientId());
                if (account != null) {
                    final ClientAccRecord record = new ClientAccRecord();
                    record.setBtrieveAccount(account.getBtrieveAccount());
                    record.setAccount(account.getAccount());
                    record.setClientAccIdOracle(account.getClientAccId());
                    record.setClientAccTypeId((short) account.getClientAccTypeId());
                    record.setInstitution(client == null ? null : client.getInstitution());
                    record.setShortName(client == null ? null : client.getShortName());
                    records.add(record);
                }
            }
            return records.toArray(new ClientAccRecord[0]);
        }
    }

    @Override
    public ExchangeAccountRecord[] loadTraderExchangeAccounts(String traderName) {
        synchronized (this.store) {
            return this.store.exchangeAccounts.get(traderName);
        }
    }

    @Override
    public void saveTraderExchangeAccounts(String traderName, ExchangeAccountRecord[] records) {
        synchronized (this.store) {
            if (this.store.trader(traderName) == null) {
                throw new IllegalArgumentException("no trader " + traderName);
            }
            this.store.exchangeAccounts.put(traderName, records);
        }
    }

    @Override
    public UTIRecord[] loadUTIs(String traderName) {
        synchronized (this.store) {
            return this.store.utis.get(traderName);
        }
    }

    @Override
    public void saveUTIs(String traderName, UTIRecord[] utis) {
        synchronized (this.store) {
            if (this.store.trader(traderName) == null) {
                throw new IllegalArgumentException("no trader " + traderName);
            }
            this.store.utis.put(traderName, utis);
        }
    }

    /**
     * A record for each instrument, in instrument order: the saved one of the trader, or one with
     * no rates; then any saved record of an instrument no longer listed.
     */
    @Override
    public CommissionUserRecord[] loadTraderCommissions(String traderName) {
        synchronized (this.store) {
            final Map<String, CommissionUserRecord> saved = new LinkedHashMap<>();
            for (CommissionUserRecord record : this.store.commissions.getOrDefault(traderName, new CommissionUserRecord[0])) {
                saved.put(record.getExchange() + "/" + record.getInstrument(), record);
            }
            final List<CommissionUserRecord> records = new ArrayList<>();
            for (SLCInstrumentInfo instrument : this.store.instruments) {
                final String exchange = instrument.getObvevexExchange().getDbName();
                final CommissionUserRecord record = saved.remove(exchange + "/" + instrument.getInstrumentCode());
                records.add(record != null ? record : StaticDataStore.emptyCommission(traderName, exchange, instrument.getInstrumentCode()));
            }
            records.addAll(saved.values());
            return records.toArray(new CommissionUserRecord[0]);
        }
    }

    @Override
    public void saveTraderCommissions(String traderName, CommissionUserRecord[] commissions) {
        synchronized (this.store) {
            this.store.commissions.put(traderName, commissions == null ? new CommissionUserRecord[0] : commissions);
        }
    }

    // exchanges and instruments

    @Override
    public ExchangeInfo[] getExchangeInfos() {
        synchronized (this.store) {
            return this.store.exchanges.toArray(new ExchangeInfo[0]);
        }
    }

    @Override
    public SLCInstrumentInfo[] getInstruments(ObvevexExchange exchange) {
        synchronized (this.store) {
            final List<SLCInstrumentInfo> result = new ArrayList<>();
            for (SLCInstrumentInfo instrument : this.store.instruments) {
                if (instrument.getObvevexExchange() == exchange) {
                    result.add(instrument);
                }
            }
            return result.toArray(new SLCInstrumentInfo[0]);
        }
    }

    // other admin data

    @Override
    public TradeCurrencyNewHolder loadTradeCurrencies() {
        synchronized (this.store) {
            return new TradeCurrencyNewHolder(this.store.baseCurrency, this.store.currencies.toArray(new TradeCurrencyNew[0]));
        }
    }

    @Override
    public void saveTradeCurrencies(TradeCurrencyNewHolder holder) {
        synchronized (this.store) {
            // the holder's constructor checks that the base currency is among the currencies
            new TradeCurrencyNewHolder(holder.getBaseCurrency(), holder.getTradeCurrencies().clone());
            this.store.baseCurrency = holder.getBaseCurrency();
            this.store.currencies.clear();
            this.store.currencies.addAll(List.of(holder.getTradeCurrencies()));
        }
    }

    @Override
    public OracleIniSetting[] loadIniSettings() {
        synchronized (this.store) {
            return this.store.iniSettings.values().toArray(new OracleIniSetting[0]);
        }
    }

    /** Replaces all the settings. */
    @Override
    public void saveIniSettings(OracleIniSetting[] settings) {
        synchronized (this.store) {
            this.store.iniSettings.clear();
            for (OracleIniSetting setting : settings) {
                this.store.iniSettings.put(setting.getKey(), setting);
            }
        }
    }

    @Override
    public FirmInfo[] loadFirms() {
        synchronized (this.store) {
            return this.store.firms.values().toArray(new FirmInfo[0]);
        }
    }

    @Override
    public void saveFirm(FirmInfo firm) {
        synchronized (this.store) {
            this.store.firms.put(firm.getName(), firm);
        }
    }

    // workspaces

    @Override
    public WorkspaceInfo[] loadWorkspaces(String owner, String appName) {
        synchronized (this.store) {
            return this.store.workspaces(owner, appName).toArray(new WorkspaceInfo[0]);
        }
    }

    @Override
    public void renameWorkspace(String owner, String oldName, String newName, String appName) {
        synchronized (this.store) {
            final List<WorkspaceInfo> workspaces = this.store.workspaces(owner, appName);
            final WorkspaceInfo workspace = workspace(workspaces, oldName, owner);
            if (find(workspaces, newName) != null) {
                throw new IllegalArgumentException("workspace already exists: " + newName);
            }
            workspaces.set(workspaces.indexOf(workspace), new WorkspaceInfo(workspace.getWorkspaceId(), newName, workspace.isDefaultWorkspace()));
        }
    }

    @Override
    public void deleteWorkspace(String owner, String workspaceName, String appName) {
        synchronized (this.store) {
            final List<WorkspaceInfo> workspaces = this.store.workspaces(owner, appName);
            workspaces.remove(workspace(workspaces, workspaceName, owner));
        }
    }

    @Override
    public void copyWorkspace(String owner, String workspaceName, String toOwner, String newName, String appName) {
        synchronized (this.store) {
            workspace(this.store.workspaces(owner, appName), workspaceName, owner);
            if (this.store.trader(toOwner) == null) {
                throw new IllegalArgumentException("no trader " + toOwner);
            }
            final List<WorkspaceInfo> target = this.store.workspaces(toOwner, appName);
            if (find(target, newName) == null) {
                target.add(new WorkspaceInfo(this.nextWorkspaceId(), newName, false));
            }
        }
    }

    private int nextWorkspaceId() {
        int id = 0;
        for (List<WorkspaceInfo> workspaces : this.store.workspaces.values()) {
            for (WorkspaceInfo workspace : workspaces) {
                id = Math.max(id, workspace.getWorkspaceId());
            }
        }
        return id + 1;
    }

    @Override
    public void setDefaultWorkspace(String owner, int workspaceId, String appName) {
        synchronized (this.store) {
            final List<WorkspaceInfo> workspaces = this.store.workspaces(owner, appName);
            boolean found = false;
            for (WorkspaceInfo workspace : workspaces) {
                found |= workspace.getWorkspaceId() == workspaceId;
            }
            if (!found) {
                throw new IllegalArgumentException("no workspace with id " + workspaceId + " of " + owner);
            }
            for (int i = 0; i < workspaces.size(); i++) {
                final WorkspaceInfo workspace = workspaces.get(i);
                workspaces.set(i, new WorkspaceInfo(workspace.getWorkspaceId(), workspace.getWorkspaceName(), workspace.getWorkspaceId() == workspaceId));
            }
        }
    }

    private static WorkspaceInfo find(List<WorkspaceInfo> workspaces, String name) {
        for (WorkspaceInfo workspace : workspaces) {
            if (workspace.getWorkspaceName().equals(name)) {
                return workspace;
            }
        }
        return null;
    }

    private static WorkspaceInfo workspace(List<WorkspaceInfo> workspaces, String name, String owner) {
        final WorkspaceInfo workspace = find(workspaces, name);
        if (workspace == null) {
            throw new IllegalArgumentException("no workspace " + name + " of " + owner);
        }
        return workspace;
    }

    // files

    @Override
    public FileInfo[] loadFiles() {
        synchronized (this.store) {
            final List<FileInfo> files = new ArrayList<>();
            for (FileInfoWithContent file : this.store.files.values()) {
                files.add(file.getFileInfo());
            }
            return files.toArray(new FileInfo[0]);
        }
    }

    @Override
    public FileInfo[] loadFileAudit(String path) {
        synchronized (this.store) {
            return this.store.fileAudit.getOrDefault(path, List.of()).toArray(new FileInfo[0]);
        }
    }

    /**
     * The size and digest (SHA-256 in lower-case hex) are those of the content as it was before
     * it was gzipped.
     */
    @Override
    public void uploadFiles(FileInfoWithContent[] files) {
        synchronized (this.store) {
            final Date now = new Date();
            for (FileInfoWithContent file : files) {
                final String path = file.getFileInfo().getPath();
                final byte[] content;
                final String digest;
                try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(file.getContent()))) {
                    content = in.readAllBytes();
                    digest = DictionaryUtils.computeChecksum(content);
                } catch (IOException | NoSuchAlgorithmException e) {
                    throw new IllegalArgumentException("cannot read the gzipped content of " + path, e);
                }
                final FileInfoWithContent stored = this.store.files.get(path);
                final FileInfo info = new FileInfo(path, stored == null ? now : stored.getFileInfo().getCreated(), now, content.length, digest);
                this.store.files.put(path, new FileInfoWithContent(info, file.getContent()));
                this.store.fileAudit.computeIfAbsent(path, p -> new ArrayList<>()).add(0, info);
            }
        }
    }

    @Override
    public FileInfoWithContent[] downloadContents(FileInfo[] files) {
        synchronized (this.store) {
            final List<FileInfoWithContent> result = new ArrayList<>();
            for (FileInfo file : files) {
                result.add(this.file(file.getPath()));
            }
            return result.toArray(new FileInfoWithContent[0]);
        }
    }

    @Override
    public void updatePath(String oldPath, String newPath) {
        synchronized (this.store) {
            final FileInfoWithContent stored = this.file(oldPath);
            if (this.store.files.containsKey(newPath)) {
                throw new IllegalArgumentException("file already exists: " + newPath);
            }
            final FileInfo old = stored.getFileInfo();
            final FileInfo info = new FileInfo(newPath, old.getCreated(), new Date(), old.getSize(), old.getDigest());
            this.store.files.remove(oldPath);
            this.store.files.put(newPath, new FileInfoWithContent(info, stored.getContent()));
            final List<FileInfo> audit = this.store.fileAudit.remove(oldPath);
            audit.add(0, info);
            this.store.fileAudit.put(newPath, audit);
        }
    }

    @Override
    public void deleteFiles(FileInfo[] files) {
        synchronized (this.store) {
            for (FileInfo file : files) {
                this.file(file.getPath());
                this.store.files.remove(file.getPath());
                this.store.fileAudit.remove(file.getPath());
            }
        }
    }

    private FileInfoWithContent file(String path) {
        final FileInfoWithContent file = this.store.files.get(path);
        if (file == null) {
            throw new IllegalArgumentException("no file " + path);
        }
        return file;
    }

    private TraderGroup find(String description) {
        for (TraderGroup group : this.store.groups.values()) {
            if (group.getTraderGroupDescription().equals(description)) {
                return group;
            }
        }
        return null;
    }

    private TraderGroup group(String description) throws AdminGatewayException {
        final TraderGroup group = this.find(description);
        if (group == null) {
            throw new AdminGatewayException(AdminGatewayException.AGE_SQL_ERROR, "no trader group: " + description);
        }
        return group;
    }

    private static int nextId(Map<Integer, ?> byId) {
        return byId.isEmpty() ? 1 : ((TreeMap<Integer, ?>) byId).lastKey() + 1;
    }
}
