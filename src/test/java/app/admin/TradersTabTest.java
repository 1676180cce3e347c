/*
 * Drives the Traders tab and its sub-tabs through their own controls and checks each result
 * against the tables shown and the records the server returns. The eleven tests run in Order and
 * share one running tool, so later tests rely on earlier ones. NEWBIE is created in the third test
 * and deleted in the tenth, CLONE1 is cloned from TRADER1 in the fourth and removed from the
 * server in the eleventh, and TRADER1's IP pattern and accounts change along the way. Dialogs are
 * handled through tool.answer handlers registered before the click that opens them.
 */
package app.admin;

import static app.admin.RunningAdminTool.clickButton;
import static app.admin.RunningAdminTool.edt;
import static app.admin.RunningAdminTool.find;
import static app.admin.RunningAdminTool.findAll;
import static app.admin.RunningAdminTool.findButton;
import static app.admin.RunningAdminTool.message;
import static app.admin.RunningAdminTool.option;
import static app.admin.RunningAdminTool.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.odell.glazedlists.swing.EventTableModel;

import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.obvevex.ostp.clientserver.account.ClientAccRecord;
import com.obvevex.ostp.clientserver.user.CommissionUserRecord;
import com.obvevex.ostp.clientserver.user.ExchangeAccountRecord;
import com.obvevex.ostp.clientserver.user.Trader;
import com.obvevex.ostp.clientserver.user.TraderRecord;
import com.obvevex.ostp.clientserver.user.UTIRecord;
import com.obvevex.ostp.swing.tree.AccountNode;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.RegisterExtension;

