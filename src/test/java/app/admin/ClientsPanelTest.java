package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.obvevex.ostp.clientserver.client.Client;
import com.obvevex.ostp.clientserver.datamodel.types.ClientRoleQualifier;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingDomainValue;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldInfo;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingExchangeField;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.configuration.PropertiesFileSource;
import com.obvevex.ostp.swing.tree.TreeItem;
import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.ObvevexExchange;

import ca.odell.glazedlists.swing.EventTableModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.net.ssl.SSLContext;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.SignOnStandIn;
import standin.StandIns;
import standin.StaticDataStandIn;

/**
 * The Clients tab as the program builds it: signed in as ADMIN at the sign-on stand-in, the main
 * window's ClientsPanel against the static data stand-in. The dialogs the panel raises are
 * answered as a user would (Yes, unless a test says otherwise) and recorded. AdminTool is a
 * JFrame, so this needs a display (Xvfb, HEADLESS=false) and a JVM of its own (one login per
 * process); headless it is skipped.
 */
class ClientsPanelTest {

    private static StaticDataStandIn staticData;
    private static SignOnStandIn signOn;
    private static ClientsPanel panel;
    private static StaticDataServerIF server;
    private static Thread dialogWatcher;
    private static volatile boolean watching = true;

    /** "title: message" of every dialog shown. */
    private static final List<String> shown = new CopyOnWriteArrayList<>();
    /** The button index to answer, by dialog title; 0 (Yes / OK) otherwise. */
    private static final Map<String, Integer> answers = new ConcurrentHashMap<>();
    private static final Set<Object> answered = Collections.newSetFromMap(new WeakHashMap<>());
    /** The file to pick in the next file chooser. */
    private static final AtomicReference<File> chosenFile = new AtomicReference<>();

