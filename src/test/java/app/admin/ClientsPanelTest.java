/*
 * Drives the Clients tab as a user would, on the event thread: it types into labelled fields,
 * clicks buttons by their text, selects result rows and then checks what the static data server
 * holds. The tab is opened once for the class, and panel and server are shared by all tests, so
 * data a test saves stays for later tests; dropEdits answers No to both save prompts before
 * clearing the selection so unsaved edits are discarded. Dialogs the tool does not answer itself
 * reach answer, which records "title: message" into shown and replies with the answers entry for
 * that title, or 0. Each action goes through run, which also waits for the work the action queued,
 * so assertions see the settled panel.
 */
package app.admin;

import static app.admin.RunningAdminTool.edt;
import static app.admin.RunningAdminTool.find;
import static app.admin.RunningAdminTool.findAll;
import static app.admin.RunningAdminTool.findButton;
import static app.admin.RunningAdminTool.onEdt;
import static app.admin.RunningAdminTool.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.obvevex.ostp.clientserver.account.ClientAccType;
import com.obvevex.ostp.clientserver.client.Client;
import com.obvevex.ostp.clientserver.datamodel.types.ClientRoleQualifier;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingDomainValue;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldInfo;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingExchangeField;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.swing.tree.TreeItem;
import com.syvaren.dictionary.util.ObvevexExchange;

import ca.odell.glazedlists.swing.EventTableModel;

import java.awt.Component;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

/**
 * The Clients tab as the program builds it: signed in as ADMIN at the sign-on stand-in, the main
 * window's ClientsPanel against the static data stand-in. The dialogs the panel raises are
 * answered as a user would (Yes, unless a test says otherwise) and recorded. AdminTool is a
 * JFrame, so this needs a display (Xvfb, HEADLESS=false) and a JVM of its own (one login per
 * process); headless it is skipped.
 */
class ClientsPanelTest {

    /**
     * Static, so one running tool, with its single login, serves every test in the class.
     */
    @RegisterExtension
    static final RunningAdminTool tool = new RunningAdminTool();
    private static ClientsPanel panel;
    private static StaticDataServerIF server;

    /** "title: message" of every dialog shown. */
    private static final List<String> shown = new CopyOnWriteArrayList<>();
    /** The button index to answer, by dialog title; 0 (Yes / OK) otherwise. */
    private static final Map<String, Integer> answers = new ConcurrentHashMap<>();

    @BeforeAll
    static void openTheClientsTab() throws Exception {
        // Routes every dialog the tool does not handle itself to answer, so tests can both read
        // what was shown and choose the reply.
        tool.otherwise = ClientsPanelTest::answer;
        // The server handle is used only to read back what the panel saved, independent of what
        // the panel displays.
        server = AdminTool.getStaticDataServer();
        panel = tool.open(ClientsPanel.class);
        // Opening the tab must raise exactly one tool message, the RunningAdminTool.NO_KEY_FILE
        // one, and nothing else.
        assertEquals(List.of(RunningAdminTool.NO_KEY_FILE), tool.messages);
    }

    @BeforeEach
    void clearDialogs() {
        // Both are cleared before each test so assertions on shown see only this test's dialogs
        // and no reply from an earlier test carries over.
        shown.clear();
        answers.clear();
    }

    /** Leaves the tab as a fresh one: nothing selected, nothing edited. */
    @AfterEach
    void dropEdits() throws Exception {
        // No to both save prompts, so the selection changes below discard unsaved edits instead of
        // writing them into the data later tests read.
        answers.put("Currently selected client changed", JOptionPane.NO_OPTION);
        answers.put("Currently selected account changed", JOptionPane.NO_OPTION);
        run(() -> panel.clientTree.clearSelection());
        run(() -> panel.resetSelection());
    }

    // ---- the jobs

