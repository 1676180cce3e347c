package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.obvevex.ostp.clientserver.admin.AdminFunction;
import com.obvevex.ostp.configuration.PropertiesFileSource;
import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.net.ssl.SSLContext;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SignOnStandIn;
import standin.StandIns;
import standin.StaticDataStandIn;

/**
 * The start from the sign-in on: the session cookie of a sign-in at the sign-on stand-in becomes
 * Credentials through SessionClient, and the admin tool's connection listener takes them through
 * the login window (StatusPanel, LoginWorker, AdminToolLauncher) to AdminTool.loadConfig, connect
 * and login against the static data stand-in. AdminTool is a JFrame, so this test needs a display
 * (Xvfb, HEADLESS=false); headless it is skipped. AdminTool keeps its static data connection for
 * the life of the process, so one JVM runs one login.
 */
class AdminToolStartTest {

    private static StaticDataStandIn staticData;
    private static SignOnStandIn signOn;

    /** Texts of the message dialogs shown, which are closed as they appear. */
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private volatile boolean watching = true;
    private Thread dialogWatcher;

    @BeforeAll
    static void startStandIns() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "AdminTool needs a display");

        final File keyStore = StandIns.createKeyStore(new File(Files.createTempDirectory("standin").toFile(), "localhost.jks"));
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", StandIns.KEY_STORE_PASSWORD);

        final SSLContext ssl = StandIns.sslContext(keyStore);
        staticData = StaticDataStandIn.start(0, ssl);
        signOn = new SignOnStandIn(0, ssl, StandIns.files(staticData.getPort()));
        signOn.start();

        // as VftSsoApplication.main does, with the server found at the sign-on stand-in
        DictionaryUtils.initialize(new File("."), new PropertiesFileSource("./config/application.properties"));
        AppletProperties.configureApplet("https://localhost:" + signOn.getPort() + "/");
        System.setProperty("config.file", AppletProperties.buildPathUrl(AppConfig.AdminTool));
    }

    @AfterAll
    static void stopStandIns() {
        if (signOn != null) {
            signOn.stop();
            staticData.stop();
        }
    }

    @AfterEach
    void stopWatching() throws InterruptedException {
        watching = false;
        if (dialogWatcher != null) {
            dialogWatcher.join();
        }
    }

    @Test
    void adminUserGetsTheMainWindowWithTheTabsOfItsPrivileges() throws Exception {
        watchDialogs();
        final StatusPanel panel = startLogin(signIn("admin", "admin"));

        waitFor(() -> AdminTool.getInstance() != null && AdminTool.getInstance().isShowing(),
            () -> "status: " + panel.statusLabel.getText() + ", messages: " + messages);

        final AdminTool tool = AdminTool.getInstance();
        assertEquals("ADMIN", AdminTool.getCurrentTrader().getTrader());
        assertEquals("Admin Tool", tool.getTitle());
        assertTrue(AdminTool.getAllowedTabs().contains(AdminFunction.TRADER));
        assertTrue(AdminTool.hasTraderPrivilege);
        assertTrue(messages.isEmpty(), messages.toString());

        // closing the session disposes the tool and says so in the login window (later progress
        // messages of tabs still loading may follow it on the same line)
        final List<Object> statusTexts = new CopyOnWriteArrayList<>();
        panel.statusLabel.addPropertyChangeListener("text", event -> statusTexts.add(event.getNewValue()));
        tool.close(0);
        waitFor(() -> !tool.isDisplayable(), () -> "still displayable");
        waitFor(() -> statusTexts.contains("The application has been shut down."), () -> "status: " + statusTexts);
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
        final String cookie = form.getHeaderField("Set-Cookie").split(";")[0];

        final Credentials credentials = SessionClient.login(page, cookie);
        assertNotNull(credentials);
        return credentials;
    }

    private static StatusPanel startLogin(Credentials credentials) throws Exception {
        final AtomicReference<StatusPanel> panel = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                panel.set(new StatusPanel(AppConfig.AdminTool.createConnectionListener()));
                panel.get().startLogin(credentials);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return panel.get();
    }

    private void watchDialogs() {
        dialogWatcher = new Thread(() -> {
            while (watching) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        final JOptionPane pane = findOptionPane((JDialog) window);
                        if (pane != null) {
                            messages.add(String.valueOf(pane.getMessage()));
                            SwingUtilities.invokeLater(window::dispose);
                        }
                    }
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "dialog-watcher");
        dialogWatcher.start();
    }

    private static JOptionPane findOptionPane(JDialog dialog) {
        for (java.awt.Component component : dialog.getContentPane().getComponents()) {
            if (component instanceof JOptionPane) {
                return (JOptionPane) component;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition, Supplier<String> state) throws InterruptedException {
        final long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, state);
            Thread.sleep(100);
        }
    }
}
