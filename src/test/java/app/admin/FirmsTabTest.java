package app.admin;

import static app.admin.RunningAdminTool.clickButton;
import static app.admin.RunningAdminTool.edt;
import static app.admin.RunningAdminTool.find;
import static app.admin.RunningAdminTool.findAll;
import static app.admin.RunningAdminTool.message;
import static app.admin.RunningAdminTool.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obvevex.ostp.clientserver.staticdata.FirmInfo;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.RegisterExtension;

/**
 * The Firms tab, which only root firm users see: signed in as ADMIN of the firm ADMIN against the
 * stand-in servers, firms are listed, filtered, created, updated and refreshed, each change read
 * back through a new session as after a restart; then the server ending the tool's session closes
 * the tool. Needs a display (HEADLESS=false) and a JVM of its own.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FirmsTabTest {

    /**
     * One tool serves both ordered tests; test 2 closes it, so it must stay last.
     */
    @RegisterExtension
    static final RunningAdminTool tool = new RunningAdminTool("ADMIN");

    @Test
    @Order(1)
    void firmsAreListedFilteredCreatedUpdatedAndRefreshed() throws Exception {
        final FirmPanel firms = tool.tab(FirmPanel.class);
        waitFor(() -> rows(firms.table).size() == 2);
        // Sorted before comparing, so the table's row order does not matter.
        assertEquals(List.of("ACME", "DEMO"), rows(firms.table).stream().sorted().toList());

        // The answer is registered before the click that opens the dialog.
        tool.answer(message("Name:"), fill("new1", "New Firm"));
        clickButton(firms, "Create");
        // The name is typed in lower case but is listed as NEW1.
        waitFor(() -> rows(firms.table).contains("NEW1"));
        // Read back from the server rather than the table. firm returns null for an unknown name,
        // so a missing firm fails here.
        assertEquals("New Firm", firm("NEW1").getDescription());

        // The row is found by name because the table's order is not fixed.
        edt(() -> firms.table.setRowSelectionInterval(rows(firms.table).indexOf("NEW1"), rows(firms.table).indexOf("NEW1")));
        // A null name leaves the name field as the dialog fills it, so only the description
        // changes.
        tool.answer(message("Name:"), fill(null, "Renamed Firm"));
        clickButton(firms, "Update");
        assertEquals("Renamed Firm", firm("NEW1").getDescription());

        // The filter "acm" matches ACME regardless of case. It is cleared afterwards so the later
        // steps see every firm.
        edt(() -> find(firms, FirmSearchField.class).getTextField().setText("acm"));
        waitFor(() -> rows(firms.table).equals(List.of("ACME")));
        edt(() -> find(firms, FirmSearchField.class).getTextField().setText(""));

        // This firm is saved outside the tool, so only Refresh can bring it into the table.
        tool.server().saveFirm(new FirmInfo("OTHER", "Saved elsewhere"));
        clickButton(firms, "Refresh");
        waitFor(() -> rows(firms.table).contains("OTHER"));
    }

    @Test
    @Order(2)
    void theServerEndingTheSessionClosesTheTool() throws Exception {
        // another admin logs this one out
        ((StaticDataServerIF) tool.session("SUPPORT1", (from, to) -> {}).getSession()).logoutTraders(new String[] { "ADMIN" });
        // The tool's window is no longer displayable once it has been disposed.
        waitFor(() -> !AdminTool.getInstance().isDisplayable());
    }

    private static List<String> rows(JTable table) {
        final List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getRowCount(); i++) {
            // Column 0 is the firm name. String.valueOf turns a null cell into "null" instead of
            // throwing.
            rows.add(String.valueOf(table.getValueAt(i, 0)));
        }
        return rows;
    }

    private static FirmInfo firm(String name) throws Exception {
        for (FirmInfo firm : tool.server().loadFirms()) {
            if (firm.getName().equals(name)) {
                return firm;
            }
        }
        return null;
    }

    /** Fills the name (unless null) and description fields of the firm dialog and presses OK. */
    private static Consumer<JDialog> fill(String name, String description) {
        return dialog -> {
            // Field 0 is the name and field 1 the description, in the order findAll returns them.
            final List<JTextField> fields = findAll(dialog, JTextField.class);
            if (name != null) {
                fields.get(0).setText(name);
            }
            fields.get(1).setText(description);
            // Setting the option pane's value closes the dialog as pressing OK would.
            find(dialog, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
        };
    }
}
