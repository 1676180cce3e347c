package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.clientserver.user.Trader;
import com.obvevex.ostp.clientserver.user.TraderGroup;
import com.obvevex.ostp.clientserver.user.TraderINIKey;
import com.obvevex.ostp.configuration.PropertiesConfig;
import com.obvevex.ostp.configuration.PropertiesFileSource;
import com.sungard.valdilator.rpc.RpcClient;
import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.net.ssl.SSLContext;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.SessionKeys;
import standin.SignOnStandIn;
import standin.StandIns;
import standin.StaticDataStandIn;

/**
 * The jobs of the Trader Groups tab (with its Connections and Price Service sub-tabs), done in the
 * running admin tool, signed in as ADMIN against the stand-in servers. Each result is read back
 * through a new session to the static data server, as the tool reads it after a restart. The
 * dialogs the jobs open are answered as a user would. AdminTool keeps one static data connection
 * per process, so the jobs share one login and run in order. Needs a display (HEADLESS=false).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TraderGroupsTabTest {

    private static StaticDataStandIn staticData;
    private static SignOnStandIn signOn;
    private static GroupManagerPanel groups;
    private static Thread dialogWatcher;
    private static volatile boolean watching = true;

    /** How the next dialogs are answered, in order; a dialog no answer takes is closed. */
    private static final ConcurrentLinkedQueue<Answer> answers = new ConcurrentLinkedQueue<>();
    /** The texts of the dialogs shown during the current test. */
    private static final List<String> messages = new CopyOnWriteArrayList<>();

    private static final class Answer {
        final Predicate<JDialog> takes;
        final Consumer<JDialog> action;

        Answer(Predicate<JDialog> takes, Consumer<JDialog> action) {
            this.takes = takes;
            this.action = action;
        }
    }

    @BeforeAll
    static void signInAsAdmin() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "AdminTool needs a display");

        final File keyStore = StandIns.createKeyStore(new File(Files.createTempDirectory("standin").toFile(), "localhost.jks"));
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", StandIns.KEY_STORE_PASSWORD);
        final SSLContext ssl = StandIns.sslContext(keyStore);
        staticData = StaticDataStandIn.start(0, ssl);
        signOn = new SignOnStandIn(0, ssl, StandIns.files(staticData.getPort()));
        signOn.start();

        DictionaryUtils.initialize(new File("."), new PropertiesFileSource("./config/application.properties"));
        AppletProperties.configureApplet("https://localhost:" + signOn.getPort() + "/");
        System.setProperty("config.file", AppletProperties.buildPathUrl(AppConfig.AdminTool));

        startWatchingDialogs();
        final Credentials credentials = signIn("admin", "admin");
        SwingUtilities.invokeAndWait(() -> {
            try {
                new StatusPanel(AppConfig.AdminTool.createConnectionListener()).startLogin(credentials);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        waitFor(() -> AdminTool.getInstance() != null && AdminTool.getInstance().isShowing());
        waitFor(() -> find(AdminTool.getInstance().getContentPane(), GroupManagerPanel.class) != null);
        groups = find(AdminTool.getInstance().getContentPane(), GroupManagerPanel.class);
    }

    @AfterAll
    static void stop() throws InterruptedException {
        watching = false;
        if (dialogWatcher != null) {
            dialogWatcher.join();
        }
        if (signOn != null) {
            signOn.stop();
            staticData.stop();
        }
    }

    @BeforeEach
    void clearMessages() {
        messages.clear();
        answers.clear();
    }

    @Test
    @Order(1)
    void allocateTradersToAGroupShowingAllOrOnlyUngroupedTraders() throws Exception {
        select("Brokers");
        final TraderGroupEditorPanel allocation = (TraderGroupEditorPanel) groups.allocationPanel;
        final TransferPanel transfer = find(allocation, TransferPanel.class);
        // TRADER2 has no group, so only it is offered; Show All Traders offers every trader
        assertEquals(List.of("TRADER2"), names(transfer.leftFiltered));
        edt(() -> allocation.showAllCheckBox.doClick());
        assertEquals(4, transfer.leftFiltered.size());
        edt(() -> allocation.showAllCheckBox.doClick());

        edt(() -> {
            transfer.leftList.setSelectedIndex(0);
            transfer.moveRightButton.doClick();
        });
        answer(message("Assign the following 2 traders to group Brokers?"), option("Yes"));
        clickButton(groups.allocationTab, "Save Group");

        assertTrue(messages.contains("Changes saved for group Brokers"), messages.toString());
        assertEquals(List.of(3, 4), ids(server().getTradersForGroup("Brokers")));
    }

    @Test
    @Order(2)
    void groupSettingsShowTheGroupValueOrTheDefaultAndAreSavedOnlyWhenValid() throws Exception {
        select("Traders");
        final TraderSettingsPanel settings = (TraderSettingsPanel) groups.settingsPanel;
        assertEquals("10", key(settings, "DEPTH_LEVEL_MAX").getValue());
        assertEquals("Functionality", key(settings, "DEPTH_LEVEL_MAX").getKeySector());
        assertEquals("PS-MAIN", key(settings, "PRICE_SERVICE").getValue());
        assertEquals("false", key(settings, "CLOCK_ENABLED").getValue());
        assertEquals("0,0,255", valueIn("Brokers", "KOE_BUY_COLOUR"));

        edit(settings, "DEPTH_LEVEL_MAX", "15");
        final JCheckBox clock = new JCheckBox();
        clock.setSelected(true);
        edit(settings, "CLOCK_ENABLED", clock);
        clickButton(groups.settingsTab, "Save Group");
        assertTrue(messages.contains("Changes saved for group Traders"), messages.toString());
        assertEquals("15", valueIn("Traders", "DEPTH_LEVEL_MAX"));
        assertEquals("true", valueIn("Traders", "CLOCK_ENABLED"));

        // a value UserSettings cannot read is not saved
        edit(settings, "DEPTH_LEVEL_MAX", "many");
        clickButton(groups.settingsTab, "Save Group");
        assertTrue(messages.get(messages.size() - 1).startsWith("The supplied configuration file was not saved"), messages.toString());
        assertEquals("15", valueIn("Traders", "DEPTH_LEVEL_MAX"));
        edit(settings, "DEPTH_LEVEL_MAX", "15");
    }

    @Test
    @Order(3)
    void leavingAGroupWithUnsavedChangesAsksToSaveDiscardOrCancel() throws Exception {
        final TraderSettingsPanel settings = (TraderSettingsPanel) groups.settingsPanel;
        edit(settings, "DEPTH_LEVEL_MAX", "16");

        answer(message("Some changes have not been saved for group Traders"), option("Cancel"));
        select("Brokers");
        assertEquals("Traders", selected().getTraderGroupDescription());
        assertEquals("16", key(settings, "DEPTH_LEVEL_MAX").getValue());

        answer(message("Some changes have not been saved for group Traders"), option("No"));
        select("Brokers");
        assertEquals("Brokers", selected().getTraderGroupDescription());
        assertEquals("15", valueIn("Traders", "DEPTH_LEVEL_MAX"));

        select("Traders");
        edit(settings, "DEPTH_LEVEL_MAX", "17");
        answer(message("Some changes have not been saved for group Traders"), option("Yes"));
        select("Brokers");
        assertEquals("17", valueIn("Traders", "DEPTH_LEVEL_MAX"));
    }

    @Test
    @Order(4)
    void applyOneSettingToAllGroups() throws Exception {
        select("Traders");
        final KeySettingNode node = node((TraderSettingsPanel) groups.settingsPanel, "DEPTH_LEVEL_MAX");
        answer(message("Are you sure you want to apply this setting to all groups?"), option("Yes"));
        edt(() -> ((JButton) node.getColumnValue(3)).doClick());
        assertEquals("17", valueIn("Brokers", "DEPTH_LEVEL_MAX"));
    }

    @Test
    @Order(5)
    void importTheSettingsOfAnotherGroup() throws Exception {
        select("Brokers");
        final TraderGroup traders = group("Traders");
        answer(message("Select a group to import from:"), dialog -> {
            final JOptionPane pane = find(dialog, JOptionPane.class);
            pane.setInputValue(traders);
            pane.setValue(JOptionPane.OK_OPTION);
        });
        answer(message("using group Traders?"), option("Yes"));
        clickButton(groups.settingsTab, "<html><P ALIGN=CENTER>Import Settings<br>(Group)</P></html>");

        assertTrue(messages.contains("Settings for trader group Brokers imported and saved successfully."), messages.toString());
        assertEquals("PS-MAIN", valueIn("Brokers", "PRICE_SERVICE"));
        assertNull(valueIn("Brokers", "KOE_BUY_COLOUR"));
        assertEquals("PS-MAIN", key((TraderSettingsPanel) groups.settingsPanel, "PRICE_SERVICE").getValue());
    }

    @Test
    @Order(6)
    void exportSettingsToAFileAndImportThemIntoAGroup() throws Exception {
        select("Traders");
        final File file = new File(Files.createTempDirectory("settings").toFile(), "traders.properties");
        answer(dialog -> find(dialog, JFileChooser.class) != null, choose(file));
        clickButton(groups.settingsTab, "Export Settings");
        final String exported = Files.readString(file.toPath());
        assertTrue(exported.contains("DEPTH_LEVEL_MAX=17"), exported);
        assertTrue(exported.contains("PRICE_SERVICE=PS-MAIN"), exported);
        assertTrue(exported.contains("PS-MAIN.0=EUREX|FO-PRICES|FUTURE,OPTION"), exported);

        select("Brokers");
        answer(dialog -> find(dialog, JFileChooser.class) != null, choose(file));
        answer(message("from file traders.properties?"), option("Yes"));
        clickButton(groups.settingsTab, "<html><P ALIGN=CENTER>Import Settings<br>(File)</P></html>");
        assertTrue(messages.contains("Settings for trader group Brokers imported and saved successfully."), messages.toString());
        assertEquals("17", valueIn("Brokers", "DEPTH_LEVEL_MAX"));
        assertEquals("true", valueIn("Brokers", "CLOCK_ENABLED"));
    }

    @Test
    @Order(7)
    void resetAGroupToTheDefaults() throws Exception {
        select("Brokers");
        answer(message("Are you sure you want to reset all settings for group Brokers"), option("Yes"));
        clickButton(groups.settingsTab, "Reset Settings");
        assertNull(valueIn("Brokers", "DEPTH_LEVEL_MAX"));
        assertEquals("0", key((TraderSettingsPanel) groups.settingsPanel, "DEPTH_LEVEL_MAX").getValue());
    }

    @Test
    @Order(8)
    void rollBackAGroupToAnEarlierVersion() throws Exception {
        select("Traders");
        answer(dialog -> dialog instanceof RollBackGroupDialog, dialog -> {
            final List<JComboBox> combos = findAll(dialog, JComboBox.class);
            // the group combo holds the selected group; the first version is the seeded one
            combos.get(1).setSelectedIndex(0);
            findButton(dialog, "Ok").doClick();
        });
        clickButton(groups.settingsTab, "RollBack Group");
        assertEquals("10", valueIn("Traders", "DEPTH_LEVEL_MAX"));
        assertNull(valueIn("Traders", "CLOCK_ENABLED"));
        assertEquals("10", key((TraderSettingsPanel) groups.settingsPanel, "DEPTH_LEVEL_MAX").getValue());
    }

    @Test
    @Order(9)
    void newGroupsAreUpperCasedAndUniqueAndCanBeDeleted() throws Exception {
        answer(message("Please enter a name for the new group"), input("equity desk"));
        clickButton(groups.allocationTab, "New Group");
        assertTrue(messages.contains("New group EQUITY DESK created."), messages.toString());
        assertNotNull(serverGroup("EQUITY DESK"));
        assertEquals("EQUITY DESK", selected().getTraderGroupDescription());

        answer(message("Please enter a name for the new group"), input("Equity Desk"));
        clickButton(groups.allocationTab, "New Group");
        assertTrue(messages.contains("The group already exists.\nPlease use another ID or amend the existing Group."), messages.toString());

        answer(message("Are you sure you want to remove group EQUITY DESK?"), option("Yes"));
        clickButton(groups.allocationTab, "Delete Group");
        assertNull(serverGroup("EQUITY DESK"));
        assertFalse(comboGroups().contains("EQUITY DESK"));
    }

    @Test
    @Order(10)
    void connectionsAreCreatedReorderedSavedAndNotDeletedWhileInUse() throws Exception {
        final FailOverEditorPanel editor = find(groups, FailOverEditorPanel.class);
        final ConnectionPanel failOvers = editor.failOverPanel;
        final ConnectionPanel connections = editor.connectionsPanel;
        edt(() -> groups.selectTab(editor));
        selectRow(failOvers, "FO-PRICES");
        assertEquals(List.of("FO-PRICES.LONDON", "FO-PRICES.PARIS"), rows(connections));
        // the group's own transport type, not also the default one
        assertEquals(List.of("FO-PRICES.ClientTransportType=SOCKET_SECURE"), properties(failOvers));

        answer(dialog -> dialog instanceof NewConnectionDialog, dialog -> {
            find(dialog, JTextField.class).setText("ROME");
            findButton(dialog, "OK").doClick();
        });
        edt(() -> connections.createButton.doClick());
        assertEquals(List.of("FO-PRICES.LONDON", "FO-PRICES.PARIS", "FO-PRICES.ROME"), rows(connections));

        selectRow(connections, "FO-PRICES.ROME");
        edt(() -> {
            final JTable properties = find(connections, ValueTable.class);
            for (int row = 0; row < properties.getRowCount(); row++) {
                if ("Host".equals(properties.getValueAt(row, 0))) {
                    properties.setValueAt("gateway-rome", row, 2);
                }
            }
        });
        assertTrue(properties(connections).contains("FO-PRICES.ROME.Host=gateway-rome"), properties(connections).toString());
        edt(() -> connections.copyButton.doClick());
        assertEquals(List.of("FO-PRICES.LONDON", "FO-PRICES.ROME", "FO-PRICES.PARIS"), rows(connections));
        clickButton(editor, "Save");
        assertEquals("LONDON,ROME,PARIS", connectionObject("Failover Group", "FO-PRICES").getProp("FO-PRICES.Connections"));
        assertEquals("gateway-rome", connectionObject("Connection Group", "FO-PRICES.ROME").getProp("FO-PRICES.ROME.Host"));

        // in use by the failover group FO-PRICES
        selectRow(connections, "FO-PRICES.LONDON");
        answer(message("Really delete the selected 1 connection object(s)?"), option("Yes"));
        edt(() -> connections.deleteButton.doClick());
        assertTrue(messages.get(messages.size() - 1).startsWith("Cannot delete FO-PRICES.LONDON because it is in use"), messages.toString());
        assertNotNull(connectionObject("Connection Group", "FO-PRICES.LONDON"));
    }

    @Test
    @Order(11)
    void priceServicesAreFilteredCreatedEditedValidatedSavedAndDeleted() throws Exception {
        final PriceServicePanel panel = find(groups, PriceServicePanel.class);
        final PriceServiceConfigPanel list = panel.configList;
        final PriceServiceItemsPanel items = find(panel, PriceServiceItemsPanel.class);
        edt(() -> groups.selectTab(panel));
        assertEquals(List.of("PS-MAIN"), listed(list));
        typeFilter(list, "XYZ");
        assertEquals(List.of(), listed(list));
        typeFilter(list, "");

        answer(dialog -> dialog instanceof NameInputDialog, dialog -> {
            find(dialog, JTextField.class).setText("PS_TWO");
            findButton(dialog, "OK").doClick();
        });
        clickButton(list, "Create");
        assertEquals("PS_TWO", ((PriceServiceConfig) list.configList.getSelectedValue()).getName());
        assertNotNull(connectionObject("Price Service Group", "PS_TWO"));

        // an item without an exchange is refused
        clickButton(items, "Add");
        answer(message("No exchange selected"), option("OK"));
        edt(() -> panel.saveButton.doClick());
        assertTrue(messages.contains("No exchange selected"), messages.toString());
        assertEquals(0, ((PriceServiceConfig) connectionObject("Price Service Group", "PS_TWO")).getConfigItems().length);
        // leaving the tab with the unsaved item asks first
        answer(message("Unsaved changes detected. Save changes?"), option("Cancel"));
        edt(() -> groups.tabbedPane.setSelectedIndex(0));
        assertSame(panel, groups.tabbedPane.getSelectedComponent());

        edt(() -> {
            final JComboBox exchange = new JComboBox(new Object[] { "EUREX" });
            items.table.setValueAt(exchange, 0, 0);
            items.table.setValueAt(new FailOverConfig("FO-PRICES"), 0, 1);
        });
        assertEquals(Boolean.TRUE, items.table.getValueAt(0, 2));
        edt(() -> panel.saveButton.doClick());
        assertEquals("EUREX|FO-PRICES|FUTURE,FUTURE_INDEX,OPTION,OPTION_FUTURE,STRATEGY,INDEX,CASH,CURRENCY",
            connectionObject("Price Service Group", "PS_TWO").getProp("PS_TWO.0"));

        // PS-MAIN is the price service of group Traders
        edt(() -> list.showConfig(new PriceServiceConfig("PS-MAIN")));
        answer(message("Really delete the price service configuration PS-MAIN?"), option("Yes"));
        clickButton(list, "Delete");
        assertTrue(messages.get(messages.size() - 1).startsWith("Cannot delete PS-MAIN because it is in use"), messages.toString());
        assertNotNull(connectionObject("Price Service Group", "PS-MAIN"));

        edt(() -> list.showConfig(new PriceServiceConfig("PS_TWO")));
        answer(message("Really delete the price service configuration PS_TWO?"), option("Yes"));
        clickButton(list, "Delete");
        assertNull(connectionObject("Price Service Group", "PS_TWO"));
        assertEquals(List.of("PS-MAIN"), listed(list));
    }

    // ---- the tool

    private static void select(String description) throws Exception {
        final TraderGroup group = group(description);
        edt(() -> groups.groupCombo.setSelectedItem(group));
    }

    private static TraderGroup group(String description) {
        for (int i = 0; i < groups.groupCombo.getItemCount(); i++) {
            final TraderGroup group = (TraderGroup) groups.groupCombo.getItemAt(i);
            if (group.getTraderGroupDescription().equals(description)) {
                return group;
            }
        }
        throw new AssertionError("no group " + description + " in " + comboGroups());
    }

    private static List<String> comboGroups() {
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < groups.groupCombo.getItemCount(); i++) {
            names.add(groups.groupCombo.getItemAt(i).toString());
        }
        return names;
    }

    private static TraderGroup selected() {
        return (TraderGroup) groups.groupCombo.getSelectedItem();
    }

    private static KeySettingNode node(TraderSettingsPanel settings, String keyName) {
        for (Object row : settings.rows) {
            if (row instanceof KeySettingNode && ((TraderINIKey) ((KeySettingNode) row).getUserObject()).getKeyName().equals(keyName)) {
                return (KeySettingNode) row;
            }
        }
        throw new AssertionError("no setting " + keyName);
    }

    private static TraderINIKey key(TraderSettingsPanel settings, String keyName) {
        return (TraderINIKey) node(settings, keyName).getUserObject();
    }

    /** Enters a value in the Value column, as its editor hands it to the table. */
    private static void edit(TraderSettingsPanel settings, String keyName, Object value) throws Exception {
        edt(() -> {
            settings.tree.setAllExpanded(true);
            final KeySettingNode node = node(settings, keyName);
            for (int row = 0; row < settings.tree.getRowCount(); row++) {
                if (settings.tree.getValueAt(row, 0) == node) {
                    settings.tree.setValueAt(value, row, 2);
                    return;
                }
            }
            throw new AssertionError("no row for " + keyName);
        });
    }

    private static void selectRow(ConnectionPanel panel, String name) throws Exception {
        edt(() -> {
            final List<String> rows = rows(panel);
            panel.table.changeSelection(rows.indexOf(name), 0, false, false);
        });
    }

    private static List<String> rows(ConnectionPanel panel) {
        final List<String> rows = new ArrayList<>();
        for (int i = 0; i < panel.table.getRowCount(); i++) {
            rows.add(((ConnectionObjectConfig) ((ca.odell.glazedlists.swing.EventTableModel) panel.table.getModel()).getElementAt(i)).getName());
        }
        return rows;
    }

    private static List<String> properties(ConnectionPanel panel) {
        final List<String> properties = new ArrayList<>();
        for (Object property : panel.selectedProps) {
            if (((com.obvevex.ostp.clientserver.admin.KeyValuePairStrings) property).getKey().endsWith("Host")
                || ((com.obvevex.ostp.clientserver.admin.KeyValuePairStrings) property).getKey().endsWith("TransportType")) {
                properties.add(property.toString());
            }
        }
        return properties;
    }

    private static List<String> listed(PriceServiceConfigPanel list) {
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < list.configList.getModel().getSize(); i++) {
            names.add(list.configList.getModel().getElementAt(i).toString());
        }
        return names;
    }

    private static void typeFilter(PriceServiceConfigPanel list, String text) throws Exception {
        edt(() -> {
            final JTextField field = list.configBox.getTextField();
            field.setText(text);
            final KeyEvent released = new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_Z, 'Z');
            for (java.awt.event.KeyListener listener : field.getKeyListeners()) {
                listener.keyReleased(released);
            }
        });
    }

    private static List<String> names(List traders) {
        final List<String> names = new ArrayList<>();
        for (Object trader : traders) {
            names.add(((Trader) trader).getTrader());
        }
        return names;
    }

    private static List<Integer> ids(int[] ids) {
        final List<Integer> list = new ArrayList<>();
        Arrays.stream(ids).sorted().forEach(list::add);
        return list;
    }

    private static void clickButton(Container root, String text) throws Exception {
        final AbstractButton button = findButton(root, text);
        edt(button::doClick);
    }

    private static AbstractButton findButton(Container root, String text) {
        for (AbstractButton button : findAll(root, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static <T> T find(Container root, Class<T> type) {
        final List<T> all = findAll(root, type);
        return all.isEmpty() ? null : all.get(0);
    }

    private static <T> List<T> findAll(Container root, Class<T> type) {
        final List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(findAll((Container) c, type));
            }
        }
        return found;
    }

    // ---- the server, read through a new session as after a restart of the tool

    private static StaticDataServerIF server() throws Exception {
        final Properties properties = new Properties();
        properties.setProperty("ValdilatorService.ClientTransportType", "WEBSOCKET_SECURE");
        properties.setProperty("ValdilatorService.Host", "localhost");
        properties.setProperty("ValdilatorService.Port", String.valueOf(staticData.getPort()));
        return (StaticDataServerIF) new UserSession(RpcClient.create("DEMO\\ADMIN", SessionKeys.issue("ADMIN"),
            new PropertiesConfig("", properties), "StaticDataService", "AdminTool", StaticDataServerIF.class, (from, to) -> {})).getSession();
    }

    private static String valueIn(String group, String keyName) throws Exception {
        for (TraderINIKey key : server().getTraderGroupINIValues(group)) {
            if (key.getKeyName().equals(keyName)) {
                return key.getValue();
            }
        }
        return null;
    }

    private static TraderGroup serverGroup(String description) throws Exception {
        for (TraderGroup group : server().getTraderGroups()) {
            if (group.getTraderGroupDescription().equals(description)) {
                return group;
            }
        }
        return null;
    }

    private static ConnectionObjectConfig connectionObject(String group, String name) throws Exception {
        final Map<String, String> props = new HashMap<>();
        props.put("Connection Group", "Connection Props");
        props.put("Failover Group", "Failover Props");
        props.put("Price Service Group", "Price Service Props");
        for (Object config : server().getConnectionObjects(group, props.get(group))) {
            if (((ConnectionObjectConfig) config).getName().equals(name)) {
                return (ConnectionObjectConfig) config;
            }
        }
        return null;
    }

    // ---- the dialogs

    private static void answer(Predicate<JDialog> takes, Consumer<JDialog> action) {
        answers.add(new Answer(takes, action));
    }

    private static Predicate<JDialog> message(String part) {
        return dialog -> {
            final JOptionPane pane = find(dialog, JOptionPane.class);
            return pane != null && text(pane).contains(part);
        };
    }

    private static Consumer<JDialog> option(String label) {
        return dialog -> {
            final JOptionPane pane = find(dialog, JOptionPane.class);
            if (pane.getOptions() != null) {
                for (Object option : pane.getOptions()) {
                    if (label.equals(option.toString())) {
                        pane.setValue(option);
                        return;
                    }
                }
            }
            pane.setValue(List.of("Yes", "No", "Cancel").indexOf(label) < 0 ? JOptionPane.OK_OPTION : List.of("Yes", "No", "Cancel").indexOf(label));
        };
    }

    private static Consumer<JDialog> input(String text) {
        return dialog -> {
            final JOptionPane pane = find(dialog, JOptionPane.class);
            pane.setInputValue(text);
            pane.setValue(JOptionPane.OK_OPTION);
        };
    }

    private static Consumer<JDialog> choose(File file) {
        return dialog -> {
            final JFileChooser chooser = find(dialog, JFileChooser.class);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        };
    }

    private static String text(JOptionPane pane) {
        final Object message = pane.getMessage();
        if (message instanceof Container) {
            final StringBuilder text = new StringBuilder();
            for (javax.swing.text.JTextComponent part : findAll((Container) message, javax.swing.text.JTextComponent.class)) {
                text.append(part.getText());
            }
            return text.toString();
        }
        return message instanceof Object[] ? Arrays.toString((Object[]) message) : String.valueOf(message);
    }

    /** Answers each dialog as it appears: with the first answer that takes it, else by closing it. */
    private static void startWatchingDialogs() {
        final List<Window> handled = new CopyOnWriteArrayList<>();
        dialogWatcher = new Thread(() -> {
            while (watching) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing() && !handled.contains(window)) {
                        handled.add(window);
                        final JDialog dialog = (JDialog) window;
                        final JOptionPane pane = find(dialog, JOptionPane.class);
                        if (pane != null) {
                            messages.add(text(pane));
                        }
                        Answer taken = null;
                        for (Answer answer : answers) {
                            if (answer.takes.test(dialog)) {
                                taken = answer;
                                break;
                            }
                        }
                        final Answer answer = taken;
                        if (answer != null) {
                            answers.remove(answer);
                        }
                        SwingUtilities.invokeLater(() -> {
                            if (answer != null) {
                                answer.action.accept(dialog);
                            } else if (pane != null) {
                                pane.setValue(JOptionPane.CLOSED_OPTION);
                            } else {
                                dialog.dispose();
                            }
                        });
                    }
                }
                handled.removeIf(window -> !window.isShowing());
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "dialog-watcher");
        dialogWatcher.setDaemon(true);
        dialogWatcher.start();
    }

    // ---- the start

    private static Credentials signIn(String user, String password) throws Exception {
        final URL page = new URL(AppletProperties.buildDefaultUrl(AppConfig.AdminTool));
        final HttpURLConnection form = (HttpURLConnection) new URL(page, "/sso/login").openConnection();
        form.setInstanceFollowRedirects(false);
        form.setRequestMethod("POST");
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write(("username=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        return SessionClient.login(page, form.getHeaderField("Set-Cookie").split(";")[0]);
    }

    /** Runs on the event thread and waits; modal dialogs it opens are answered meanwhile. */
    private static void edt(Runnable action) throws Exception {
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        if (failure.get() instanceof Error) {
            throw (Error) failure.get();
        } else if (failure.get() != null) {
            throw new IllegalStateException(failure.get());
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(100);
        }
    }
}
