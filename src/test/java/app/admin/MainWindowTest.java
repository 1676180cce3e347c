/*
 * Drives the main window's menu bar and close box on the event thread and checks the outcome in
 * two places: the dialog messages the shared tool records, and the list of logged-in traders seen
 * from a second session. The three tests run in @Order sequence against one running tool. The No
 * answer in test 2 must leave ADMIN signed in and the window open, so that the Exit in test 3 has
 * a login to end.
 */
package app.admin;

import static app.admin.RunningAdminTool.edt;
import static app.admin.RunningAdminTool.message;
import static app.admin.RunningAdminTool.names;
import static app.admin.RunningAdminTool.option;
import static app.admin.RunningAdminTool.waitFor;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;

import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.RegisterExtension;

/**
 * The main window's menus in the running admin tool signed in as ADMIN against the stand-in
 * servers: About, and leaving through the window's close box and through File > Exit. Needs a
 * display (HEADLESS=false) and a JVM of its own.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainWindowTest {

    /**
     * Being static, one tool is registered for the whole class, and its window and server state
     * carry from each ordered test to the next.
     */
    @RegisterExtension
    static final RunningAdminTool tool = new RunningAdminTool();

    @Test
    @Order(1)
    void aboutShowsTheVersionAndCompany() throws Exception {
        edt(() -> menuItem("Help", "About").doClick());
        assertTrue(tool.messages.contains("Version: 1.0 - 1.0.0.0\nCopyright \u00a9 2024 Demo Firm\nAll Rights Reserved"),
            tool.messages.toString());
    }

    @Test
    @Order(2)
    void closingTheWindowAsksFirstAndNoKeepsItOpen() throws Exception {
        // The reply is registered before the close event is fired, so it is ready when the
        // confirmation dialog opens during dispatch.
        tool.answer(message("Are you sure that you want to exit?"), option("No"));
        edt(() -> AdminTool.getInstance().dispatchEvent(new WindowEvent(AdminTool.getInstance(), WindowEvent.WINDOW_CLOSING)));
        assertTrue(tool.messages.contains("Are you sure that you want to exit?"), tool.messages.toString());
        assertTrue(AdminTool.getInstance().isShowing());
        // The check reads from another user's session, so ADMIN still being listed proves that No
        // skipped the logout as well as the close.
        assertTrue(names(List.of(otherSession().getLoggedInTraders())).contains("ADMIN"));
    }

    @Test
    @Order(3)
    void exitLogsOutOfTheServerAndClosesTheWindow() throws Exception {
        tool.answer(message("Are you sure that you want to exit?"), option("Yes"));
        edt(() -> menuItem("File", "Exit").doClick());
        // Exit ends by disposing the window, so the test waits until it is no longer displayable
        // before it asks the server who is logged in.
        waitFor(() -> !AdminTool.getInstance().isDisplayable());
        assertFalse(names(List.of(otherSession().getLoggedInTraders())).contains("ADMIN"));
    }

    /**
     * Walks the menu bar by visible text; JMenuBar.getMenu gives null for a component that is not
     * a menu, hence the null check. When nothing matches, the test fails with the menu path
     * instead of getting null back.
     */
    private static JMenuItem menuItem(String menu, String item) {
        final JMenuBar bar = AdminTool.getInstance().getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            final JMenu m = bar.getMenu(i);
            if (m != null && menu.equals(m.getText())) {
                for (int j = 0; j < m.getItemCount(); j++) {
                    if (item.equals(m.getItem(j).getText())) {
                        return m.getItem(j);
                    }
                }
            }
        }
        throw new AssertionError("no menu item " + menu + " > " + item);
    }

    /**
     * A separate session signed in as SUPPORT1 reads the server's list of logged-in traders apart
     * from the window under test; its listener lambda ignores every callback.
     */
    private static StaticDataServerIF otherSession() throws Exception {
        return (StaticDataServerIF) tool.session("SUPPORT1", (from, to) -> {}).getSession();
    }
}
