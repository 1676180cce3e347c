package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.configuration.PropertiesConfig;
import com.obvevex.ostp.configuration.PropertiesFileSource;
import com.sungard.valdilator.rpc.RpcClient;
import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.net.ssl.SSLContext;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.BeforeEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

import standin.SessionKeys;
import standin.SignOnStandIn;
import standin.StandIns;
import standin.StaticDataStandIn;

/**
 * The admin tool as a user starts it, for the tests of its tabs and main window: the stand-ins on
 * loopback, a sign-in as ADMIN at the sign-on stand-in and the login window taking it to the main
 * window. Dialogs are answered as they appear, with the first queued answer that takes them, else
 * closed; their texts are recorded. A test class registers one (@RegisterExtension): it signs in
 * before the tests, needs a display (else the class is skipped) and stops the stand-ins after
 * them; AdminTool keeps one static data connection per process, so one JVM runs one of these.
 */
final class RunningAdminTool implements BeforeAllCallback, BeforeEachCallback, AfterAllCallback {

    /**
     * Written into the served AdminTool.properties in place of FirmName=DEMO.
     */
    private final String firm;
    /** What a dialog that no queued answer takes is given; closed when null. */
    volatile Consumer<JDialog> otherwise;
    StaticDataStandIn staticData;
    private SignOnStandIn signOn;
    private Thread dialogWatcher;
    /**
     * Cleared by stop on the test thread and read by the watcher thread, hence volatile.
     */
    private volatile boolean watching = true;

    /**
     * The test thread adds answers and the watcher thread removes them, so the queue must be
     * concurrent.
     */
    private final ConcurrentLinkedQueue<Answer> answers = new ConcurrentLinkedQueue<>();
    /** The texts of the option pane and error dialogs shown. */
    final List<String> messages = new CopyOnWriteArrayList<>();
    /** What the sign-in shows with no product_key.dat in the program's directory. */
    static final String NO_KEY_FILE = "The product_key.dat file was not found or was invalid. The Group Settings tab will not be available";
    /** The group setting keys TraderSettingsPanel holds once it has read a product_key.dat; none when null. */
    Map keys;

    private static final class Answer {
        final Predicate<JDialog> takes;
        final Consumer<JDialog> action;

        Answer(Predicate<JDialog> takes, Consumer<JDialog> action) {
            this.takes = takes;
            this.action = action;
        }
    }

    /** Signs in as ADMIN of the firm named in the served configuration; firm ADMIN is the root firm. */
    RunningAdminTool(String firm) {
        this.firm = firm;
    }

    RunningAdminTool() {
        this("DEMO");
    }

    @Override
    public void beforeAll(ExtensionContext context) throws Exception {
        // On a headless JVM the assumption skips the whole class; afterAll still runs, so stop
        // must cope with nothing started.
        assumeFalse(GraphicsEnvironment.isHeadless(), "AdminTool needs a display");
        startServers();
        watchDialogs();
        // The watcher is already running here, so the NO_KEY_FILE dialog raised by setting the
        // static field is closed rather than left open.
        if (keys != null) {
            // loading the class shows NO_KEY_FILE, which is closed
            final Field field = TraderSettingsPanel.class.getDeclaredField("userSettingsKeys");
            field.setAccessible(true);
            field.set(null, keys);
        }
        // Sign-in comes only after the keys are in place, so TraderSettingsPanel holds them when
        // the main window builds its tabs.
        login(signIn("admin", "admin"));
        waitFor(() -> AdminTool.getInstance() != null && AdminTool.getInstance().isShowing());
    }

    /** Each test starts with no dialog shown and no answer waiting. */
    @Override
    public void beforeEach(ExtensionContext context) {
        // An answer left unused by an earlier test could otherwise take a dialog of this one.
        messages.clear();
        answers.clear();
    }

    @Override
    public void afterAll(ExtensionContext context) throws InterruptedException {
        stop();
    }

