package com.obvevex.ostp.clientserver.staticdata;

import com.obvevex.ostp.clientserver.ExchangeInfo;
import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.obvevex.ostp.clientserver.account.ClientAccRecord;
import com.obvevex.ostp.clientserver.account.ClientAccType;
import com.obvevex.ostp.clientserver.admin.Desk;
import com.obvevex.ostp.clientserver.client.Client;
import com.obvevex.ostp.clientserver.client.ClientWithAccounts;
import com.obvevex.ostp.clientserver.currencynew.TradeCurrencyNewHolder;
import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.order.TraderLimitInfo;
import com.obvevex.ostp.clientserver.user.CommissionUserRecord;
import com.obvevex.ostp.clientserver.user.ExchangeAccountRecord;
import com.obvevex.ostp.clientserver.user.GroupVersion;
import com.obvevex.ostp.clientserver.user.RollBackGroup;
import com.obvevex.ostp.clientserver.user.Trader;
import com.obvevex.ostp.clientserver.user.TraderGroup;
import com.obvevex.ostp.clientserver.user.TraderGroupWithKeys;
import com.obvevex.ostp.clientserver.user.TraderINIKey;
import com.obvevex.ostp.clientserver.user.TraderInfoHolder;
import com.obvevex.ostp.clientserver.user.TraderRecord;
import com.obvevex.ostp.clientserver.user.UTIRecord;
import com.obvevex.ostp.clientserver.workspace.WorkspaceInfo;
import com.obvevex.ostp.frontend.fileinfomgt.FileInfo;
import com.obvevex.ostp.frontend.fileinfomgt.FileInfoWithContent;
import com.syvaren.dictionary.util.ObvevexExchange;

import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * The static data server as the admin tool calls it (service "StaticDataService"). Traders and
 * groups are addressed by name or description, clients by institution and accounts by btrieve
 * account. The exceptions declared are the ones the callers handle.
 */
public interface StaticDataServerIF {

    // session

    void updateSession();

    /**
     * Ends the session that updateSession keeps alive.
     */
    void logout();

    // traders

    /**
     * The trader's record (an OracleTraderRecord), or null when there is no such trader.
     */
    TraderRecord getTrader(String traderName) throws AdminGatewayException, RemoteException;

    /**
     * The traders, groups and key sets of the given application (ClientType database id).
     */
    TraderInfoHolder getTraderInfo(int dbAppId) throws AdminGatewayException, RemoteException;

    Trader[] getAllTraders() throws AdminGatewayException, RemoteException;

    /**
     * Inserts the trader when its id is -1, else updates it.
     */
    void saveTraderDetails(Trader trader) throws AdminGatewayException, RemoteException;

    void deleteTrader(Trader trader) throws AdminGatewayException, RemoteException;

    TraderRecord[] getLoggedInTraders() throws AdminGatewayException, RemoteException;

    /**
     * Takes names, whereas getLoggedInTraders returns records.
     */
    void logoutTraders(String[] traderNames) throws AdminGatewayException, RemoteException;

    /**
     * Copies the chosen parts of one trader's profile to the others, for the named application.
     */
    void copyProfile(Trader from, Trader[] to, boolean accounts, boolean workspace, boolean traderGroup, boolean traderPrivileges,
            boolean adminPrivileges, boolean limits, String appName) throws AdminGatewayException, RemoteException;

    /**
     * Takes the same part flags and appName as copyProfile, but removes those parts from each
     * trader.
     */
    void deleteProfile(Trader[] traders, boolean accounts, boolean workspace, boolean traderGroup, boolean traderPrivileges,
            boolean adminPrivileges, boolean limits, String appName) throws AdminGatewayException, RemoteException;

    /**
     * Ids of the traders whose care orders the trader looks after.
     */
    int[] getCaredForByTraders(String traderName) throws AdminGatewayException, RemoteException;

    /**
     * Writes the set that getCaredForByTraders returns as trader ids.
     */
    void saveCareOrderTraders(Trader trader, Trader[] caredFor, Trader[] all) throws AdminGatewayException, RemoteException;

    /**
     * The limits that saveTraderLimits replaces as a whole.
     */
    TraderLimitInfo[] getTraderLimits(String traderName) throws SQLException, RemoteException;

    /**
     * Replaces all the trader's limits.
     */
    void saveTraderLimits(String traderName, TraderLimitInfo[] limits);

    // trader groups

    TraderGroup[] getTraderGroups() throws AdminGatewayException, RemoteException;

    /**
     * Inserts the group when its id is -1, else renames it.
     */
    void saveTraderGroup(TraderGroup group);

    /**
     * The group is named by its description, as in getTradersForGroup.
     */
    void removeTraderGroup(String groupDescription) throws AdminGatewayException, RemoteException;

    /**
     * Creates the groups that hold the connection objects, when missing.
     */
    void createSystemGroups() throws SQLException, RemoteException;

    /**
     * Ids of the traders in the group; "" gives the traders in any group.
     */
    int[] getTradersForGroup(String groupDescription) throws AdminGatewayException, RemoteException;

    /**
     * Takes trader names, whereas getTradersForGroup returns trader ids.
     */
    void saveTradersForGroup(String groupDescription, String[] traderNames);

    RollBackGroup[] loadRollBackGroups();

    /**
     * The versionId of each entry is what commitRollBackGroup takes.
     */
    GroupVersion[] loadRollBackGroupVersions(String groupDescription);

    void commitRollBackGroup(String groupDescription, int versionId, String option);

    // group settings

    TraderINIKey[] getTraderGroupINIValues(String groupDescription);

