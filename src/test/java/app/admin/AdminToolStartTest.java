package app.admin;

import static app.admin.RunningAdminTool.login;
import static app.admin.RunningAdminTool.signIn;
import static app.admin.RunningAdminTool.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.obvevex.ostp.clientserver.admin.AdminFunction;

import java.awt.GraphicsEnvironment;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The start from the sign-in on: the session cookie of a sign-in at the sign-on stand-in becomes
 * Credentials through SessionClient, and the admin tool's connection listener takes them through
 * the login window (StatusPanel, LoginWorker, AdminToolLauncher) to AdminTool.loadConfig, connect
 * and login against the static data stand-in. AdminTool is a JFrame, so this test needs a display
 * (Xvfb, HEADLESS=false); headless it is skipped. AdminTool keeps its static data connection for
 * the life of the process, so one JVM runs one login.
 */
class AdminToolStartTest {

    /**
     * One tool serves the whole class, because the static data connection lasts for the process.
     */
    private static final RunningAdminTool tool = new RunningAdminTool();

    @BeforeAll
    static void startStandIns() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "AdminTool needs a display");
        tool.startServers();
    }

    @AfterAll
    static void stopStandIns() throws InterruptedException {
        tool.stop();
    }

    @Test
    void adminUserGetsTheMainWindowWithTheTabsOfItsPrivileges() throws Exception {
        // Dialog watching starts before sign-in, so messages shown during the start end up in
        // tool.messages.
        tool.watchDialogs();
        final Credentials credentials = signIn("admin", "admin");
        assertNotNull(credentials);
        final StatusPanel panel = login(credentials);

        // The main window comes up asynchronously, so this polls for it.
        waitFor(() -> AdminTool.getInstance() != null && AdminTool.getInstance().isShowing());

        final AdminTool admin = AdminTool.getInstance();
        // The user name comes back upper-cased.
        assertEquals("ADMIN", AdminTool.getCurrentTrader().getTrader());
        assertEquals("Admin Tool", admin.getTitle());
        assertTrue(AdminTool.getAllowedTabs().contains(AdminFunction.TRADER));
        assertTrue(AdminTool.hasTraderPrivilege);
        // The only message during the start says that no key file was found.
        assertEquals(List.of(RunningAdminTool.NO_KEY_FILE), tool.messages);

        // closing the session disposes the tool and says so in the login window (later progress
        // messages of tabs still loading may follow it on the same line)
        final List<Object> statusTexts = new CopyOnWriteArrayList<>();
        // The listener goes on before close, so every text is recorded and none is missed.
        panel.statusLabel.addPropertyChangeListener("text", event -> statusTexts.add(event.getNewValue()));
        admin.close(0);
        // Disposing the tool makes it undisplayable.
        waitFor(() -> !admin.isDisplayable());
        waitFor(() -> statusTexts.contains("The application has been shut down."));
    }
}