    @BeforeAll
    static void signInAndOpenTheClientsTab() throws Exception {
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

        watchDialogs();
        final Credentials credentials = signIn("admin", "admin");
        SwingUtilities.invokeAndWait(() -> {
            try {
                new StatusPanel(AppConfig.AdminTool.createConnectionListener()).startLogin(credentials);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        waitFor(() -> AdminTool.getInstance() != null && AdminTool.getInstance().isShowing());
        server = AdminTool.getStaticDataServer();
        onEdt(() -> {
            panel = find(AdminTool.getInstance(), ClientsPanel.class);
            final JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, panel);
            tabs.setSelectedComponent(panel);
            return null;
        });
        assertNotNull(panel);
        assertTrue(shown.isEmpty(), shown.toString());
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
    void clearDialogs() {
        shown.clear();
        answers.clear();
    }

    /** Leaves the tab as a fresh one: nothing selected, nothing edited. */
    @AfterEach
    void dropEdits() throws Exception {
        answers.put("Currently selected client changed", JOptionPane.NO_OPTION);
        answers.put("Currently selected account changed", JOptionPane.NO_OPTION);
        run(() -> panel.clientTree.clearSelection());
        run(() -> panel.resetSelection());
    }

    // ---- the jobs

    @Test
    void searchShowsClientsWithTheirAccountsAndSelectingOneShowsItsDetails() throws Exception {
        search("alpha");
        assertEquals(List.of("ALPHA CAPITAL", " ALPHA01", " ALPHA02"), rows());
        assertTrue(onEdt(() -> statusText().contains("1 Clients / 2 Accounts")), statusText());

        select(" ALPHA02");
        assertEquals("ALPHA CAPITAL", text("Institution : "));
        assertEquals("ALPHA02", text(" Account Number : "));
        assertEquals("Alpha hedge", text(" Account Name : "));
        assertTrue(onEdt(() -> button("Export Clearing Keys").isEnabled()));

        select("ALPHA CAPITAL");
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
        pick(" Client Qualifier : ", ClientRoleQualifier.LEGAL_ENTITY);
        click("Save Client");
        final Client created = server.getClient("GAMMA BANK");
        assertNotNull(created, shown.toString());
        assertEquals("GAMMA", created.getShortName());
        assertEquals("UK", created.getClientAddress5());
        assertEquals(ClientRoleQualifier.LEGAL_ENTITY.getCode(), created.getClientRoleQulifier());
        assertTrue(rows().contains("GAMMA BANK"), rows().toString());

        type("Client Short Code : ", "GAM");
        click("Save Client");
        assertEquals("GAM", server.getClient("GAMMA BANK").getShortName());
        assertTrue(shown.contains("Save Client: Client GAMMA BANK saved"), shown.toString());

        click("Delete Client");
        assertNull(server.getClient("GAMMA BANK"));
        assertFalse(rows().contains("GAMMA BANK"), rows().toString());
    }

    @Test
    void accountIsCreatedWithClearingKeysEditedAndDeleted() throws Exception {
        final Client delta = new Client();
        delta.setInstitution("DELTA BANK");
        server.saveClient(delta);
        search("DELTA");
        select("DELTA BANK");

        click("New Account");
        type(" Account Number : ", "DELTA01");
        type(" Account Name : ", "Delta main");
        onEdt(() -> {
            panel.exchangeCombo.setSelectedItem(ObvevexExchange.EUREX);
            return null;
        });
        clearingField("CLEARING_MEMBER", "12345");
        clearingField("CLEARING_ACCOUNT_TYPE", "House");
        click("Save Account");

        final ClientAcc created = server.getClientAccount("DELTA01");
        assertNotNull(created, shown.toString());
        assertEquals("Delta main", created.getAccountDesc());
        assertEquals(server.getClient("DELTA BANK").getClientId(), created.getClientId());
        assertEquals(0, created.getClientAccTypeId());
        assertTrue(keys(created).contains("EUREX.CLEARING_MEMBER=12345"), keys(created).toString());
        assertTrue(keys(created).contains("EUREX.CLEARING_ACCOUNT_TYPE=2"), keys(created).toString());
        // the new account is selected in the tree and shown with its keys
        assertEquals("DELTA01", text(" Account Number : "));
        assertEquals("12345", onEdt(() -> ((JTextField) clearingComponent("CLEARING_MEMBER")).getText()));

        type(" Account Name : ", "Delta hedge");
        click("Save Account");
        assertEquals("Delta hedge", server.getClientAccount("DELTA01").getAccountDesc());
        assertTrue(keys(server.getClientAccount("DELTA01")).contains("EUREX.CLEARING_MEMBER=12345"));

        // a clearing key alone is a change to save
        clearingField("CLEARING_ACCOUNT_TYPE", "Client");
        click("Save Account");
        assertTrue(keys(server.getClientAccount("DELTA01")).contains("EUREX.CLEARING_ACCOUNT_TYPE=1"), shown.toString());

        click("Delete Account");
        assertNull(server.getClientAccount("DELTA01"));
        assertFalse(rows().contains(" DELTA01"), rows().toString());
    }

    @Test
    void leavingAnEditedAccountOrClientAsksToSave() throws Exception {
        search("beta");
        select(" BETA01");
        type(" Account Name : ", "Beta changed");

        answers.put("Currently selected account changed", JOptionPane.CANCEL_OPTION);
        select("BETA FUND");
        assertTrue(shown.contains("Currently selected account changed: Do you wish to save your changes?"), shown.toString());
        assertEquals("Beta changed", text(" Account Name : "));
        assertEquals(" BETA01", selectedRow());

        answers.put("Currently selected account changed", JOptionPane.NO_OPTION);
        select("BETA FUND");
        assertEquals("", text(" Account Name : "));
        assertEquals("Beta house", server.getClientAccount("BETA01").getAccountDesc());

        select(" BETA01");
        type(" Account Name : ", "Beta changed");
        answers.put("Currently selected account changed", JOptionPane.YES_OPTION);
        select("BETA FUND");
        assertEquals("Beta changed", server.getClientAccount("BETA01").getAccountDesc());

        // a changed client asks too, also when only the qualifier changed
        pick(" Client Qualifier : ", ClientRoleQualifier.NATURAL_PERSON);
        search("alpha");
        assertTrue(shown.contains("Currently selected client changed: Do you wish to save your changes?"), shown.toString());
        assertEquals(ClientRoleQualifier.NATURAL_PERSON.getCode(), server.getClient("BETA FUND").getClientRoleQulifier());
    }

    // ---- the rules the jobs rest on

    @Test
    void importedClearingKeysAreSavedWithTheAccount() throws Exception {
        final File file = File.createTempFile("keys", ".properties");
        Files.write(file.toPath(), "EUREX.5=777\nICEEU.6=NOTE\n".getBytes(StandardCharsets.ISO_8859_1));
        search("alpha");
        select(" ALPHA01");

        chosenFile.set(file);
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
        type("Institution : ", "-");
        click("Save Client");
        assertTrue(shown.contains("Save Client: Default Institution may not be changed!"), shown.toString());
        assertNull(server.getClient("-"));

        answers.put("Currently selected client changed", JOptionPane.NO_OPTION);
        search("beta");
        select("BETA FUND");
        click("New Account");
        type(" Account Name : ", "no number");
        click("Save Account");
        assertTrue(shown.contains("Save Account: Account Number may not be blank !"), shown.toString());
        assertEquals(1, server.getClientAccounts("BETA FUND", "", 100)[0].getAccounts().length);
    }

    // ---- driving the panel

    private static void search(String text) throws Exception {
        onEdt(() -> {
            panel.clientTree.searchField.setText(text);
            return null;
        });
        run(() -> panel.clientTree.searchButton.doClick());
    }

    private static List<String> rows() throws Exception {
        return onEdt(() -> {
            final EventTableModel model = (EventTableModel) panel.clientTree.resultsTable.getModel();
            final List<String> rows = new ArrayList<>();
            for (int i = 0; i < model.getRowCount(); i++) {
                final TreeItem item = (TreeItem) model.getElementAt(i);
                rows.add((item.getParent() == null ? "" : " ") + item.getColumnValue(0));
            }
            return rows;
        });
    }

    private static String selectedRow() throws Exception {
        final int row = onEdt(() -> panel.clientTree.resultsTable.getSelectedRow());
        return row < 0 ? null : rows().get(row);
    }

    /** Selects the row as a click does; an account row is given with a leading space. */
    private static void select(String row) throws Exception {
        final int index = rows().indexOf(row);
        assertTrue(index >= 0, row + " not in " + rows());
        run(() -> panel.clientTree.resultsTable.setRowSelectionInterval(index, index));
    }

    private static void click(String text) throws Exception {
        run(() -> button(text).doClick());
    }

    private static AbstractButton button(String text) {
        for (AbstractButton button : all(panel, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static Component field(String label) {
        for (JLabel l : all(panel, JLabel.class)) {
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
        onEdt(() -> {
            ((JTextField) field(label)).setText(text);
            return null;
        });
    }

    private static void pick(String label, Object item) throws Exception {
        run(() -> ((JComboBox) field(label)).setSelectedItem(item));
    }

    private static Component clearingComponent(String name) {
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
        for (JLabel label : all(panel.clientTree, JLabel.class)) {
            if (label.getText() != null && label.getText().contains("Clients /")) {
                return label.getText();
            }
        }
        return "";
    }

    private static List<String> keys(ClientAcc account) {
        final List<String> keys = new ArrayList<>();
        if (account.getClearingExchangeFields() != null) {
            for (ClearingExchangeField field : account.getClearingExchangeFields()) {
                keys.add(field.getExchange() + "." + field.getKeyValue().getType() + "=" + field.getKeyValue().getValue());
            }
        }
        return keys;
    }

    private static <T> List<T> all(Container root, Class<T> type) {
        final List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    private static <T> T find(Container root, Class<T> type) {
        final List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Runs a user action on the event thread and waits until it is over, dialogs included. */
    private static void run(Runnable action) throws Exception {
        final AtomicBoolean done = new AtomicBoolean();
        SwingUtilities.invokeLater(() -> {
            try {
                action.run();
            } finally {
                done.set(true);
            }
        });
        waitFor(done::get);
        // what the action put on the event queue (RefreshTask)
        SwingUtilities.invokeAndWait(() -> {});
        SwingUtilities.invokeAndWait(() -> {});
    }

    private static <T> T onEdt(Supplier<T> read) throws Exception {
        final AtomicReference<T> value = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> value.set(read.get()));
        return value.get();
    }

    private static void watchDialogs() {
        dialogWatcher = new Thread(() -> {
            while (watching) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        answer((JDialog) window);
                    }
                }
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

    private static void answer(JDialog dialog) {
        final JOptionPane pane = find(dialog.getContentPane(), JOptionPane.class);
        final JFileChooser chooser = find(dialog.getContentPane(), JFileChooser.class);
        if (pane != null && answered.add(pane)) {
            shown.add(dialog.getTitle() + ": " + pane.getMessage());
            final Integer answer = answers.getOrDefault(dialog.getTitle(), 0);
            SwingUtilities.invokeLater(() -> pane.setValue(answer));
        } else if (chooser != null && chosenFile.get() != null) {
            final File file = chosenFile.getAndSet(null);
            SwingUtilities.invokeLater(() -> {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            });
        } else if (dialog instanceof ErrorDialog && answered.add(dialog)) {
            shown.add(dialog.getTitle());
            SwingUtilities.invokeLater(dialog::dispose);
        }
    }

    /** Signs in at the sign-in page and turns the session cookie into Credentials. */
    private static Credentials signIn(String user, String password) throws Exception {
        final URL page = new URL(AppletProperties.buildDefaultUrl(AppConfig.AdminTool));
        final HttpURLConnection form = (HttpURLConnection) new URL(page, "/sso/login").openConnection();
        form.setInstanceFollowRedirects(false);
        form.setRequestMethod("POST");
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write(("username=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, form.getResponseCode());
        return SessionClient.login(page, form.getHeaderField("Set-Cookie").split(";")[0]);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out; dialogs: " + shown);
            Thread.sleep(50);
        }
    }
}