/**
 * The jobs of the Traders tab and its Trader Accounts, Commission, UTI and Exchange Account
 * sub-tabs, done in the running admin tool signed in as ADMIN against the stand-in servers. Each
 * result is read back through a new session to the static data server, as the tool reads it after
 * a restart. Needs a display (HEADLESS=false) and a JVM of its own.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TradersTabTest {

    /**
     * Static, so one running tool serves every test in order.
     */
    @RegisterExtension
    static final RunningAdminTool tool = new RunningAdminTool();
    /**
     * Assigned once in openTheTab, and every lookup helper searches inside it.
     */
    private static TraderEditorPanel editor;

    @BeforeAll
    static void openTheTab() throws Exception {
        editor = tool.open(TraderEditorPanel.class);
    }

    @Test
    @Order(1)
    void aChosenTraderShowsItsDetailsSettingsAndPrivileges() throws Exception {
        choose("TRADER1");
        // Column 1 holds the values: row 0 of the personal table is the trader name, and row 0 of
        // the user table is the enabled flag.
        assertEquals("TRADER1", personal().getValueAt(0, 1));
        assertEquals(Boolean.TRUE, user().getValueAt(0, 1));
        assertEquals("Brokers", settings().getValueAt(2, 1).toString());
        // The desk cell of the settings table holds a JComboBox, so the selected item is read from
        // that component.
        assertEquals("PARIS", ((JComboBox) settings().getValueAt(0, 1)).getSelectedItem().toString());
        assertEquals("AB", editor.privilegeSummaryLabel.getText());
        assertEquals(Boolean.TRUE, tradePrivileges().getValueAt(0, 1));
        assertEquals(Boolean.FALSE, tradePrivileges().getValueAt(1, 1));
        assertTrue(tradePrivileges().isEnabled());
        assertTrue(findButton(editor, "Delete Trader").isEnabled());

        // the signed-in trader may not change its own privileges nor delete itself
        choose("ADMIN");
        assertFalse(user().getValueAt(2, 1).toString().isEmpty());
        assertFalse(tradePrivileges().isEnabled());
        // Both privilege tables, the highlighted one and the shaded one, are disabled for the
        // signed-in trader.
        assertFalse(find(editor, ShadedLimitTable.class).isEnabled());
        assertFalse(findButton(editor, "Delete Trader").isEnabled());
    }

    @Test
    @Order(2)
    void theSearchDialogEnablesDisablesRefreshesAndOpensATrader() throws Exception {
        // The search dialog is recognised by containing a TraderSearchPanel2. The handler picks
        // TRADER2 by its model element, enables it and closes the dialog itself.
        tool.answer(dialog -> find(dialog, TraderSearchPanel2.class) != null, dialog -> {
            final TraderSearchPanel2 search = find(dialog, TraderSearchPanel2.class);
            select(search, "TRADER2");
            search.enableButton.doClick();
            dialog.dispose();
        });
        clickButton(find(editor, TraderSearchPanel.class), "Search");
        assertTrue(tool.messages.contains("The selected traders were successfully enabled"), tool.messages.toString());
        assertTrue(trader("TRADER2").enabled);

        // Two answers are lined up before Search: Yes for the disable confirmation, and the
        // handler for the search dialog.
        tool.answer(message("Disable all selected traders?"), option("Yes"));
        final AtomicInteger listed = new AtomicInteger();
        tool.answer(dialog -> find(dialog, TraderSearchPanel2.class) != null, dialog -> {
            final TraderSearchPanel2 search = find(dialog, TraderSearchPanel2.class);
            select(search, "TRADER2");
            search.disableButton.doClick();
            // TRADER2 is selected again after the refresh before the double-click. The row count
            // taken in between must equal every trader on the server, disabled ones included.
            search.refreshButton.doClick();
            listed.set(search.table.getRowCount());
            select(search, "TRADER2");
            // A MOUSE_CLICKED event with click count 2 at (5, 5) acts as a double-click and opens
            // the selected trader in the editor, as the assertions below check.
            search.table.dispatchEvent(new MouseEvent(search.table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false,
                MouseEvent.BUTTON1));
        });
        clickButton(find(editor, TraderSearchPanel.class), "Search");
        assertEquals(tool.server().getAllTraders().length, listed.get());
        assertFalse(trader("TRADER2").enabled);
        assertEquals("TRADER2", editor.getTraderName());
        assertEquals("TRADER2", combo().getSelectedItem().toString());
        // The enabled cell now shows false, matching the disabled flag saved on the server.
        assertEquals(Boolean.FALSE, user().getValueAt(0, 1));
    }

    @Test
    @Order(3)
    void aNewTraderIsSavedOnlyWithAValidUniqueNameAndIpPattern() throws Exception {
        clickButton(editor, "New Trader");
        // Each refused save leaves the new-trader form open, so the following name calls keep
        // editing the same new row.
        name("ab");
        clickButton(editor, "Save");
        assertTrue(tool.messages.contains("Trader is invalid (2 - 50 chars)"), tool.messages.toString());

        name("TRADER1");
        clickButton(editor, "Save");
        // The duplicate message is waited for rather than asserted at once, unlike the other
        // messages of this test.
        waitFor(() -> tool.messages.contains("The trader already exists.\nPlease use another ID or amend the existing trader."));

        name("NEWBIE");
        // Row 1, column 1 of the user table holds the IP pattern. The short 10.1 is refused, and
        // nothing reaches the server.
        edt(() -> user().setValueAt("10.1", 1, 1));
        clickButton(editor, "Save");
        assertTrue(tool.messages.contains("Invalid IP address pattern format"), tool.messages.toString());
        assertNull(tool.server().getTrader("NEWBIE"));

        // A comma-separated list mixing a wildcard pattern and a full address is accepted and
        // stored exactly as typed.
        edt(() -> user().setValueAt("10.1.*.*, 192.168.0.15", 1, 1));
        clickButton(editor, "Save");
        final TraderRecord saved = tool.server().getTrader("NEWBIE");
        assertEquals("10.1.*.*, 192.168.0.15", saved.ipAddressPattern);
        assertTrue(saved.enabled);
        // With no desk chosen, the saved desk is the dash.
        assertEquals("-", ((Trader) saved).deskDesc);
        assertTrue(items().contains("NEWBIE"));
        assertEquals("NEWBIE", combo().getSelectedItem().toString());
    }

    @Test
    @Order(4)
    void aClonedTraderGetsTheSettingsAndAccountsOfItsSource() throws Exception {
        choose("TRADER1");
        clickButton(editor, "Clone Trader");
        // edits of the cloned trader's details count as changes
        for (JTable table : List.of(user(), personal(), settings())) {
            // The check runs on the models behind the three tables, cast to AbstractTableModel to
            // reach their listener lists.
            assertTrue(Arrays.asList(((AbstractTableModel) table.getModel()).getTableModelListeners()).contains(editor));
        }
        name("CLONE1");
        clickButton(editor, "Save");

        final Trader clone = (Trader) tool.server().getTrader("CLONE1");
        // Privilege AB, desk PARIS and group 2 are TRADER1's values at this point. The accounts
        // are TRADER1's two, before the seventh test changes them.
        assertEquals("AB", clone.privilege);
        assertEquals("PARIS", clone.deskDesc);
        assertEquals(2, clone.tradergroupid);
        assertEquals(new TreeSet<>(List.of("ALPHA01", "BETA01")), profile("CLONE1"));
    }

    @Test
    @Order(5)
    void editsAreUndoneOrSaved() throws Exception {
        choose("TRADER1");
        // The server value is kept so the test can show that Undo restores exactly it.
        final String saved = trader("TRADER1").ipAddressPattern;
        edt(() -> user().setValueAt("192.168.1.*", 1, 1));
        clickButton(editor, "Undo");
        assertEquals(saved, user().getValueAt(1, 1));

        edt(() -> {
            user().setValueAt("192.168.1.*", 1, 1);
            // Row 3 of the user table is the read-only flag. Ticking row 2 of the trade privileges
            // turns the saved privilege from AB into ABS.
            user().setValueAt(Boolean.TRUE, 3, 1);
            tradePrivileges().setValueAt(Boolean.TRUE, 2, 1);
        });
        clickButton(editor, "Save");
        assertEquals("192.168.1.*", trader("TRADER1").ipAddressPattern);
        assertTrue(trader("TRADER1").isReadOnly);
        assertEquals("ABS", trader("TRADER1").privilege);
    }

    @Test
    @Order(6)
    void switchingTraderWithUnsavedChangesAsksToSave() throws Exception {
        choose("TRADER1");
        edt(() -> user().setValueAt("10.0.0.1", 1, 1));

        tool.answer(message("Some changes have not been saved. Save changes?"), option("Cancel"));
        choose("SUPPORT1");
        assertEquals("TRADER1", editor.getTraderName());
        assertEquals("10.0.0.1", user().getValueAt(1, 1));

        tool.answer(message("Some changes have not been saved. Save changes?"), option("OK"));
        choose("SUPPORT1");
        assertEquals("SUPPORT1", editor.getTraderName());
        assertEquals("10.0.0.1", trader("TRADER1").ipAddressPattern);
    }

    @Test
    @Order(7)
    void theTradersAccountsAreListedAddedAndRemoved() throws Exception {
        choose("TRADER1");
        // The two trees are told apart by the select button, which only the full-list panel has.
        final AccountSearchPanel own = accounts(false);
        final AccountSearchPanel all = accounts(true);
        // the trader's own tree holds only the accounts allocated to it
        edt(() -> own.searchButton.doClick());
        assertEquals(new TreeSet<>(List.of("ALPHA01", "BETA01")), rows(own));
        edt(() -> all.searchButton.doClick());
        assertEquals(new TreeSet<>(List.of("ALPHA01", "ALPHA02", "BETA01")), rows(all));

        edt(() -> selectAccount(all, "ALPHA02"));
        // Pressing the select button adds ALPHA02 to the own tree at once, and Save then stores
        // all three accounts.
        edt(() -> all.selectAccountsButton.doClick());
        assertEquals(new TreeSet<>(List.of("ALPHA01", "ALPHA02", "BETA01")), rows(own));
        clickButton(editor, "Save");
        assertEquals(new TreeSet<>(List.of("ALPHA01", "ALPHA02", "BETA01")), profile("TRADER1"));

        edt(() -> selectAccount(own, "BETA01"));
        clickButton(editor, "<html><center>Remove<br>Selected</center></html>");
        clickButton(editor, "Save");
        assertEquals(new TreeSet<>(List.of("ALPHA01", "ALPHA02")), profile("TRADER1"));

        tool.answer(message("Really de-allocate all accounts in the database from the selected trader?"), option("Yes"));
        // Remove All reaches the server without a Save: the profile is empty straight after the
        // confirmation.
        clickButton(editor, "Remove All");
        assertEquals(new TreeSet<>(), profile("TRADER1"));
        assertEquals(new TreeSet<>(), rows(own));
    }

    @Test
    @Order(8)
    void commissionRatesOfAnExchangeAreEditedAndSaved() throws Exception {
        choose("TRADER1");
        final CommissionPanel commission = find(editor, CommissionPanel.class);
        final JTable table = find(commission, CommissionTable.class);
        assertEquals("EUREX", commission.exchangeBox.getSelectedItem());
        assertEquals(List.of("FDAX", "FESX"), column(table, 0));
        // Empty rates come back as null and are mapped to an empty string for the comparison.
        assertEquals(List.of("1.5", ""), column(table, 1).stream().map(v -> v == null ? "" : v).toList());

        edt(() -> {
            table.editCellAt(1, 1);
            // typed one key at a time; the rate cells take digits and one decimal point
            final JTextField field = (JTextField) table.getEditorComponent();
            field.setText("");
            // Typed as 2, ., 5, ., x. The second point and the letter are refused, so the cell
            // ends as 2.5, which is the rate saved for FESX below.
            for (char c : "2.5.x".toCharArray()) {
                field.replaceSelection(String.valueOf(c));
            }
            // Stopping the edit commits the value and marks the panel dirty, and Save clears that
            // flag.
            table.getCellEditor().stopCellEditing();
        });
        assertTrue(commission.isDirty());
        clickButton(editor, "Save");
        assertFalse(commission.isDirty());
        assertEquals(Double.valueOf(2.5), commission("FESX").getCommission());
        // The untouched FDAX record keeps both its rate and its short carry of 0.25.
        assertEquals(Double.valueOf(1.5), commission("FDAX").getCommission());
        assertEquals(Double.valueOf(0.25), commission("FDAX").getShortCarry());

        edt(() -> commission.exchangeBox.setSelectedItem("GLOBEX"));
        assertEquals(List.of("ES"), column(table, 0));
        edt(() -> commission.exchangeBox.setSelectedItem("-"));
        // The dash entry of the exchange box lists no instruments.
        assertEquals(0, table.getRowCount());
    }

    @Test
    @Order(9)
    void utisAndExchangeAccountsAreAddedAndSaved() throws Exception {
        choose("TRADER1");
        final UtiPanel uti = find(editor, UtiPanel.class);
        clickButton(uti, "Add");
        edt(() -> {
            final int row = uti.table.getRowCount() - 1;
            // The exchange cell is set with a one-item JComboBox. Column 1 takes the number as
            // text.
            uti.table.setValueAt(new JComboBox(new Object[] { "ICEEU" }), row, 0);
            uti.table.setValueAt("9", row, 1);
        });
        // Save first asks about the pending UTI rows. Yes stores the new row after the existing
        // EUREX=7.
        tool.answer(message("Some UTI changes have not been saved. Save changes?"), option("Yes"));
        clickButton(editor, "Save");
        final List<String> utis = new ArrayList<>();
        for (UTIRecord record : tool.server().loadUTIs("TRADER1")) {
            utis.add(record.getExchange() + "=" + record.getNumber());
        }
        assertEquals(List.of("EUREX=7", "ICEEU=9"), utis);

        // only the number of a saved row changes
        edt(() -> uti.table.setValueAt("8", 0, 1));
        tool.answer(message("Some UTI changes have not been saved. Save changes?"), option("Yes"));
        clickButton(editor, "Save");
        assertEquals(Integer.valueOf(8), tool.server().loadUTIs("TRADER1")[0].getNumber());

        final ExchangeAccountPanel exchange = find(editor, ExchangeAccountPanel.class);
        clickButton(exchange, "Add");
        edt(() -> {
            final int row = exchange.table.getRowCount() - 1;
            exchange.table.setValueAt(new JComboBox(new Object[] { "GLOBEX" }), row, 0);
            exchange.table.setValueAt(new JComboBox(new Object[] { "ALPHA01" }), row, 1);
        });
        tool.answer(message("Some Default Account changes have not been saved. Save changes?"), option("Yes"));
        clickButton(editor, "Save");
        final List<String> defaults = new ArrayList<>();
        for (ExchangeAccountRecord record : tool.server().loadTraderExchangeAccounts("TRADER1")) {
            defaults.add(record.getExchange() + "=" + record.getAccount());
        }
        // EUREX=EUX-T1 was already stored, and the new GLOBEX row follows it.
        assertEquals(List.of("EUREX=EUX-T1", "GLOBEX=ALPHA01"), defaults);
    }

    @Test
    @Order(10)
    void aTraderIsDeletedAfterConfirmation() throws Exception {
        // NEWBIE is the trader created by the third test.
        choose("NEWBIE");
        tool.answer(message("Permenantly delete the trader NEWBIE?"), option("Yes"));
        clickButton(editor, "Delete Trader");
        assertTrue(tool.messages.contains("Trader successfully deleted - NEWBIE"), tool.messages.toString());
        assertNull(tool.server().getTrader("NEWBIE"));
        assertFalse(items().contains("NEWBIE"));
    }

    @Test
    @Order(11)
    void failedSavesOfExchangeAccountsAndUtisStayPending() throws Exception {
        // CLONE1 is the trader cloned in the fourth test.
        choose("CLONE1");
        final ExchangeAccountPanel exchange = find(editor, ExchangeAccountPanel.class);
        final UtiPanel uti = find(editor, UtiPanel.class);
        // the trader is gone from the server, so its saves fail
        tool.server().deleteTrader(trader("CLONE1"));

        clickButton(exchange, "Add");
        edt(() -> exchange.table.setValueAt(new JComboBox(new Object[] { "ICEEU" }), exchange.table.getRowCount() - 1, 0));
        edt(() -> exchange.table.setValueAt(new JComboBox(new Object[] { "ALPHA01" }), exchange.table.getRowCount() - 1, 1));
        tool.answer(message("Some Default Account changes have not been saved. Save changes?"), option("Yes"));
        clickButton(editor, "Save");
        // With the trader missing, the save fails and the panel stays dirty. The UTI panel below
        // behaves the same way.
        assertTrue(exchange.isDirty());

        clickButton(uti, "Add");
        edt(() -> uti.table.setValueAt(new JComboBox(new Object[] { "ICEEU" }), uti.table.getRowCount() - 1, 0));
        edt(() -> uti.table.setValueAt("3", uti.table.getRowCount() - 1, 1));
        tool.answer(message("Some UTI changes have not been saved. Save changes?"), option("Yes"));
        clickButton(editor, "Save");
        assertTrue(uti.isDirty());
        // a trader the server no longer has is not saved, and the user is told
        tool.answer(message("Disable all selected traders?"), option("Yes"));
        tool.answer(dialog -> find(dialog, TraderSearchPanel2.class) != null, dialog -> {
            final TraderSearchPanel2 search = find(dialog, TraderSearchPanel2.class);
            select(search, "CLONE1");
            search.disableButton.doClick();
            dialog.dispose();
        });
        clickButton(find(editor, TraderSearchPanel.class), "Search");
        // Only the start of the failure message is matched.
        assertTrue(tool.messages.stream().anyMatch(m -> m.startsWith("Saving trader CLONE1 failed")), tool.messages.toString());
        // a save chosen on switching that fails keeps the trader and its edits
        edt(() -> user().setValueAt("10.0.0.2", 1, 1));
        tool.answer(message("Some changes have not been saved. Save changes?"), option("OK"));
        choose("TRADER1");
        assertEquals("CLONE1", editor.getTraderName());
        assertEquals("10.0.0.2", user().getValueAt(1, 1));
    }

    // ---- the tab

    private static JComboBox combo() {
        // Read again on each call from the editor's trader search panel.
        return find(editor, TraderSearchPanel.class).getTraderCombo();
    }

    private static List<String> items() {
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < combo().getItemCount(); i++) {
            names.add(combo().getItemAt(i).toString());
        }
        return names;
    }

    private static void choose(String name) throws Exception {
        // A name not in the combo gives index -1, which clears the selection instead of failing
        // the test.
        edt(() -> combo().setSelectedIndex(items().indexOf(name)));
    }

    private static JTable user() {
        // Each table getter finds a component of its class inside the editor anew on every call.
        return find(editor, UserTable.class);
    }

    private static JTable personal() {
        return find(editor, TraderTable.class);
    }

    private static JTable settings() {
        return find(editor, PlainEditorTable.class);
    }

    private static JTable tradePrivileges() {
        return find(editor, HighlightedLimitTable.class);
    }

    /** Types the name of a new trader into the name cell, which New and Clone start editing. */
    private static void name(String name) throws Exception {
        // The pause gives the editing started by New or Clone time to be in place. If no cell
        // editor is active, the name goes straight into row 0, column 1.
        Thread.sleep(300);
        edt(() -> {
            if (personal().isEditing()) {
                ((JTextField) personal().getEditorComponent()).setText(name);
                personal().getCellEditor().stopCellEditing();
            } else {
                personal().setValueAt(name, 0, 1);
            }
        });
    }

    private static void select(TraderSearchPanel2 search, String name) {
        // Does not use edt itself; the tests call it from dialog handlers. Rows are matched on the
        // model element's toString, and a missing name fails the test.
        for (int row = 0; row < search.table.getRowCount(); row++) {
            if (search.tableModel.getElementAt(row).toString().equals(name)) {
                search.table.setRowSelectionInterval(row, row);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static AccountSearchPanel accounts(boolean all) {
        for (AccountSearchPanel panel : findAll(editor, AccountSearchPanel.class)) {
            // The panel with a select-accounts button is the full account list, and the one
            // without it is the trader's own.
            if ((panel.selectAccountsButton != null) == all) {
                return panel;
            }
        }
        throw new AssertionError("no account panel");
    }

    private static TreeSet<String> rows(AccountSearchPanel panel) throws Exception {
        final TreeSet<String> accounts = new TreeSet<>();
        edt(() -> {
            // expandAll comes first so accounts under collapsed nodes appear as table rows. Rows
            // that are not AccountNode are skipped.
            panel.expandAll();
            for (int row = 0; row < panel.resultsTable.getRowCount(); row++) {
                final Object node = ((EventTableModel) panel.resultsTable.getModel()).getElementAt(row);
                if (node instanceof AccountNode) {
                    // A TreeSet sorts and drops duplicates, so comparisons do not depend on tree
                    // order.
                    accounts.add(((ClientAcc) ((AccountNode) node).getUserObject()).getBtrieveAccount());
                }
            }
        });
        return accounts;
    }

    private static void selectAccount(AccountSearchPanel panel, String btrieveAccount) {
        // Called inside edt by the tests. Selects the first AccountNode row whose account matches,
        // and fails the test if none does.
        panel.expandAll();
        for (int row = 0; row < panel.resultsTable.getRowCount(); row++) {
            final Object node = ((EventTableModel) panel.resultsTable.getModel()).getElementAt(row);
            if (node instanceof AccountNode && ((ClientAcc) ((AccountNode) node).getUserObject()).getBtrieveAccount().equals(btrieveAccount)) {
                panel.resultsTable.setRowSelectionInterval(row, row);
                return;
            }
        }
        throw new AssertionError("no account " + btrieveAccount);
    }

    private static List<Object> column(JTable table, int column) {
        final List<Object> values = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            values.add(table.getValueAt(row, column));
        }
        return values;
    }

    // ---- the server

    private static Trader trader(String name) throws Exception {
        // Cast to Trader so tests can read fields such as deskDesc and privilege.
        return (Trader) tool.server().getTrader(name);
    }

    private static TreeSet<String> profile(String trader) throws Exception {
        final TreeSet<String> accounts = new TreeSet<>();
        // An empty profile gives an empty set.
        for (ClientAccRecord record : tool.server().getClientAccProfile(trader)) {
            accounts.add(record.getBtrieveAccount());
        }
        return accounts;
    }

    private static CommissionUserRecord commission(String instrument) throws Exception {
        // Always reads TRADER1's commissions and returns the first record for the instrument. A
        // missing one fails the test.
        for (CommissionUserRecord record : tool.server().loadTraderCommissions("TRADER1")) {
            if (record.getInstrument().equals(instrument)) {
                return record;
            }
        }
        throw new AssertionError("no commission record " + instrument);
    }
}