    /** Starts the stand-ins and points the tool at the sign-on stand-in, as VftSsoApplication.main does. */
    void startServers() throws Exception {
        final SSLContext ssl = trustStandIns();
        staticData = StaticDataStandIn.start(0, ssl);
        final Map<String, byte[]> files = StandIns.files(staticData.getPort());
        // The replace changes nothing unless the served file holds exactly "FirmName=DEMO"; for
        // firm DEMO the file is unchanged.
        files.put("/config/AdminTool.properties", new String(files.get("/config/AdminTool.properties"), StandardCharsets.UTF_8)
            .replace("FirmName=DEMO", "FirmName=" + firm).getBytes(StandardCharsets.UTF_8));
        signOn = new SignOnStandIn(0, ssl, files);
        signOn.start();

        DictionaryUtils.initialize(new File("."), new PropertiesFileSource("./config/application.properties"));
        AppletProperties.configureApplet("https://localhost:" + signOn.getPort() + "/");
        System.setProperty("config.file", AppletProperties.buildPathUrl(AppConfig.AdminTool));
    }

    /** A key store for the stand-ins, trusted by this process. */
    static SSLContext trustStandIns() throws Exception {
        final File keyStore = StandIns.createKeyStore(new File(Files.createTempDirectory("standin").toFile(), "localhost.jks"));
        // These JVM-wide properties are read when the default SSL context is first made, so they
        // must be set before any default TLS use in the process, such as the sign-in request.
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", StandIns.KEY_STORE_PASSWORD);
        return StandIns.sslContext(keyStore);
    }

    /** The login window taking the credentials to the main window, as the connection listener does. */
    static StatusPanel login(Credentials credentials) throws Exception {
        // StatusPanel is made and started on the event thread, as Swing components must be.
        return onEdt(() -> {
            final StatusPanel panel = new StatusPanel(AppConfig.AdminTool.createConnectionListener());
            panel.startLogin(credentials);
            return panel;
        });
    }

    void stop() throws InterruptedException {
        // The watcher sees the flag within one 100 ms sleep, so join waits about that long.
        watching = false;
        if (dialogWatcher != null) {
            dialogWatcher.join();
        }
        // Null when startServers never ran, as on a skipped headless class.
        if (signOn != null) {
            signOn.stop();
            staticData.stop();
        }
    }

    <T> T tab(Class<T> type) throws Exception {
        // Polls until the tab exists, for up to 60 s; the tab is added after the main window
        // shows.
        waitFor(() -> find(AdminTool.getInstance().getContentPane(), type) != null);
        return find(AdminTool.getInstance().getContentPane(), type);
    }

    /** The tab shown as the user opens it, once the login has ended. */
    <T extends Component> T open(Class<T> type) throws Exception {
        final T tab = tab(type);
        // A tab can exist before the login has ended, so selection waits for that.
        waitFor(() -> !AdminTool.isLoggingIn());
        edt(() -> find(AdminTool.getInstance().getContentPane(), AdminTabbedPane.class).setSelectedComponent(tab));
        return tab;
    }

    // ---- the server, read through a new session as after a restart of the tool

    private StaticDataServerIF server;

    StaticDataServerIF server() throws Exception {
        // Made once and reused, as a second session beside the tool's own; its listener ignores
        // state changes.
        if (server == null) {
            server = (StaticDataServerIF) session("ADMIN", (from, to) -> {}).getSession();
        }
        return server;
    }

    UserSession session(String user, SessionStateListener listener) throws Exception {
        final Properties properties = new Properties();
        properties.setProperty("ValdilatorService.ClientTransportType", "WEBSOCKET_SECURE");
        properties.setProperty("ValdilatorService.Host", "localhost");
        properties.setProperty("ValdilatorService.Port", String.valueOf(staticData.getPort()));
        // The user is always taken from firm DEMO here, whatever firm the constructor was given.
        return new UserSession(RpcClient.create("DEMO\\" + user, SessionKeys.issue(user), new PropertiesConfig("", properties),
            "StaticDataService", "AdminTool", StaticDataServerIF.class, listener));
    }

    // ---- the dialogs

    void answer(Predicate<JDialog> takes, Consumer<JDialog> action) {
        // Answers are tried in the order added, and each one is used for at most one dialog.
        answers.add(new Answer(takes, action));
    }