    @Test
    void searchShowsClientsWithTheirAccountsAndSelectingOneShowsItsDetails() throws Exception {
        // Lowercase search text finds the client listed in capitals, together with both of its
        // accounts.
        search("alpha");
        // Client rows have no prefix and account rows one leading space, as built by rows().
        assertEquals(List.of("ALPHA CAPITAL", " ALPHA01", " ALPHA02"), rows());
        // The condition is read on the event thread; the second statusText call only supplies the
        // failure message.
        assertTrue(onEdt(() -> statusText().contains("1 Clients / 2 Accounts")), statusText());

        select(" ALPHA02");
        assertEquals("ALPHA CAPITAL", text("Institution : "));
        assertEquals("ALPHA02", text(" Account Number : "));
        assertEquals("Alpha hedge", text(" Account Name : "));
        assertTrue(onEdt(() -> findButton(panel, "Export Clearing Keys").isEnabled()));

        select("ALPHA CAPITAL");
        // Selecting the client row instead of an account empties the account fields.
        assertEquals("", text(" Account Number : "));
        // showing clients neither saves anything nor asks anything
        assertTrue(shown.isEmpty(), shown.toString());
    }

    @Test
    void clientIsCreatedEditedAndDeleted() throws Exception {
        click("New Client");
        type("Institution : ", "GAMMA BANK");
        type("Client Short Code : ", "GAMMA");
        type("Country : ", "UK");
        // The qualifier is stored on the server by its code, and the Country field ends up in the
        // client's fifth address line, as the assertions below show.
        pick(" Client Qualifier : ", ClientRoleQualifier.LEGAL_ENTITY);
        click("Save Client");
        final Client created = server.getClient("GAMMA BANK");
        assertNotNull(created, shown.toString());
        assertEquals("GAMMA", created.getShortName());
        assertEquals("UK", created.getClientAddress5());
        assertEquals(ClientRoleQualifier.LEGAL_ENTITY.getCode(), created.getClientRoleQulifier());
        assertTrue(rows().contains("GAMMA BANK"), rows().toString());

        // Saving again with the same institution updates the existing client, and only then is a
        // "saved" message shown.
        type("Client Short Code : ", "GAM");
        click("Save Client");
        assertEquals("GAM", server.getClient("GAMMA BANK").getShortName());
        assertTrue(shown.contains("Save Client: Client GAMMA BANK saved"), shown.toString());

        // Deleting asks for confirmation, which answer confirms with its default reply 0.
        click("Delete Client");
        assertNull(server.getClient("GAMMA BANK"));
        assertFalse(rows().contains("GAMMA BANK"), rows().toString());
    }

    @Test
    void newClientWhileAnAccountIsSelectedStartsAnEmptyClient() throws Exception {
        search("alpha");
        select(" ALPHA01");
        // New Client with an account selected clears the tree selection and leaves the Institution
        // field empty and editable, so a new client is typed rather than the selected one edited.
        click("New Client");
        assertNull(selectedRow());
        assertEquals("", text("Institution : "));
        assertTrue(onEdt(() -> ((JTextField) field("Institution : ")).isEditable()));

        type("Institution : ", "EPSILON BANK");
        click("Save Client");
        assertNotNull(server.getClient("EPSILON BANK"), shown.toString());
        // The earlier selection's client is untouched by the save.
        assertNotNull(server.getClient("ALPHA CAPITAL"));
    }

