/*
 * Runs as ordered tests on one tab at a time, as a user would: selections and clicks run on the
 * event dispatch thread through edt, each confirmation is answered in advance with tool.answer,
 * and each outcome is checked on tool.server() and on the panel's own lists. All tests share one
 * running tool and its server data, so order matters: test 4 copies TRADER1's accounts to TRADER2
 * and test 5 deletes them, and test 6 stops tool.staticData, so it has to stay last. The helpers
 * at the end pick traders, move names across a TransferPanel and collect a trader's account codes.
 */
package app.admin;

import static app.admin.FailingServer.failing;
import static app.admin.RunningAdminTool.clickButton;
import static app.admin.RunningAdminTool.edt;
import static app.admin.RunningAdminTool.find;
import static app.admin.RunningAdminTool.ids;
import static app.admin.RunningAdminTool.message;
import static app.admin.RunningAdminTool.names;
import static app.admin.RunningAdminTool.onEdt;
import static app.admin.RunningAdminTool.option;
import static app.admin.RunningAdminTool.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.obvevex.ostp.clientserver.client.ClientWithAccounts;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.clientserver.user.Trader;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.RegisterExtension;

/**
 * The jobs of the Care Order Traders, Logout Traders and Profile Management tabs, done in the
 * running admin tool signed in as ADMIN against the stand-in servers, each result read back
 * through a new session as after a restart; then the status light when the static data server
 * goes away. Needs a display (HEADLESS=false) and a JVM of its own.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CareOrderLogoutProfileTabsTest {

    /**
     * Static, so one running tool serves every test of the class, and each test starts from the
     * data the one before left behind.
     */
    @RegisterExtension
    static final RunningAdminTool tool = new RunningAdminTool();

    @Test
    @Order(1)
    void theTradersCaringForAChosenTraderAreSavedAndThePinKeepsThem() throws Exception {
        // In this data, choosing SUPPORT1 fills caredForTraders with the traders it cares for,
        // TRADER1 and TRADER2.
        final CareOrderTradersPanel care = tool.tab(CareOrderTradersPanel.class);
        choose(care, "SUPPORT1");
        assertEquals(List.of("TRADER1", "TRADER2"), names(care.caredForTraders));

        // Moving TRADER2 back leaves TRADER1 alone. The answer is registered before the click
        // because the confirmation opens while Save is being clicked.
        moveLeft(care.tradersPicker, "TRADER2");
        tool.answer(message("Assign the following 1 traders?"), option("Yes"));
        clickButton(care, "Save");
        // Read back from the server, not the panel: only TRADER1 is left, and its id here is 3.
        assertEquals(List.of(3), ids(tool.server().getCaredForByTraders("SUPPORT1")));

        // pinned, the list stays for the next trader chosen
        edt(() -> RunningAdminTool.findButton(care, "Pin \"Cared for By\" List").doClick());
        // Because of the pin, choosing ADMIN keeps SUPPORT1's list rather than loading ADMIN's, so
        // saving gives ADMIN the same single id, 3.
        choose(care, "ADMIN");
        assertEquals(List.of("TRADER1"), names(care.caredForTraders));
        tool.answer(message("Assign the following 1 traders?"), option("Yes"));
        clickButton(care, "Save");
        assertEquals(List.of(3), ids(tool.server().getCaredForByTraders("ADMIN")));
    }

    @Test
    @Order(2)
    void loggingOutATraderEndsItsSession() throws Exception {
        // A thread-safe list, since the listener may add states on another thread while waitFor
        // reads them on the test thread.
        final List<SessionState> states = new CopyOnWriteArrayList<>();
        // A separate session signed in as TRADER1, whose shutdown the test sees through the
        // listener's target states.
        final UserSession trader = tool.session("TRADER1", (from, to) -> states.add(to));
        try {
            final LogoutTradersPanel logout = tool.tab(LogoutTradersPanel.class);
            clickButton(logout, "Refresh");
            // Refresh lists the logged-in traders on the left; m_OKButton stays disabled until a
            // trader is on the right.
            assertTrue(names(logout.m_TraderTable.leftFiltered).contains("TRADER1"));
            assertFalse(logout.m_OKButton.isEnabled());

            moveRight(logout.m_TraderTable, "TRADER1");
            assertTrue(logout.m_OKButton.isEnabled());
            tool.answer(message("Log out the following 1 traders?"), option("Yes"));
            clickButton(logout, "Logout");

            // The logout is checked from every side: the message, the session reaching SHUTDOWN, a
            // call on TRADER1's old session failing with RemoteException, the server no longer
            // listing TRADER1, and the panel's lists emptied of it.
            assertTrue(tool.messages.contains("The selected traders were successfully logged out"), tool.messages.toString());
            waitFor(() -> states.contains(SessionState.SHUTDOWN));
            assertThrows(RemoteException.class, () -> ((StaticDataServerIF) trader.getSession()).getLoggedInTraders());
            assertFalse(names(List.of(tool.server().getLoggedInTraders())).contains("TRADER1"));
            assertFalse(names(logout.m_TraderTable.leftFiltered).contains("TRADER1"));
            assertTrue(logout.m_TraderTable.copyRightItems().isEmpty());
        } finally {
            // In finally, so the second session is released even when an assertion fails.
            UserSession.logout2(trader);
        }
    }

    @Test
    @Order(3)
    void theLogoutTabIsBuiltWhenTheLoggedInTradersCannotBeLoadedAndRefreshLoadsThem() throws Exception {
        // An AtomicReference, because the panel is built inside lambdas, which cannot assign a
        // local variable.
        final AtomicReference<LogoutTradersPanel> logout = new AtomicReference<>();
        // The panel is built while getLoggedInTraders throws, so its first load fails; the
        // constructor must still complete, report the error and leave the left list empty.
        failing("getLoggedInTraders", () -> logout.set(onEdt(LogoutTradersPanel::new)));
        assertTrue(tool.messages.contains("An error occured loading the list of logged in traders"), tool.messages.toString());
        assertTrue(names(logout.get().m_TraderTable.leftFiltered).isEmpty());

        // Once failing has put the real server back, Refresh must show exactly the traders the
        // server reports, with the button still disabled.
        clickButton(logout.get(), "Refresh");
        final List<String> loggedIn = names(List.of(tool.server().getLoggedInTraders()));
        assertFalse(loggedIn.isEmpty());
        assertEquals(loggedIn, names(logout.get().m_TraderTable.leftFiltered));
        assertFalse(logout.get().m_OKButton.isEnabled());
    }

    @Test
    @Order(4)
    void copyingAProfileGivesTheTargetsTheSourceAccountsAndGroup() throws Exception {
        // find picks the CopyProfileDialog out of the CopyDeletePanel tab.
        final CopyProfileDialog copy = find(tool.tab(CopyDeletePanel.class), CopyProfileDialog.class);
        choose(copy, "TRADER1");
        // the source is not offered as a target
        assertFalse(names(copy.transferPanel.leftFiltered).contains("TRADER1"));

        // Both boxes are clicked, so the copy covers accounts and trader group, as the expected
        // confirmation text says.
        moveRight(copy.transferPanel, "TRADER2");
        edt(() -> {
            copy.accountsBox.doClick();
            copy.groupBox.doClick();
        });
        tool.answer(message("copy the Accounts and Trader Group from TRADER1 to the following 1 trader(s)?"), option("Yes"));
        clickButton(copy, "Copy");

        assertTrue(tool.messages.contains("The selected items were successfully copied"), tool.messages.toString());
        // accounts returns sorted codes, so equal lists mean the same set of accounts; the group
        // id 2 is then checked both on the server's record and in AdminTool's trader array.
        assertEquals(accounts("TRADER1"), accounts("TRADER2"));
        assertEquals(List.of("ALPHA01", "BETA01"), accounts("TRADER2"));
        assertEquals(2, ((com.obvevex.ostp.clientserver.OracleTraderRecord) tool.server().getTrader("TRADER2")).getTradergroupid());
        assertEquals(2, trader("TRADER2").getTraderGroupId());
        assertTrue(copy.transferPanel.copyRightItems().isEmpty());
    }

    @Test
    @Order(5)
    void deletingAProfilePartRemovesItFromTheChosenTraders() throws Exception {
        // Runs after test 4, so TRADER2 starts with ALPHA01 and BETA01; only accountsBox is
        // clicked, so only the accounts go.
        final DeleteProfileDialog delete = find(tool.tab(CopyDeletePanel.class), DeleteProfileDialog.class);
        moveRight(delete.transferPanel, "TRADER2");
        edt(() -> delete.accountsBox.doClick());
        tool.answer(message("delete the Accounts for the following 1 trader(s)?"), option("Yes"));
        clickButton(delete, "Delete");

        assertTrue(tool.messages.contains("The selected items were successfully deleted"), tool.messages.toString());
        // TRADER2 loses its accounts but keeps group 2, and TRADER1, the copy's source, keeps its
        // own.
        assertEquals(List.of(), accounts("TRADER2"));
        assertEquals(List.of("ALPHA01", "BETA01"), accounts("TRADER1"));
        assertEquals(2, ((com.obvevex.ostp.clientserver.OracleTraderRecord) tool.server().getTrader("TRADER2")).getTradergroupid());
    }

    @Test
    @Order(6)
    void theStatusLightTurnsRedWhenTheStaticDataServerGoesAway() throws Exception {
        final StatusLight light = AdminTool.staticDataLabel;
        // Waiting for green first makes the red that follows a change of state, not the start-up
        // colour.
        waitFor(() -> light.getIcon() == light.greenIcon);
        tool.staticData.stop();
        // The wait also ends once the AdminTool window is no longer displayable.
        waitFor(() -> light.getIcon() == light.redIcon || !AdminTool.getInstance().isDisplayable());
    }

    // ---- helpers

    private static Trader trader(String name) {
        // A linear search of AdminTool's trader array by name; a missing name fails the test with
        // an AssertionError.
        for (Trader trader : AdminTool.getTraderArray()) {
            if (trader.getTrader().equals(name)) {
                return trader;
            }
        }
        throw new AssertionError("no trader " + name);
    }

    /** Chooses the trader in the trader selector of the panel, as a user does in its combo. */
    private static void choose(java.awt.Container panel, String name) throws Exception {
        // The combo is given the Trader object from AdminTool's array, not the name string.
        edt(() -> find(panel, TraderSearchPanel.class).getTraderCombo().setSelectedItem(trader(name)));
    }

    private static void moveRight(TransferPanel transfer, String name) throws Exception {
        edt(() -> {
            // The index comes from the filtered model because the list displays the filtered
            // entries.
            transfer.leftList.setSelectedIndex(names(transfer.leftFiltered).indexOf(name));
            transfer.moveRightButton.doClick();
        });
    }

    private static void moveLeft(TransferPanel transfer, String name) throws Exception {
        edt(() -> {
            // Same as moveRight, but from the right list's filtered entries back to the left.
            transfer.rightList.setSelectedIndex(names(transfer.rightFiltered).indexOf(name));
            transfer.moveLeftButton.doClick();
        });
    }

    private static List<String> accounts(String trader) throws Exception {
        // A TreeSet sorts the codes and drops repeats, so an account found under two clients
        // counts once and the order is alphabetical.
        final TreeSet<String> accounts = new TreeSet<>();
        for (ClientWithAccounts client : tool.server().getClientAccounts(trader, "", "", 1000)) {
            for (ClientAcc account : client.getAccounts()) {
                accounts.add(account.getBtrieveAccount());
            }
        }
        return new ArrayList<>(accounts);
    }
}