    /**
     * Takes only option panes whose text contains the part; a dialog without one, such as a file
     * chooser, is never taken.
     */
    static Predicate<JDialog> message(String part) {
        return dialog -> {
            final JOptionPane pane = find(dialog, JOptionPane.class);
            return pane != null && text(pane).contains(part);
        };
    }

    /** Chooses the option of the given label, or Yes / No / Cancel / OK by their index. */
    static Consumer<JDialog> option(String label) {
        return dialog -> {
            final JOptionPane pane = find(dialog, JOptionPane.class);
            // Custom option labels are matched first. Otherwise Yes, No and Cancel map to 0, 1 and
            // 2, the JOptionPane YES, NO and CANCEL values, and any other label gives OK_OPTION,
            // which is also 0.
            if (pane.getOptions() != null) {
                for (Object option : pane.getOptions()) {
                    if (label.equals(option.toString())) {
                        pane.setValue(option);
                        return;
                    }
                }
            }
            final int index = List.of("Yes", "No", "Cancel").indexOf(label);
            pane.setValue(index < 0 ? JOptionPane.OK_OPTION : index);
        };
    }

    /** Enters the text in an input dialog and presses OK. */
    static Consumer<JDialog> input(String text) {
        return dialog -> {
            final JOptionPane pane = find(dialog, JOptionPane.class);
            // The input must be set before the value, because setting the value closes the dialog
            // and the caller then reads the input.
            pane.setInputValue(text);
            pane.setValue(JOptionPane.OK_OPTION);
        };
    }