    @Test
    void accountIsCreatedWithClearingKeysEditedAndDeleted() throws Exception {
        final Client delta = new Client();
        delta.setInstitution("DELTA BANK");
        // The client is saved straight to the server so the search below can find it.
        server.saveClient(delta);
        search("DELTA");
        select("DELTA BANK");

        click("New Account");
        type(" Account Number : ", "DELTA01");
        type(" Account Name : ", "Delta main");
        // importing keys keeps what was typed
        final File file = File.createTempFile("keys", ".properties");
        // ISO-8859-1 is the encoding java.util.Properties uses for such files; each key joins an
        // exchange name and a clearing field number.
        Files.write(file.toPath(), "EUREX.5=777\n".getBytes(StandardCharsets.ISO_8859_1));
        // The file given to choose is what the following Import Clearing Keys reads.
        tool.choose(file);
        click("Import Clearing Keys");
        assertEquals("DELTA01", text(" Account Number : "));
        assertEquals("Delta main", text(" Account Name : "));
        // Choosing the exchange decides which clearing fields clearingFieldComponents holds for
        // the edits that follow.
        edt(() -> panel.exchangeCombo.setSelectedItem(ObvevexExchange.EUREX));
        clearingField("CLEARING_MEMBER", "12345");
        // Combo clearing fields are picked by label; the "House" label is saved as value 2 and
        // "Client" as 1, as the assertions show.
        clearingField("CLEARING_ACCOUNT_TYPE", "House");
        click("Save Account");

        final ClientAcc created = server.getClientAccount("DELTA01");
        assertNotNull(created, shown.toString());
        assertEquals("Delta main", created.getAccountDesc());
        assertEquals(server.getClient("DELTA BANK").getClientId(), created.getClientId());
        // With no type chosen in the form, the new account gets type id 0.
        assertEquals(0, created.getClientAccTypeId());
        assertTrue(keys(created).contains("EUREX.CLEARING_MEMBER=12345"), keys(created).toString());
        assertTrue(keys(created).contains("EUREX.CLEARING_ACCOUNT_TYPE=2"), keys(created).toString());
        // the new account is selected in the tree and shown with its keys
        assertEquals("DELTA01", text(" Account Number : "));
        // After the save the form shows the new account again with its saved keys.
        assertEquals("12345", onEdt(() -> ((JTextField) clearingComponent("CLEARING_MEMBER")).getText()));

        type(" Account Name : ", "Delta hedge");
        click("Save Account");
        assertEquals("Delta hedge", server.getClientAccount("DELTA01").getAccountDesc());
        assertTrue(keys(server.getClientAccount("DELTA01")).contains("EUREX.CLEARING_MEMBER=12345"));

        // a clearing key alone is a change to save
        clearingField("CLEARING_ACCOUNT_TYPE", "Client");
        click("Save Account");
        assertTrue(keys(server.getClientAccount("DELTA01")).contains("EUREX.CLEARING_ACCOUNT_TYPE=1"), shown.toString());

        // the account type is chosen in the form
        run(() -> {
            final JComboBox types = (JComboBox) field(" Account Type : ");
            for (int i = 0; i < types.getItemCount(); i++) {
                if (((ClientAccType) types.getItemAt(i)).getClientAccTypeId() == 2) {
                    types.setSelectedIndex(i);
                }
            }
        });
        click("Save Account");
        assertEquals(2, server.getClientAccount("DELTA01").getClientAccTypeId(), shown.toString());

        // keys imported and not saved are not saved again once the account is deleted
        tool.choose(file);
        click("Import Clearing Keys");
        // Deleting an account whose freshly imported keys are unsaved must neither prompt to save
        // nor bring the account back.
        click("Delete Account");
        assertNull(server.getClientAccount("DELTA01"));
        assertFalse(shown.contains("Currently selected account changed: Do you wish to save your changes?"), shown.toString());
        assertFalse(rows().contains(" DELTA01"), rows().toString());
    }

    @Test
    void leavingAnEditedAccountOrClientAsksToSave() throws Exception {
        search("beta");
        select(" BETA01");
        type(" Account Name : ", "Beta changed");

        // Cancel keeps the account selected with its edit still in the field.
        answers.put("Currently selected account changed", JOptionPane.CANCEL_OPTION);
        select("BETA FUND");
        assertTrue(shown.contains("Currently selected account changed: Do you wish to save your changes?"), shown.toString());
        assertEquals("Beta changed", text(" Account Name : "));
        assertEquals(" BETA01", selectedRow());

        // No discards the edit: the server keeps the old description, and the client's row shows
        // empty account fields.
        answers.put("Currently selected account changed", JOptionPane.NO_OPTION);
        select("BETA FUND");
        assertEquals("", text(" Account Name : "));
        assertEquals("Beta house", server.getClientAccount("BETA01").getAccountDesc());

        select(" BETA01");
        type(" Account Name : ", "Beta changed");
        // Yes saves the edit before the selection moves.
        answers.put("Currently selected account changed", JOptionPane.YES_OPTION);
        select("BETA FUND");
        assertEquals("Beta changed", server.getClientAccount("BETA01").getAccountDesc());

        // a changed client asks too, also when only the qualifier changed
        pick(" Client Qualifier : ", ClientRoleQualifier.NATURAL_PERSON);
        search("alpha");
        assertTrue(shown.contains("Currently selected client changed: Do you wish to save your changes?"), shown.toString());
        assertEquals(ClientRoleQualifier.NATURAL_PERSON.getCode(), server.getClient("BETA FUND").getClientRoleQulifier());

        // with the account and its client both changed, a Yes to the client still asks about the account
        search("beta");
        select(" BETA01");
        type(" Account Name : ", "Beta both");
        // With both the client and its account edited, leaving them answers Yes to two prompts in
        // turn, saving both.
        type("Client Short Code : ", "BF");
        search("alpha");
        assertEquals("BF", server.getClient("BETA FUND").getShortName());
        assertEquals("Beta both", server.getClientAccount("BETA01").getAccountDesc(), shown.toString());

        // New Account saves a changed account first on Yes
        select(" ALPHA01");
        type(" Account Name : ", "Alpha renamed");
        // New Account also prompts for an edited account, saves it on Yes and then shows an empty
        // form.
        click("New Account");
        assertEquals("Alpha renamed", server.getClientAccount("ALPHA01").getAccountDesc(), shown.toString());
        assertEquals("", text(" Account Number : "));
    }

