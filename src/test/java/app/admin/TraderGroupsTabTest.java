/*
 * Eleven ordered tests share one login as ADMIN of DEMO and the server state each test leaves.
 * They cover trader allocation, group settings, leaving a group with unsaved changes, applying a
 * setting to all groups, importing from a group and from a file, reset, roll back, and new and
 * deleted groups, then the Connections and Price Service sub-tabs. The static block hands
 * RunningAdminTool three setting key definitions before beforeAll runs, so the settings tree has
 * rows for them. The helpers at the end drive the tab on the event thread, while valueIn,
 * serverGroup and connectionObject read results back through tool.server(). Each dialog is
 * answered by an answer queued just before the step that opens it.
 */
package app.admin;

import static app.admin.RunningAdminTool.clickButton;
import static app.admin.RunningAdminTool.edt;
import static app.admin.RunningAdminTool.find;
import static app.admin.RunningAdminTool.findAll;
import static app.admin.RunningAdminTool.findButton;
import static app.admin.RunningAdminTool.ids;
import static app.admin.RunningAdminTool.input;
import static app.admin.RunningAdminTool.message;
import static app.admin.RunningAdminTool.names;
import static app.admin.RunningAdminTool.option;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.user.TraderGroup;
import com.obvevex.ostp.clientserver.user.TraderINIKey;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.RegisterExtension;

