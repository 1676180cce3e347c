/*
 * Builds the admin tool's main tabbed pane, adding one tab for each privilege flag that AdminTool
 * holds, in a fixed order. Panels that later calls must reach are kept in fields; the rest are
 * created inline and dropped. The trader groups panel acts as a nested container: the connections
 * and price service panels become tabs inside it, not inside this pane. So the config selectors
 * first pick the inner tab and then hand the config to that panel. Fields stay null when their
 * condition fails, and the config selectors and both refresh methods then do nothing.
 */
package app.admin;

import com.obvevex.admin.admintool.panels.location.LocationPanel;
import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.user.TraderGroup;

import javax.swing.JTabbedPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tabbed Pane for AdminTool application.
 * 
 */
public class AdminTabbedPane extends JTabbedPane {

    private static final long serialVersionUID = -978142868850108580L;

    private static final Logger logger = LoggerFactory.getLogger(AdminTabbedPane.class);

    private TraderEditorPanel traders;

    private LogoutTradersPanel logoutTraders;

    private WorkspaceManagerPanel workspaces;

    private FileManagerPanel fileManager;

    private CareOrderTradersPanel careOrderTraders;

    private FailOverEditorPanel connections;

    private PriceServicePanel priceServices;

    private GroupManagerPanel tradeGroups;

    private CurrencyPanel currencies;

    private OracleIniSettingsPanel oracleIni;

    private LocationPanel deskSetup;

    public AdminTabbedPane() {
        // firms
        if (AdminTool.hasFirmsPrivilege) {
            super.addTab("Firms", new FirmPanel());
        }

        // careOrderTraders
        if (AdminTool.hasCareOrderPrivilege) {
            careOrderTraders = new CareOrderTradersPanel();
            super.addTab("Care Order Traders", careOrderTraders);
        }

        // clients
        if (AdminTool.hasClientPrivilege) {
            // Only the client tab is guarded: a failure while building it shows an error dialog
            // and is logged, and the tabs after it are still added.
            try {
                super.addTab("Clients", new ClientsPanel());
            } catch (Exception e) {
                ErrorDialog.showError(AdminTool.getInstance(), "Client Tab", new StringBuilder().append("Failed to load client tab : ").append(e.getMessage()).toString(), e);
                logger.error(e.getMessage(), e);
            }
        }

        // logoutTraders
        if (AdminTool.hasLogoutPrivilege) {
            logoutTraders = new LogoutTradersPanel();
            super.addTab("Logout Traders", logoutTraders);
        }

        // workspaces
        if (AdminTool.hasWorkspacePrivilege) {
            workspaces = new WorkspaceManagerPanel();
            super.addTab("Workspace Manager", workspaces);
        }

        // file manager
        if (AdminTool.hasFileInfoPrivilege) {
            fileManager = new FileManagerPanel();
            super.addTab("File Manager", fileManager);
        }

        // copyDelete
        if (AdminTool.hasProfilePrivilege) {
            super.addTab("Profile Management", new CopyDeletePanel());
        }

        // traders
        if (AdminTool.hasTraderPrivilege) {
            traders = new TraderEditorPanel();
            super.addTab("Traders", traders);
            // The traders tab becomes the starting selection when present; the addTab calls that
            // follow leave that selection in place.
            setSelectedComponent(traders);
        }

        // traderLimits
        if (AdminTool.hasTraderLimitsPrivilege) {
            super.addTab("Trader Limits", new TraderLimitsPanel());
        }

        // tradeGroups requires userSettingKeys
        if (AdminTool.hasGroupPrivilege && TraderSettingsPanel.hasUserSettingKeys()) {
            tradeGroups = new GroupManagerPanel();
            super.addTab("Trader Groups", tradeGroups);
            AdminTool.createSystemGroups();

            // connections requires tradeGroups
            if (PriceServicePanel.hasPriceFeedConnection()) {
                connections = new FailOverEditorPanel();
                tradeGroups.addTab("Connections", connections);
                // priceServices requires tradeGroups
                priceServices = new PriceServicePanel();
                tradeGroups.addTab("Price Service", priceServices);
            }
        }

        // currencies
        if (AdminTool.hasTradeCurrencyPrivilege) {
            currencies = new CurrencyPanel();
            super.addTab("Trade Currencies", currencies);
        }

        // oracleIniSettings
        if (AdminTool.hasOracleIniPrivilege) {
            oracleIni = new OracleIniSettingsPanel();
            super.addTab("Oracle Ini Settings", oracleIni);
        }

        // deskSetup
        if (AdminTool.hasDeskSetupPrivilege) {
            deskSetup = new LocationPanel(AdminTool.getTraderArray());
            super.addTab("Desk Setup", deskSetup);
        }
    }

    /**
     * Select the tab for tradegroups and show the price config panel.
     * 
     * @param config
     *            to show
     */
    public final void selectPriceServiceConfig(PriceServiceConfig config) {
        // priceServices is null when the group or price feed conditions failed in the constructor,
        // and the call then does nothing.
        if (priceServices != null) {
            tradeGroups.selectTab(priceServices);
            priceServices.setConfig(config);
        }
    }

    /**
     * Select the tab for tradegroups and show the failover config panel.
     * 
     * @param config
     *            to show
     */
    public final void selectFailOverConfig(FailOverConfig config) {
        // connections is created alongside priceServices, so it is null in the same cases, and the
        // call then does nothing.
        if (connections != null) {
            tradeGroups.selectTab(connections);
            connections.selectConfig(config);
        }
    }

    /**
     * Select the tab for tradegroups and show the trade group panel.
     * 
     * @param group
     *            to show
     */
    public final void selectTraderGroup(TraderGroup group) {
        // Unlike the config selectors, this selects tradeGroups itself as a tab of this pane
        // before showing the group.
        setSelectedComponent(tradeGroups);
        tradeGroups.showGroup(group);
    }

    /**
     * Refresh the price service data.
     */
    public final void refreshPriceServices() {
        if (priceServices != null) {
            priceServices.refresh();
        }
    }

    /**
     * Refresh the failover config data.
     */
    public final void refreshConnections() {
        if (connections != null) {
            connections.reload();
        }
    }

    /**
     * Get the trader editor panel.
     * 
     * @return the trader editor
     */
    public final TraderEditorPanel getTraders() {
        // Returns null when the trader privilege was missing at construction.
        return traders;
    }

}