    // ---- the rules the jobs rest on

    @Test
    void importedClearingKeysAreSavedWithTheAccount() throws Exception {
        final File file = File.createTempFile("keys", ".properties");
        // One key for each of two exchanges, to check that an import covers all exchanges, not
        // only the one shown.
        Files.write(file.toPath(), "EUREX.5=777\nICEEU.6=NOTE\n".getBytes(StandardCharsets.ISO_8859_1));
        search("alpha");
        select(" ALPHA01");

        tool.choose(file);
        click("Import Clearing Keys");
        assertTrue(shown.contains("Import Clearing keys: Clearing keys for Account \"ALPHA01\" imported successfully"), shown.toString());
        click("Save Account");

        final List<String> keys = keys(server.getClientAccount("ALPHA01"));
        assertTrue(keys.contains("EUREX.CLEARING_MEMBER=777"), keys.toString());
        assertTrue(keys.contains("ICEEU.CLEARING_FREE_TEXT=NOTE"), keys.toString());
    }

    @Test
    void entriesTheChecksRefuseAreRefusedWithTheirMessage() throws Exception {
        click("New Client");
        // The institution "-" is refused with its own message and nothing reaches the server.
        type("Institution : ", "-");
        click("Save Client");
        assertTrue(shown.contains("Save Client: Default Institution may not be changed!"), shown.toString());
        assertNull(server.getClient("-"));

        // No here lets the search leave the refused client without saving it.
        answers.put("Currently selected client changed", JOptionPane.NO_OPTION);
        search("beta");
        select("BETA FUND");
        click("New Account");
        type(" Account Name : ", "no number");
        click("Save Account");
        assertTrue(shown.contains("Save Account: Account Number may not be blank !"), shown.toString());
        // BETA FUND still has just one account: the save without a number was refused.
        assertEquals(1, server.getClientAccounts("BETA FUND", "", 100)[0].getAccounts().length);
    }

    // ---- driving the panel

    private static void search(String text) throws Exception {
        // Only the click goes through run; its search work must finish before rows are read.
        edt(() -> panel.clientTree.searchField.setText(text));
        run(() -> panel.clientTree.searchButton.doClick());
    }

    private static List<String> rows() throws Exception {
        return onEdt(() -> {
            final EventTableModel model = (EventTableModel) panel.clientTree.resultsTable.getModel();
            final List<String> rows = new ArrayList<>();
            for (int i = 0; i < model.getRowCount(); i++) {
                final TreeItem item = (TreeItem) model.getElementAt(i);
                // Rows with a parent are accounts and get one leading space, matching what select
                // expects.
                rows.add((item.getParent() == null ? "" : " ") + item.getColumnValue(0));
            }
            return rows;
        });
    }

    private static String selectedRow() throws Exception {
        final int row = onEdt(() -> panel.clientTree.resultsTable.getSelectedRow());
        // A negative selected row means nothing is selected, reported as null.
        return row < 0 ? null : rows().get(row);
    }

    /** Selects the row as a click does; an account row is given with a leading space. */
    private static void select(String row) throws Exception {
        final int index = rows().indexOf(row);
        assertTrue(index >= 0, row + " not in " + rows());
        // Setting the selection interval fires the same selection listeners a click would,
        // including any save prompt.
        run(() -> panel.clientTree.resultsTable.setRowSelectionInterval(index, index));
    }

