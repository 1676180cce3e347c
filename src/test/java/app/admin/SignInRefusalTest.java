/*
 * Starts the local servers without registering RunningAdminTool as an extension, so nothing signs
 * in before the test. The test starts the dialog watcher and signs in as trader1 through the
 * sign-in page and the login window. It waits for the watcher to record the refusal message and
 * for the login to end, then checks that no main window is showing.
 */
package app.admin;

import static app.admin.RunningAdminTool.login;
import static app.admin.RunningAdminTool.signIn;
import static app.admin.RunningAdminTool.waitFor;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A user without admin privileges signs in and is refused: the message, and no main window. */
class SignInRefusalTest {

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
    void traderWithoutAdminPrivilegesGetsNoMainWindow() throws Exception {
        tool.watchDialogs();
        login(signIn("trader1", "trader1"));

        waitFor(() -> tool.messages.contains("No admin privileges are allocated to this user."));
        waitFor(() -> !AdminTool.isLoggingIn());
        assertFalse(AdminTool.getInstance() != null && AdminTool.getInstance().isShowing());
    }
}