    TraderGroupWithKeys[] getAllTraderINIValues();

    /**
     * Writes the keys that getTraderGroupINIValues returns for the group.
     */
    void saveINIValues(String groupDescription, TraderINIKey[] keys, int settingsType);

    /**
     * Takes the same settingsType as saveINIValues.
     */
    void resetINIValues(String groupDescription, int settingsType);

    void applySettingToAllGroups(String keyName, String value);

    /**
     * Both groups are named by description, the source first.
     */
    void copyUserSettings(String fromGroupDescription, String toGroupDescription);

    // connection objects (GLConnection, FailOverConfig, PriceServiceConfig)

    Object[] getConnectionObjects(String groupName, String propsGroupName) throws SQLException, RemoteException;

    /**
     * Takes a ConnectionObjectConfig, so a GLConnection is passed as one.
     */
    void createConnectionObject(ConnectionObjectConfig config) throws SQLException, RemoteException;

    void saveConnectionObject(ConnectionObjectConfig config) throws SQLException, RemoteException;

    /**
     * Removes every config in the array in one call.
     */
    void deleteConnectionObjects(ConnectionObjectConfig[] configs);

    // desks

    Desk[] getDesks();

    /**
     * Desks are addressed by description alone; no id is passed.
     */
    void saveDesk(String deskDesc);

    void deleteDesk(String deskDesc);

    /**
     * Puts each trader on the desk at the same index.
     */
    void saveTradersDesks(String[] traderNames, String[] deskDescs);

    // clients and accounts

    /**
     * Clients whose institution matches clientText, or with an account matching accountText, with
     * their accounts; at most limit.
     */
    ClientWithAccounts[] getClientAccounts(String clientText, String accountText, int limit) throws SQLException, RemoteException;

    /**
     * As above, among the accounts the named trader may use.
     */
    ClientWithAccounts[] getClientAccounts(String traderName, String clientText, String accountText, int limit)
            throws SQLException, RemoteException;

    ClientAccType[] getClientAccountTypes() throws AdminGatewayException, RemoteException;

    Client getClient(String institution);

    void saveClient(Client client);

    void deleteClient(String institution);

    ClientAcc getClientAccount(String btrieveAccount);

    void saveClientAccount(ClientAcc account);

    void deleteClientAccount(String btrieveAccount);

    void addTraderAccounts(String traderName, String[] btrieveAccounts);

    void removeTraderAccounts(String traderName, String[] btrieveAccounts);

    void removeAllTraderAccounts(String traderName) throws SQLException, RemoteException;

    /**
     * The accounts the trader may use.
     */
    ClientAccRecord[] getClientAccProfile(String traderName);

    /**
     * The records that saveTraderExchangeAccounts takes for the same trader.
     */
    ExchangeAccountRecord[] loadTraderExchangeAccounts(String traderName);

    void saveTraderExchangeAccounts(String traderName, ExchangeAccountRecord[] records);

    /**
     * The records that saveUTIs takes for the same trader.
     */
    UTIRecord[] loadUTIs(String traderName);

    void saveUTIs(String traderName, UTIRecord[] utis);

    /**
     * The trader's commission and carry rates: a record for each instrument of every exchange,
     * with no rates where none is set.
     */
    CommissionUserRecord[] loadTraderCommissions(String traderName);

    /**
     * Replaces the trader's rates with the records given.
     */
    void saveTraderCommissions(String traderName, CommissionUserRecord[] commissions);

    // exchanges and instruments

    ExchangeInfo[] getExchangeInfos() throws SQLException, RemoteException;

    SLCInstrumentInfo[] getInstruments(ObvevexExchange exchange) throws SQLException, RemoteException;

    // other admin data

    TradeCurrencyNewHolder loadTradeCurrencies();

    /**
     * Takes the holder shape that loadTradeCurrencies returns.
     */
    void saveTradeCurrencies(TradeCurrencyNewHolder holder);

    OracleIniSetting[] loadIniSettings();

    void saveIniSettings(OracleIniSetting[] settings);

    FirmInfo[] loadFirms();

    /**
     * Inserts or updates the firm of that name.
     */
    void saveFirm(FirmInfo firm);

    // workspaces of a trader, in the application named by appName (a ClientType name)

    WorkspaceInfo[] loadWorkspaces(String owner, String appName);

    /**
     * Workspaces are addressed by owner and name within appName.
     */
    void renameWorkspace(String owner, String oldName, String newName, String appName);

    void deleteWorkspace(String owner, String workspaceName, String appName);

    /**
     * Copies the owner's workspace to the other trader under newName, replacing a workspace of
     * that name there.
     */
    void copyWorkspace(String owner, String workspaceName, String toOwner, String newName, String appName);

    /**
     * Unlike the other workspace calls, this one takes the workspace id, not its name.
     */
    void setDefaultWorkspace(String owner, int workspaceId, String appName);

    // files kept by the server, by path

    FileInfo[] loadFiles();

    /**
     * The versions the file at that path has had, newest first.
     */
    FileInfo[] loadFileAudit(String path);

    /**
     * Stores each file's gzipped content at its path, as a new file or a new version.
     */
    void uploadFiles(FileInfoWithContent[] files);

    /**
     * Returns content for the FileInfo entries given, which come from loadFiles or loadFileAudit.
     */
    FileInfoWithContent[] downloadContents(FileInfo[] files);

    /**
     * Paths are what files are addressed by, as in uploadFiles and loadFileAudit.
     */
    void updatePath(String oldPath, String newPath);

    void deleteFiles(FileInfo[] files);
}