    private static void click(String text) throws Exception {
        run(() -> findButton(panel, text).doClick());
    }

    /**
     * The label's text must match exactly, leading spaces and trailing colon included; the first
     * matching label's labelFor component is the field.
     */
    private static Component field(String label) {
        for (JLabel l : findAll(panel, JLabel.class)) {
            if (label.equals(l.getText())) {
                return l.getLabelFor();
            }
        }
        throw new AssertionError("no field " + label);
    }

    private static String text(String label) throws Exception {
        return onEdt(() -> ((JTextField) field(label)).getText());
    }

    private static void type(String label, String text) throws Exception {
        edt(() -> ((JTextField) field(label)).setText(text));
    }

    private static void pick(String label, Object item) throws Exception {
        run(() -> ((JComboBox) field(label)).setSelectedItem(item));
    }

    private static Component clearingComponent(String name) {
        // The map is keyed by ClearingFieldInfo and matched by field name; it holds the fields for
        // the exchange currently chosen.
        for (Object entry : panel.clearingFieldComponents.entrySet()) {
            final Map.Entry e = (Map.Entry) entry;
            if (((ClearingFieldInfo) e.getKey()).getName().equals(name)) {
                return (Component) e.getValue();
            }
        }
        throw new AssertionError("no clearing field " + name);
    }

    /** Types into a clearing text field, or picks the value of that label in a clearing combo. */
    private static void clearingField(String name, String value) throws Exception {
        run(() -> {
            final Component component = clearingComponent(name);
            if (component instanceof JComboBox) {
                final JComboBox combo = (JComboBox) component;
                // For a combo the item whose label equals value is selected, the last one if
                // several match; any other component is taken to be a text field.
                for (int i = 0; i < combo.getItemCount(); i++) {
                    if (((ClearingDomainValue) combo.getItemAt(i)).getLabel().equals(value)) {
                        combo.setSelectedIndex(i);
                    }
                }
            } else {
                ((JTextField) component).setText(value);
            }
        });
    }

    private static String statusText() {
        // The status line is the first label in the client tree containing "Clients /", or "" when
        // there is none.
        for (JLabel label : findAll(panel.clientTree, JLabel.class)) {
            if (label.getText() != null && label.getText().contains("Clients /")) {
                return label.getText();
            }
        }
        return "";
    }

    /**
     * Keys read as "EXCHANGE.TYPE=value"; an account with no clearing fields gives an empty list.
     */
    private static List<String> keys(ClientAcc account) {
        final List<String> keys = new ArrayList<>();
        if (account.getClearingExchangeFields() != null) {
            for (ClearingExchangeField field : account.getClearingExchangeFields()) {
                keys.add(field.getExchange() + "." + field.getKeyValue().getType() + "=" + field.getKeyValue().getValue());
            }
        }
        return keys;
    }

    /** Runs a user action on the event thread and waits until it is over, dialogs included. */
    private static void run(Runnable action) throws Exception {
        // invokeLater rather than invokeAndWait, since the action may open a modal dialog and
        // block; done is set in finally, so an exception from the action still ends the wait,
        // though it is not rethrown here.
        final AtomicBoolean done = new AtomicBoolean();
        SwingUtilities.invokeLater(() -> {
            try {
                action.run();
            } finally {
                done.set(true);
            }
        });
        // Polls until the action has returned, which may take as long as its dialogs are answered.
        waitFor(done::get);
        // what the action put on the event queue (RefreshTask)
        SwingUtilities.invokeAndWait(() -> {});
        // The second round trip also drains tasks queued by the tasks of the first one.
        SwingUtilities.invokeAndWait(() -> {});
    }

    /** Answers a dialog no queued answer takes: option panes by their title, error dialogs closed. */
    private static void answer(JDialog dialog) {
        // An option pane inside the dialog marks a question: it is recorded with its message and
        // given the reply chosen for its title, or 0.
        final JOptionPane pane = find(dialog.getContentPane(), JOptionPane.class);
        if (pane != null) {
            shown.add(dialog.getTitle() + ": " + pane.getMessage());
            pane.setValue(answers.getOrDefault(dialog.getTitle(), 0));
        } else if (dialog instanceof ErrorDialog) {
            shown.add(dialog.getTitle());
            dialog.dispose();
        }
    }
}