/**
 * The jobs of the Trader Groups tab (with its Connections and Price Service sub-tabs), done in the
 * running admin tool, signed in as ADMIN against the stand-in servers. Each result is read back
 * through a new session to the static data server, as the tool reads it after a restart. The
 * dialogs the jobs open are answered as a user would. AdminTool keeps one static data connection
 * per process, so the jobs share one login and run in order. Needs a display (HEADLESS=false).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TraderGroupsTabTest {

    /**
     * Registered on a static field, so the extension's beforeAll signs in before findTheTab runs.
     */
    @RegisterExtension
    static final RunningAdminTool tool = new RunningAdminTool();
    /**
     * Set once in findTheTab; every helper below reads its combo and sub-panels.
     */
    private static GroupManagerPanel groups;

    static {
        // the keys of the settings used here, as read from a customer's product_key.dat (none ships)
        tool.keys = new HashMap();
        // Each triple is the key name, its key type id and its default value; the description
        // repeats the name. For example, DEPTH_LEVEL_MAX is type 3 with default 0.
        for (String[] key : new String[][] { { "DEPTH_LEVEL_MAX", "3", "0" }, { "CLOCK_ENABLED", "1", "false" }, { "PRICE_SERVICE", "11", "-" } }) {
            final TraderINIKey iniKey = new TraderINIKey();
            iniKey.setKeyName(key[0]);
            iniKey.setKeyDescription(key[0]);
            iniKey.setKeyTypeID(Integer.parseInt(key[1]));
            iniKey.setDefaultValue(key[2]);
            // The keys go in by name; beforeAll writes this map into TraderSettingsPanel's static
            // field before the login.
            tool.keys.put(key[0], iniKey);
        }
    }

    @BeforeAll
    static void findTheTab() throws Exception {
        // Found once; the panels read in the tests below are fields of this one instance.
        groups = tool.tab(GroupManagerPanel.class);
    }

    @Test
    @Order(1)
    void allocateTradersToAGroupShowingAllOrOnlyUngroupedTraders() throws Exception {
        // The offered traders depend on the selected group, so Brokers is chosen before the
        // transfer panel is read.
        select("Brokers");
        final TraderGroupEditorPanel allocation = (TraderGroupEditorPanel) groups.allocationPanel;
        final TransferPanel transfer = find(allocation, TransferPanel.class);
        // TRADER2 has no group, so only it is offered; Show All Traders offers every trader
        assertEquals(List.of("TRADER2"), names(transfer.leftFiltered));
        // a member moved back with "<<" or "<" is offered again, once
        edt(() -> transfer.moveAllLeftButton.doClick());
        // After "<<" moves every member back, TRADER1 is offered alongside TRADER2.
        assertEquals(List.of("TRADER1", "TRADER2"), names(transfer.leftFiltered));
        edt(() -> {
            // TRADER1 is at index 0; moving it right and back left must leave it listed once, not
            // twice.
            transfer.leftList.setSelectedIndex(0);
            transfer.moveRightButton.doClick();
            transfer.rightList.setSelectedIndex(0);
            transfer.moveLeftButton.doClick();
        });
        assertEquals(List.of("TRADER1", "TRADER2"), names(transfer.leftFiltered));
        // Show All lists every trader, grouped or not; index 2 is TRADER1, which is moved right.
        edt(() -> allocation.showAllCheckBox.doClick());
        assertEquals(List.of("ADMIN", "SUPPORT1", "TRADER1", "TRADER2"), names(transfer.leftFiltered));
        edt(() -> {
            transfer.leftList.setSelectedIndex(2);
            transfer.moveRightButton.doClick();
        });
        // Unticking Show All leaves only ungrouped traders not yet on the right, so index 0 is
        // TRADER2.
        edt(() -> allocation.showAllCheckBox.doClick());

        edt(() -> {
            transfer.leftList.setSelectedIndex(0);
            transfer.moveRightButton.doClick();
        });
        // The confirmation counts the two traders now on the right.
        tool.answer(message("Assign the following 2 traders to group Brokers?"), option("Yes"));
        clickButton(groups.allocationTab, "Save Group");

        assertTrue(tool.messages.contains("Changes saved for group Brokers"), tool.messages.toString());
        // ids sorts what the server returns, so the server's order does not matter; the two
        // members come back as ids 3 and 4.
        assertEquals(List.of(3, 4), ids(tool.server().getTradersForGroup("Brokers")));
    }

    @Test
    @Order(2)
    void groupSettingsShowTheGroupValueOrTheDefaultAndAreSavedOnlyWhenValid() throws Exception {
        final TraderSettingsPanel settings = (TraderSettingsPanel) groups.settingsPanel;
        // Brokers holds no DEPTH_LEVEL_MAX
        select("Brokers");
        // Brokers holds no value, so the tree shows the default 0 from the static block.
        assertEquals("0", key(settings, "DEPTH_LEVEL_MAX").getValue());
        select("Traders");
        // Traders holds its own values for these three keys.
        assertEquals("10", key(settings, "DEPTH_LEVEL_MAX").getValue());
        assertEquals("PS-MAIN", key(settings, "PRICE_SERVICE").getValue());
        assertEquals("false", key(settings, "CLOCK_ENABLED").getValue());
        // valueIn reads straight from the server, so it sees keys such as KOE_BUY_COLOUR that
        // tool.keys does not define.
        assertEquals("0,0,255", valueIn("Brokers", "KOE_BUY_COLOUR"));

        edit(settings, "DEPTH_LEVEL_MAX", "15");
        // The value for a boolean key is handed over as a selected JCheckBox, not as a string.
        final JCheckBox clock = new JCheckBox();
        clock.setSelected(true);
        edit(settings, "CLOCK_ENABLED", clock);
        clickButton(groups.settingsTab, "Save Group");
        assertTrue(tool.messages.contains("Changes saved for group Traders"), tool.messages.toString());
        assertEquals("15", valueIn("Traders", "DEPTH_LEVEL_MAX"));
        // The tick is stored as the string true.
        assertEquals("true", valueIn("Traders", "CLOCK_ENABLED"));

        // a value UserSettings cannot read is not saved
        edit(settings, "DEPTH_LEVEL_MAX", "many");
        // "many" is not a number, so the save is refused with this message and the server keeps
        // 15.
        clickButton(groups.settingsTab, "Save Group");
        assertTrue(tool.messages.get(tool.messages.size() - 1).startsWith("The supplied configuration file was not saved"), tool.messages.toString());
        assertEquals("15", valueIn("Traders", "DEPTH_LEVEL_MAX"));
        // Puts 15 back in the tree, matching the server, before the next test edits it.
        edit(settings, "DEPTH_LEVEL_MAX", "15");
    }

    @Test
    @Order(3)
    void leavingAGroupWithUnsavedChangesAsksToSaveDiscardOrCancel() throws Exception {
        final TraderSettingsPanel settings = (TraderSettingsPanel) groups.settingsPanel;
        edit(settings, "DEPTH_LEVEL_MAX", "16");

        // Cancel keeps Traders selected and keeps the edit of 16 in the tree.
        tool.answer(message("Some changes have not been saved for group Traders"), option("Cancel"));
        select("Brokers");
        assertEquals("Traders", selected().getTraderGroupDescription());
        assertEquals("16", key(settings, "DEPTH_LEVEL_MAX").getValue());

        // No discards the edit: Brokers becomes selected and the server keeps 15.
        tool.answer(message("Some changes have not been saved for group Traders"), option("No"));
        select("Brokers");
        assertEquals("Brokers", selected().getTraderGroupDescription());
        assertEquals("15", valueIn("Traders", "DEPTH_LEVEL_MAX"));

        select("Traders");
        edit(settings, "DEPTH_LEVEL_MAX", "17");
        // Yes saves 17 before Brokers is shown.
        tool.answer(message("Some changes have not been saved for group Traders"), option("Yes"));
        select("Brokers");
        assertEquals("17", valueIn("Traders", "DEPTH_LEVEL_MAX"));
    }

    @Test
    @Order(4)
    void applyOneSettingToAllGroups() throws Exception {
        select("Traders");
        // Column 3 of a setting row holds the button that applies this row's value to every group.
        final KeySettingNode node = node((TraderSettingsPanel) groups.settingsPanel, "DEPTH_LEVEL_MAX");
        tool.answer(message("Are you sure you want to apply this setting to all groups?"), option("Yes"));
        edt(() -> ((JButton) node.getColumnValue(3)).doClick());
        // Brokers, which held no value of its own, now holds Traders' 17.
        assertEquals("17", valueIn("Brokers", "DEPTH_LEVEL_MAX"));
    }

    @Test
    @Order(5)
    void importTheSettingsOfAnotherGroup() throws Exception {
        select("Brokers");
        // The chooser's input value must be the combo's own TraderGroup object, so it is looked up
        // before the answer is queued.
        final TraderGroup traders = group("Traders");
        // Two dialogs follow: this one picks the group and the next confirms. Both answers are
        // queued before the click, and each dialog takes the first answer whose text matches.
        tool.answer(message("Select a group to import from:"), dialog -> {
            final JOptionPane pane = find(dialog, JOptionPane.class);
            pane.setInputValue(traders);
            pane.setValue(JOptionPane.OK_OPTION);
        });
        tool.answer(message("using group Traders?"), option("Yes"));
        // The button is found by its exact HTML label.
        clickButton(groups.settingsTab, "<html><P ALIGN=CENTER>Import Settings<br>(Group)</P></html>");

        assertTrue(tool.messages.contains("Settings for trader group Brokers imported and saved successfully."), tool.messages.toString());
        assertEquals("PS-MAIN", valueIn("Brokers", "PRICE_SERVICE"));
        // After the import Brokers no longer holds KOE_BUY_COLOUR, which it held in test 2.
        assertNull(valueIn("Brokers", "KOE_BUY_COLOUR"));
        assertEquals("PS-MAIN", key((TraderSettingsPanel) groups.settingsPanel, "PRICE_SERVICE").getValue());
    }

    @Test
    @Order(6)
    void exportSettingsToAFileAndImportThemIntoAGroup() throws Exception {
        select("Traders");
        // A new temporary directory on each run, so the export never meets an earlier file.
        final File file = new File(Files.createTempDirectory("settings").toFile(), "traders.properties");
        // choose queues an answer for the next file chooser, which the export opens to pick its
        // target.
        tool.choose(file);
        clickButton(groups.settingsTab, "Export Settings");
        final String exported = Files.readString(file.toPath());
        assertTrue(exported.contains("DEPTH_LEVEL_MAX=17"), exported);
        assertTrue(exported.contains("PRICE_SERVICE=PS-MAIN"), exported);
        // The export holds the group's settings and also the price service that PRICE_SERVICE
        // names, with its item under PS-MAIN.0.
        assertTrue(exported.contains("PS-MAIN.0=EUREX|FO-PRICES|FUTURE,OPTION"), exported);

        select("Brokers");
        // A second choose for the import's own chooser; the confirmation that follows names the
        // file.
        tool.choose(file);
        tool.answer(message("from file traders.properties?"), option("Yes"));
        clickButton(groups.settingsTab, "<html><P ALIGN=CENTER>Import Settings<br>(File)</P></html>");
        assertTrue(tool.messages.contains("Settings for trader group Brokers imported and saved successfully."), tool.messages.toString());
        assertEquals("17", valueIn("Brokers", "DEPTH_LEVEL_MAX"));
        // CLOCK_ENABLED, saved as true for Traders in test 2, comes across as well.
        assertEquals("true", valueIn("Brokers", "CLOCK_ENABLED"));
    }

    @Test
    @Order(7)
    void resetAGroupToTheDefaults() throws Exception {
        select("Brokers");
        tool.answer(message("Are you sure you want to reset all settings for group Brokers"), option("Yes"));
        clickButton(groups.settingsTab, "Reset Settings");
        // Reset removes the stored value, and the tree falls back to the default 0.
        assertNull(valueIn("Brokers", "DEPTH_LEVEL_MAX"));
        assertEquals("0", key((TraderSettingsPanel) groups.settingsPanel, "DEPTH_LEVEL_MAX").getValue());
    }

    @Test
    @Order(8)
    void rollBackAGroupToAnEarlierVersion() throws Exception {
        select("Traders");
        // The roll-back dialog holds no option pane, so it is taken by its class instead of by its
        // text.
        tool.answer(dialog -> dialog instanceof RollBackGroupDialog, dialog -> {
            final List<JComboBox> combos = findAll(dialog, JComboBox.class);
            // the group combo holds the selected group; the first version is the seeded one
            combos.get(1).setSelectedIndex(0);
            findButton(dialog, "Ok").doClick();
        });
        clickButton(groups.settingsTab, "RollBack Group");
        // The first version is what Traders held before test 2: DEPTH_LEVEL_MAX 10 and no
        // CLOCK_ENABLED.
        assertEquals("10", valueIn("Traders", "DEPTH_LEVEL_MAX"));
        assertNull(valueIn("Traders", "CLOCK_ENABLED"));
        assertEquals("10", key((TraderSettingsPanel) groups.settingsPanel, "DEPTH_LEVEL_MAX").getValue());
    }

    @Test
    @Order(9)
    void newGroupsAreUpperCasedAndUniqueAndCanBeDeleted() throws Exception {
        // The name is entered in lower case and is stored upper-cased.
        tool.answer(message("Please enter a name for the new group"), input("equity desk"));
        clickButton(groups.allocationTab, "New Group");
        assertTrue(tool.messages.contains("New group EQUITY DESK created."), tool.messages.toString());
        assertNotNull(serverGroup("EQUITY DESK"));
        // The new group becomes the selected one.
        assertEquals("EQUITY DESK", selected().getTraderGroupDescription());

        // "Equity Desk" upper-cases to the same name, so it is refused.
        tool.answer(message("Please enter a name for the new group"), input("Equity Desk"));
        clickButton(groups.allocationTab, "New Group");
        assertTrue(tool.messages.contains("The group already exists.\nPlease use another ID or amend the existing Group."), tool.messages.toString());

        tool.answer(message("Are you sure you want to remove group EQUITY DESK?"), option("Yes"));
        // Deletes the selected group, EQUITY DESK, after the queued Yes.
        clickButton(groups.allocationTab, "Delete Group");
        assertNull(serverGroup("EQUITY DESK"));
        // The group also leaves the combo, not just the server.
        assertFalse(comboGroups().contains("EQUITY DESK"));
    }

    @Test
    @Order(10)
    void connectionsAreCreatedReorderedSavedAndNotDeletedWhileInUse() throws Exception {
        final FailOverEditorPanel editor = find(groups, FailOverEditorPanel.class);
        final ConnectionPanel failOvers = editor.failOverPanel;
        final ConnectionPanel connections = editor.connectionsPanel;
        edt(() -> groups.selectTab(editor));
        // FO-PRICES is in the failover list, and its connections show below with the failover name
        // as prefix.
        selectRow(failOvers, "FO-PRICES");
        assertEquals(List.of("FO-PRICES.LONDON", "FO-PRICES.PARIS"), rows(connections));
        // the group's own transport type, not also the default one
        assertEquals(List.of("FO-PRICES.ClientTransportType=SOCKET_SECURE"), properties(failOvers));

        // The name dialog takes ROME, and the new row shows as FO-PRICES.ROME.
        tool.answer(dialog -> dialog instanceof NewConnectionDialog, dialog -> {
            find(dialog, JTextField.class).setText("ROME");
            findButton(dialog, "OK").doClick();
        });
        edt(() -> connections.createButton.doClick());
        assertEquals(List.of("FO-PRICES.LONDON", "FO-PRICES.PARIS", "FO-PRICES.ROME"), rows(connections));

        selectRow(connections, "FO-PRICES.ROME");
        // setHost fills column 2 of every row named Host.
        setHost(connections, "gateway-rome", 2);
        assertTrue(properties(connections).contains("FO-PRICES.ROME.Host=gateway-rome"), properties(connections).toString());
        edt(() -> connections.copyButton.doClick());
        // After copyButton the order is LONDON, ROME, PARIS, and Save writes it in that order.
        assertEquals(List.of("FO-PRICES.LONDON", "FO-PRICES.ROME", "FO-PRICES.PARIS"), rows(connections));
        clickButton(editor, "Save");
        // The failover object stores its connections as a comma-separated list of the short names.
        assertEquals("LONDON,ROME,PARIS", connectionObject("Failover Group", "FO-PRICES").getProp("FO-PRICES.Connections"));
        assertEquals("gateway-rome", connectionObject("Connection Group", "FO-PRICES.ROME").getProp("FO-PRICES.ROME.Host"));

        // the in-use check reads product_key.dat again: without it nothing is deleted
        selectRow(connections, "FO-PRICES.LONDON");
        tool.answer(message("Really delete the selected 1 connection object(s)?"), option("Yes"));
        edt(() -> connections.deleteButton.doClick());
        // The error is the last recorded message, and LONDON stays on the server.
        assertEquals("An error occured deleting the connection", tool.messages.get(tool.messages.size() - 1));
        assertNotNull(connectionObject("Connection Group", "FO-PRICES.LONDON"));

        // an edit the user chose not to save is gone when the row is shown again
        selectRow(connections, "FO-PRICES.PARIS");
        setHost(connections, "gateway-lyon", 2);
        tool.answer(message("Unsaved changes detected. Save changes?"), option("No"));
        // Selecting LONDON leaves PARIS and raises the question; after No, reselecting PARIS shows
        // the saved host.
        selectRow(connections, "FO-PRICES.LONDON");
        selectRow(connections, "FO-PRICES.PARIS");
        assertTrue(properties(connections).contains("FO-PRICES.PARIS.Host=gateway-paris"), properties(connections).toString());
        // ticking Default shows the default host and the save drops the override
        setHost(connections, Boolean.TRUE, 3);
        // The shown host becomes ConfigFields' default for Host.
        assertTrue(properties(connections).contains("FO-PRICES.PARIS.Host=" + ConfigFields.getDefault("Host")), properties(connections).toString());
        clickButton(editor, "Save");
        // After the save, PARIS holds no Host key at all.
        assertNull(connectionObject("Connection Group", "FO-PRICES.PARIS").getProp("FO-PRICES.PARIS.Host"));
    }

    @Test
    @Order(11)
    void priceServicesAreFilteredCreatedEditedValidatedSavedAndDeleted() throws Exception {
        final PriceServicePanel panel = find(groups, PriceServicePanel.class);
        final PriceServiceConfigPanel list = panel.configList;
        final PriceServiceItemsPanel items = find(panel, PriceServiceItemsPanel.class);
        edt(() -> groups.selectTab(panel));
        // PS-MAIN is the only price service at first.
        assertEquals(List.of("PS-MAIN"), listed(list));
        // A filter that matches no name empties the list; the empty filter brings PS-MAIN back.
        typeFilter(list, "XYZ");
        assertEquals(List.of(), listed(list));
        typeFilter(list, "");

        // The name dialog has no option pane, so it is taken by its class.
        tool.answer(dialog -> dialog instanceof NameInputDialog, dialog -> {
            find(dialog, JTextField.class).setText("PS_TWO");
            findButton(dialog, "OK").doClick();
        });
        clickButton(list, "Create");
        // The new service is selected and already stored on the server before any Save.
        assertEquals("PS_TWO", ((PriceServiceConfig) list.configList.getSelectedValue()).getName());
        assertNotNull(connectionObject("Price Service Group", "PS_TWO"));

        // an item without an exchange is refused
        clickButton(items, "Add");
        // The item added with Add has no exchange, so Save shows this message; it is answered OK
        // and recorded.
        tool.answer(message("No exchange selected"), option("OK"));
        edt(() -> panel.saveButton.doClick());
        assertTrue(tool.messages.contains("No exchange selected"), tool.messages.toString());
        // Nothing is stored: the server object still has zero items.
        assertEquals(0, ((PriceServiceConfig) connectionObject("Price Service Group", "PS_TWO")).getConfigItems().length);
        // leaving the tab with the unsaved item asks first
        tool.answer(message("Unsaved changes detected. Save changes?"), option("Cancel"));
        // Cancel on the question keeps the Price Service sub-tab selected.
        edt(() -> groups.tabbedPane.setSelectedIndex(0));
        assertSame(panel, groups.tabbedPane.getSelectedComponent());

        edt(() -> {
            // The exchange is given as a JComboBox holding EUREX, and the failover as a
            // FailOverConfig object.
            final JComboBox exchange = new JComboBox(new Object[] { "EUREX" });
            items.table.setValueAt(exchange, 0, 0);
            items.table.setValueAt(new FailOverConfig("FO-PRICES"), 0, 1);
        });
        // Column 2 reads true once both cells are set.
        assertEquals(Boolean.TRUE, items.table.getValueAt(0, 2));
        edt(() -> panel.saveButton.doClick());
        // Item 0 is stored under PS_TWO.0 as exchange|failover|types; with no types chosen in the
        // test, eight instrument types are listed.
        assertEquals("EUREX|FO-PRICES|FUTURE,FUTURE_INDEX,OPTION,OPTION_FUTURE,STRATEGY,INDEX,CASH,CURRENCY",
            connectionObject("Price Service Group", "PS_TWO").getProp("PS_TWO.0"));

        // the in-use check reads product_key.dat again: without it nothing is deleted
        tool.answer(message("Really delete the price service configuration PS_TWO?"), option("Yes"));
        clickButton(list, "Delete");
        assertEquals("An error occured deleting the price service configuration", tool.messages.get(tool.messages.size() - 1));
        assertNotNull(connectionObject("Price Service Group", "PS_TWO"));
    }

    // ---- the tool

    private static void select(String description) throws Exception {
        final TraderGroup group = group(description);
        // Selecting through setSelectedItem fires the combo's listeners as a user's choice would,
        // so the unsaved-changes question in test 3 appears here.
        edt(() -> groups.groupCombo.setSelectedItem(group));
    }

    /**
     * The combo holds TraderGroup objects, so the one to select is found by description; the
     * failure lists what the combo holds.
     */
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

    /**
     * The combo's selection, read without going through the event thread.
     */
    private static TraderGroup selected() {
        return (TraderGroup) groups.groupCombo.getSelectedItem();
    }

    private static KeySettingNode node(TraderSettingsPanel settings, String keyName) {
        // Only KeySettingNode rows are checked; other rows in settings.rows are skipped.
        for (Object row : settings.rows) {
            if (row instanceof KeySettingNode && ((TraderINIKey) ((KeySettingNode) row).getUserObject()).getKeyName().equals(keyName)) {
                return (KeySettingNode) row;
            }
        }
        throw new AssertionError("no setting " + keyName);
    }

    private static TraderINIKey key(TraderSettingsPanel settings, String keyName) {
        // The node's TraderINIKey holds the value the tree shows for it.
        return (TraderINIKey) node(settings, keyName).getUserObject();
    }

    /** Enters a value in the Value column, as its editor hands it to the table. */
    private static void edit(TraderSettingsPanel settings, String keyName, Object value) throws Exception {
        edt(() -> {
            // Expanding everything makes each setting a visible row, so the loop below can reach
            // it.
            settings.tree.setAllExpanded(true);
            final KeySettingNode node = node(settings, keyName);
            for (int row = 0; row < settings.tree.getRowCount(); row++) {
                // Rows are matched to the node by identity.
                if (settings.tree.getValueAt(row, 0) == node) {
                    // Column 2 is the Value column.
                    settings.tree.setValueAt(value, row, 2);
                    return;
                }
            }
            throw new AssertionError("no row for " + keyName);
        });
    }

    /**
     * Sets the given column on every row named Host in the property table; column 2 takes a host
     * name and column 3 takes the Default tick.
     */
    private static void setHost(ConnectionPanel panel, Object value, int column) throws Exception {
        edt(() -> {
            final JTable properties = find(panel, ValueTable.class);
            for (int row = 0; row < properties.getRowCount(); row++) {
                if ("Host".equals(properties.getValueAt(row, 0))) {
                    properties.setValueAt(value, row, column);
                }
            }
        });
    }

    private static void selectRow(ConnectionPanel panel, String name) throws Exception {
        edt(() -> {
            final List<String> rows = rows(panel);
            // The row index is the name's place in the model order rows() reads.
            panel.table.changeSelection(rows.indexOf(name), 0, false, false);
        });
    }

    private static List<String> rows(ConnectionPanel panel) {
        final List<String> rows = new ArrayList<>();
        for (int i = 0; i < panel.table.getRowCount(); i++) {
            // Names come from the glazedlists EventTableModel in model order.
            rows.add(((ConnectionObjectConfig) ((ca.odell.glazedlists.swing.EventTableModel) panel.table.getModel()).getElementAt(i)).getName());
        }
        return rows;
    }

    /**
     * Keeps only the Host and TransportType properties of the selected object, printed by
     * toString, which the tests expect as key=value.
     */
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
        // Reads the list model, so names hidden by the filter are absent.
        for (int i = 0; i < list.configList.getModel().getSize(); i++) {
            names.add(list.configList.getModel().getElementAt(i).toString());
        }
        return names;
    }

    private static void typeFilter(PriceServiceConfigPanel list, String text) throws Exception {
        edt(() -> {
            final JTextField field = list.configBox.getTextField();
            field.setText(text);
            // After the text is set, a synthetic key release, always carrying the Z key code, goes
            // straight to each key listener of the field without passing through the event queue.
            final KeyEvent released = new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_Z, 'Z');
            for (java.awt.event.KeyListener listener : field.getKeyListeners()) {
                listener.keyReleased(released);
            }
        });
    }

    // ---- the server, read through a new session as after a restart of the tool

    private static String valueIn(String group, String keyName) throws Exception {
        // Null when the group holds no such key, which the reset and roll-back tests rely on.
        for (TraderINIKey key : tool.server().getTraderGroupINIValues(group)) {
            if (key.getKeyName().equals(keyName)) {
                return key.getValue();
            }
        }
        return null;
    }

    /**
     * Null when no group on the server has this description, which the deletion check relies on.
     */
    private static TraderGroup serverGroup(String description) throws Exception {
        for (TraderGroup group : tool.server().getTraderGroups()) {
            if (group.getTraderGroupDescription().equals(description)) {
                return group;
            }
        }
        return null;
    }

    private static ConnectionObjectConfig connectionObject(String group, String name) throws Exception {
        final Map<String, String> props = new HashMap<>();
        // Each object group is asked for together with its properties name; a group not in this
        // map is passed a null properties name.
        props.put("Connection Group", "Connection Props");
        props.put("Failover Group", "Failover Props");
        props.put("Price Service Group", "Price Service Props");
        // Objects are matched by their full name, such as FO-PRICES.ROME, and null comes back when
        // none matches.
        for (Object config : tool.server().getConnectionObjects(group, props.get(group))) {
            if (((ConnectionObjectConfig) config).getName().equals(name)) {
                return (ConnectionObjectConfig) config;
            }
        }
        return null;
    }
}
