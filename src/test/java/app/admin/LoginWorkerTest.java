/*
 * Checks that when the connection step behind a login throws, the status panel ends up showing the
 * startup-error text built from the exception message, in the error colour.
 */
package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.MalformedURLException;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The login window's worker: a connection listener that fails shows the error in the window. */
class LoginWorkerTest {

    @Test
    void failedLoginIsShownAsStartupError() throws Exception {
        // The listener handed to the panel throws on every call, so the only way the login can end
        // is the failure path, and the message carries the username so the text shows which
        // credentials reached it.
        final StatusPanel panel = new StatusPanel((credentials, statusPanel) -> {
            throw new MalformedURLException("no server for " + credentials.getUsername());
        });

        SwingUtilities.invokeAndWait(() -> panel.startLogin(SessionClient.credentialsFrom("ADMIN", "key")));

        // The error may appear after startLogin returns, so the test polls every 50 ms for up to
        // 10 s and fails with "no error shown" if the deadline passes first.
        final long end = System.currentTimeMillis() + 10_000;
        while (!StatusPanel.isShowingError(panel)) {
            assertTrue(System.currentTimeMillis() < end, "no error shown");
            Thread.sleep(50);
        }
        assertEquals("An application startup error was encountered, error: no server for ADMIN.", panel.statusLabel.getText());
        assertSame(StatusPanel.errorColor, panel.statusLabel.getForeground());
    }
}
