/*
 * Builds a TreeTable over a thread-safe event list and drives it on the event thread with client
 * and account data. It then checks the rows shown after updates, collapse and expand by mouse
 * press, filtering, a mode change, and adding and removing single accounts. Rows are read back
 * through the table's EventTableModel, so every assertion sees only what the table currently
 * holds. Each test is skipped when no display is present.
 */
package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.swing.EventTableModel;

import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.obvevex.ostp.clientserver.client.Client;
import com.obvevex.ostp.clientserver.client.ClientWithAccounts;
import com.obvevex.ostp.swing.tree.AccountNode;
import com.obvevex.ostp.swing.tree.ClientNode;
import com.obvevex.ostp.swing.tree.TreeItem;
import com.obvevex.ostp.swing.tree.TreeTableFormat;

import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The client/account tree of the account searches: tree order, expand and collapse, filtering,
 * edits. Tables need a display (their copy action takes the system clipboard), so this runs only
 * with one (HEADLESS=false).
 */
class AccountTreeTest {

    /**
     * Every account gets the client's id and keeps the order given; the tests pass them unsorted
     * (A2 before A1) so the tree has to sort them.
     */
    private static ClientWithAccounts client(int id, String institution, String... accounts) {
        Client client = new Client();
        client.setClientId(id);
        client.setInstitution(institution);
        ClientAcc[] accs = new ClientAcc[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            accs[i] = new ClientAcc();
            accs[i].setClientId(id);
            accs[i].setBtrieveAccount(accounts[i]);
        }
        return new ClientWithAccounts(client, accs);
    }

    private static TreeTable tree() {
        // One thread-safe list serves as both lists the TreeTable constructor takes.
        EventList nodes = GlazedLists.threadSafeList(new BasicEventList());
        return new TreeTable(nodes, nodes, new TreeTableFormat());
    }

    /** The rows shown, accounts indented. */
    private static List<String> rows(TreeTable tree) {
        // Top-level rows get no prefix and child rows one space, so an expected list reads like an
        // indented tree; rows hidden by a collapse are not in the model and so not listed.
        EventTableModel model = (EventTableModel) tree.getModel();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < model.getRowCount(); i++) {
            TreeItem item = (TreeItem) model.getElementAt(i);
            rows.add((item.getParent() == null ? "" : " ") + item.getColumnValue(0));
        }
        return rows;
    }

    /**
     * A bare press at x inside the given row, one pixel below its top edge. With TreeItemUI.INDENT
     * 16 and HANDLE 8, a top-level row's box spans x 4 to 12, so x 5 hits the box while x 40 hits
     * the text.
     */
    private static void pressAt(TreeTable tree, int x, int row) {
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0, x, row * tree.getRowHeight() + 1, 1, false));
    }

    @Test
    void searchResultsShowAsATreeThatCollapsesExpandsAndOpensWhileFiltered() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        SwingUtilities.invokeAndWait(() -> {
            TreeTable tree = tree();
            tree.updateClients(new ClientWithAccounts[] { client(2, "ZETA", "Z1"), client(1, "ALPHA", "A2", "A1") });
            // Clients come out by institution and accounts by name under their client, whatever
            // the input order.
            assertEquals(Arrays.asList("ALPHA", " A1", " A2", "ZETA", " Z1"), rows(tree));
            assertEquals(2, tree.countClients());
            assertEquals(3, tree.countAccounts());

            tree.setAllExpanded(false);
            assertEquals(Arrays.asList("ALPHA", "ZETA"), rows(tree));
            // A press on ZETA's text leaves it collapsed; only the press on its box expands it.
            pressAt(tree, 40, 1);
            assertEquals(Arrays.asList("ALPHA", "ZETA"), rows(tree));
            pressAt(tree, 5, 1);
            assertEquals(Arrays.asList("ALPHA", "ZETA", " Z1"), rows(tree));

            // Filtered, all five rows show despite the collapse; unfiltering brings back the
            // earlier expanded and collapsed state.
            tree.setFiltered(true);
            assertEquals(5, tree.getRowCount());
            tree.setFiltered(false);
            assertEquals(Arrays.asList("ALPHA", "ZETA", " Z1"), rows(tree));

            // A new account A0 for ALPHA keeps ALPHA collapsed; after setMode(1) it shows
            // expanded, with A0 sorted first.
            tree.updateClients(new ClientWithAccounts[] { client(2, "ZETA", "Z1"), client(1, "ALPHA", "A2", "A1", "A0") });
            assertEquals(Arrays.asList("ALPHA", "ZETA", " Z1"), rows(tree));
            tree.setMode(1);
            assertEquals(Arrays.asList("ALPHA", " A0", " A1", " A2", "ZETA", " Z1"), rows(tree));
        });
    }

    @Test
    void accountsAddedFromAnotherTreeAndRemovedKeepEveryAccountUnderItsClient() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        SwingUtilities.invokeAndWait(() -> {
            TreeTable tree = tree();
            tree.updateClients(new ClientWithAccounts[] { client(1, "ALPHA", "A1") });

            ClientWithAccounts zeta = client(2, "ZETA", "Z1");
            // The account's client ZETA is not yet in the tree; adding the account brings in its
            // client row too, and a second add of the same node returns false and changes nothing.
            AccountNode found = new AccountNode(zeta.getAccounts()[0], new ClientNode(zeta.getClient()));
            assertTrue(tree.addAccount(found));
            assertFalse(tree.addAccount(found));
            assertEquals(Arrays.asList("ALPHA", " A1", "ZETA", " Z1"), rows(tree));

            // Removing ZETA's only account also drops ZETA's client row.
            tree.removeAccount(zeta.getAccounts()[0]);
            assertEquals(Arrays.asList("ALPHA", " A1"), rows(tree));
        });
    }
}