    /** Chooses the file in the next file chooser. */
    void choose(File file) {
        // Takes the first dialog shown that holds a file chooser.
        answer(dialog -> find(dialog, JFileChooser.class) != null, dialog -> {
            final JFileChooser chooser = find(dialog, JFileChooser.class);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    static String text(JOptionPane pane) {
        final Object message = pane.getMessage();
        // Array parts are joined with a space after each, so "contains" can match across two
        // parts.
        if (message instanceof Object[]) {
            final StringBuilder text = new StringBuilder();
            for (Object part : (Object[]) message) {
                text.append(part instanceof Component ? componentText(part) : String.valueOf(part)).append(' ');
            }
            return text.toString();
        }
        return message instanceof Component ? componentText(message) : String.valueOf(message);
    }

    /**
     * Text components and labels give their text, and other containers the text of their children
     * with no separator; any other component gives an empty string.
     */
    private static String componentText(Object component) {
        if (component instanceof JTextComponent) {
            return ((JTextComponent) component).getText();
        }
        if (component instanceof javax.swing.JLabel) {
            return ((javax.swing.JLabel) component).getText();
        }
        final StringBuilder text = new StringBuilder();
        if (component instanceof Container) {
            for (Component part : ((Container) component).getComponents()) {
                text.append(componentText(part));
            }
        }
        return text.toString();
    }

    void watchDialogs() {
        // Windows already given to an answer, so a dialog that is still showing on the next 100 ms
        // pass is not answered twice.
        final List<Window> handled = new CopyOnWriteArrayList<>();
        dialogWatcher = new Thread(() -> {
            while (watching) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing() && !handled.contains(window)) {
                        handled.add(window);
                        final JDialog dialog = (JDialog) window;
                        final JOptionPane pane = find(dialog, JOptionPane.class);
                        if (pane != null) {
                            // The text is recorded before any answer runs, so it is kept even when
                            // the action closes the dialog.
                            messages.add(text(pane));
                        } else if (dialog instanceof ErrorDialog) {
                            messages.add(((ErrorDialog) dialog).messageArea.getText());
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
                            // Removed here, on the watcher thread, so a second dialog cannot take
                            // the same answer before its action has run.
                            answers.remove(answer);
                        }
                        // Actions run later on the event thread and the watcher does not wait for
                        // them, so it keeps polling while a modal dialog's action blocks.
                        SwingUtilities.invokeLater(() -> {
                            if (answer != null) {
                                answer.action.accept(dialog);
                            } else if (otherwise != null) {
                                otherwise.accept(dialog);
                            } else if (pane != null) {
                                // CLOSED_OPTION is what the pane holds when its window is closed.
                                pane.setValue(JOptionPane.CLOSED_OPTION);
                            } else {
                                dialog.dispose();
                            }
                        });
                    }
                }
                // Dropping hidden windows lets a reused dialog that shows again be answered again,
                // and keeps the list short.
                handled.removeIf(window -> !window.isShowing());
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt ends the watcher, as the stop flag does.
                    return;
                }
            }
        }, "dialog-watcher");
        // A daemon thread, so a watcher that is never stopped does not keep the JVM alive.
        dialogWatcher.setDaemon(true);
        dialogWatcher.start();
    }

    // ---- the components

    static void clickButton(Container root, String text) throws Exception {
        final AbstractButton button = findButton(root, text);
        edt(button::doClick);
    }

    static AbstractButton findButton(Container root, String text) {
        for (AbstractButton button : findAll(root, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        // A missing button fails the test and names the label.
        throw new AssertionError("no button " + text);
    }

    static <T> T find(Container root, Class<T> type) {
        final List<T> all = findAll(root, type);
        // The first match in depth-first order, parents before their children; null when there is
        // none.
        return all.isEmpty() ? null : all.get(0);
    }

    static <T> List<T> findAll(Container root, Class<T> type) {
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

    // ---- the start

    /** Signs in at the sign-in page and turns the session cookie into Credentials. */
    static Credentials signIn(String user, String password) throws Exception {
        final URL page = new URL(AppletProperties.buildDefaultUrl(AppConfig.AdminTool));
        final HttpURLConnection form = (HttpURLConnection) new URL(page, "/sso/login").openConnection();
        // Redirects are not followed, so the 302 and its cookie are read from the login response
        // itself.
        form.setInstanceFollowRedirects(false);
        form.setRequestMethod("POST");
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            // The body is not URL-encoded, so user and password must hold no '&', '=', '+' or '%'.
            out.write(("username=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, form.getResponseCode());
        // Only the name=value part of the cookie is kept, and HttpURLConnection gives the last
        // Set-Cookie header when there are several.
        return SessionClient.login(page, form.getHeaderField("Set-Cookie").split(";")[0]);
    }

    /** Runs on the event thread and waits; modal dialogs it opens are answered meanwhile. */
    static void edt(Runnable action) throws Exception {
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        // The throwable is caught on the event thread, where it would otherwise go to the thread's
        // handler and be lost to the test.
        SwingUtilities.invokeAndWait(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        // Errors, including a failed assertion, are rethrown with their own type; anything else is
        // wrapped.
        if (failure.get() instanceof Error) {
            throw (Error) failure.get();
        } else if (failure.get() != null) {
            throw new IllegalStateException(failure.get());
        }
    }

    /** Runs on the event thread and waits, as edt does, and gives back what it made. */
    static <T> T onEdt(Callable<T> make) throws Exception {
        final AtomicReference<T> made = new AtomicReference<>();
        edt(() -> {
            try {
                made.set(make.call());
            } catch (Exception e) {
                // Checked exceptions are wrapped because a Runnable cannot throw them, so they
                // reach the caller wrapped twice.
                throw new IllegalStateException(e);
            }
        });
        return made.get();
    }

    /** Asks the condition on the event thread, where the tables it reads are changed. */
    static void waitFor(BooleanSupplier condition) throws Exception {
        // 60 s limit, checked every 100 ms; each check is one round trip to the event thread.
        final long end = System.currentTimeMillis() + 60_000;
        while (!onEdt(condition::getAsBoolean)) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(100);
        }
    }

    static List<String> names(List traders) {
        final List<String> names = new ArrayList<>();
        for (Object trader : traders) {
            // The list is raw; any element that is not a TraderRecord throws ClassCastException.
            names.add(((com.obvevex.ostp.clientserver.user.TraderRecord) trader).getTrader());
        }
        return names;
    }

    static List<Integer> ids(int[] ids) {
        final List<Integer> list = new ArrayList<>();
        // Sorted ascending so the comparison does not depend on server order: {5, 3} gives [3, 5].
        Arrays.stream(ids).sorted().forEach(list::add);
        return list;
    }
}
