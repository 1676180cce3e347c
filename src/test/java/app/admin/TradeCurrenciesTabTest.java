/*
 * Seven ordered tests run against one signed-in tool and share the server state, so each expects
 * what the earlier ones saved: first EUR as base with GBP and USD, then CHF added, GBP deleted and
 * SEK added, then USD as base. Results are checked three ways: the rows of the tab, the holder
 * read through tool.server(), and a CurrencyPanel built anew on the event thread.
 * FailingServer.failing wraps the steps that must see a server call fail. beforeEach clears the
 * recorded messages, so each test sees only its own.
 */
package app.admin;

import static app.admin.FailingServer.failing;
import static app.admin.RunningAdminTool.clickButton;
import static app.admin.RunningAdminTool.edt;
import static app.admin.RunningAdminTool.findAll;
import static app.admin.RunningAdminTool.message;
import static app.admin.RunningAdminTool.onEdt;
import static app.admin.RunningAdminTool.option;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvevex.ostp.clientserver.currencynew.TradeCurrencyNew;
import com.obvevex.ostp.clientserver.currencynew.TradeCurrencyNewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.RegisterExtension;

/**
 * The jobs of the Trade Currencies tab, which only users of the root firm (ADMIN) have, done in
 * the running admin tool signed in as ADMIN of firm ADMIN against the stand-in servers. Each
 * result is read back through a new session to the static data server, and a tab built anew shows
 * it again, as after a restart of the tool. Needs a display (HEADLESS=false) and a JVM of its own.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TradeCurrenciesTabTest {

    @RegisterExtension
    static final RunningAdminTool tool = new RunningAdminTool("ADMIN");

    @Test
    @Order(1)
    void currenciesAreListedWithoutTheBaseAndAnAmountIsConverted() throws Exception {
        final CurrencyPanel panel = tool.tab(CurrencyPanel.class);
        // The base EUR is not a row; GBP at 0.86 comes before USD at 1.08.
        assertEquals(List.of("GBP=0.86", "USD=1.08"), rows(panel));
        edt(() -> {
            panel.conversionField.setText("100");
            panel.fromCombo.setSelectedItem("USD");
        });
        clickButton(panel, "Convert");
        // Converting 100 from USD gives 100 × 1.08 / 0.86, about 125.58, in column 2 of row 0
        // (GBP).
        assertEquals(100 * 1.08 / 0.86, (Double) panel.table.getValueAt(0, 2), 1e-9);
        clickButton(panel, "Clear");
        // Clear empties the converted cell again.
        assertNull(panel.table.getValueAt(0, 2));
    }

    @Test
    @Order(2)
    void anAddedCurrencyIsSavedAndShownAgain() throws Exception {
        final CurrencyPanel panel = tool.tab(CurrencyPanel.class);
        // Add appends an empty row at index 2, after GBP and USD, which the edits then fill.
        clickButton(panel, "Add");
        edt(() -> {
            panel.table.setValueAt("CHF", 2, 0);
            panel.table.setValueAt("0.95", 2, 1);
        });
        // The save asks for confirmation first. The answer is queued before the click because
        // clickButton waits on the event thread while the modal dialog is open, and the watcher
        // answers it meanwhile.
        tool.answer(message("Some Currency changes have not been saved. Save changes?"), option("Yes"));
        clickButton(panel, "Save");
        // The server list also holds the base EUR at 1.0, in code order, while the tab still hides
        // the base.
        assertEquals(List.of("CHF=0.95", "EUR=1.0", "GBP=0.86", "USD=1.08"), codes(tool.server().loadTradeCurrencies()));
        // The dirty indicator is disabled once the save succeeds.
        assertFalse(panel.dirty.isEnabled());
        assertEquals(List.of("CHF=0.95", "GBP=0.86", "USD=1.08"), rows(panel));
        // A panel built anew reads the same rows, as after a restart.
        assertEquals(List.of("CHF=0.95", "GBP=0.86", "USD=1.08"), rows(onEdt(CurrencyPanel::new)));
    }

    @Test
    @Order(3)
    void aRateThatIsNotANumberIsRefused() throws Exception {
        final CurrencyPanel panel = tool.tab(CurrencyPanel.class);
        // Row 0 is CHF. An unparseable rate raises the error message, whose recorded text ends in
        // a space, and CHF keeps its rate.
        edt(() -> panel.table.setValueAt("1.2.3", 0, 1));
        assertTrue(tool.messages.contains("Failed to set currency rate value. "), tool.messages.toString());
        assertEquals("CHF=0.95", rows(panel).get(0));
    }

    @Test
    @Order(4)
    void deletingACurrencyKeepsTheRowsAddedSinceTheLastSave() throws Exception {
        final CurrencyPanel panel = tool.tab(CurrencyPanel.class);
        clickButton(panel, "Add");
        edt(() -> {
            panel.table.setValueAt("SEK", 3, 0);
            panel.table.setValueAt("11.5", 3, 1);
            // Selecting row 1 (GBP) and clicking the button held in column 3 deletes it. SEK,
            // added at row 3 before the delete, stays and moves up to row 2.
            panel.table.changeSelection(1, 0, false, false);
            ((AbstractButton) panel.table.getValueAt(1, 3)).doClick();
        });
        assertEquals(List.of("CHF=0.95", "USD=1.08", "SEK=11.5"), rows(panel));
        tool.answer(message("Some Currency changes have not been saved. Save changes?"), option("Yes"));
        clickButton(panel, "Save");
        // The saved list has SEK and no GBP.
        assertEquals(List.of("CHF=0.95", "EUR=1.0", "SEK=11.5", "USD=1.08"), codes(tool.server().loadTradeCurrencies()));
    }

    @Test
    @Order(5)
    void aNewBaseCurrencyIsSavedWithTheRatesAgainstIt() throws Exception {
        final CurrencyPanel panel = tool.tab(CurrencyPanel.class);
        final JComboBox base = baseCombo(panel);
        edt(() -> base.setSelectedItem("USD"));
        // Choosing USD as base divides each rate by USD's old rate 1.08; for example, CHF becomes
        // 0.95 / 1.08, about 0.88. EUR now shows as a row, and USD leaves the table.
        assertEquals(List.of("CHF=" + 0.95 / 1.08, "EUR=" + 1 / 1.08, "SEK=" + 11.5 / 1.08), rows(panel));
        // choosing the base alone leaves nothing to save; a row added and left empty does, and
        // the save drops it
        clickButton(panel, "Add");
        // This answer is for the save started by the click after the Add that follows the base
        // change.
        tool.answer(message("Some Currency changes have not been saved. Save changes?"), option("Yes"));
        clickButton(panel, "Save");
        final TradeCurrencyNewHolder saved = tool.server().loadTradeCurrencies();
        // The saved holder names USD as base, and USD itself is listed at 1.0.
        assertEquals("USD", saved.getBaseCurrency());
        assertEquals(List.of("CHF=" + 0.95 / 1.08, "EUR=" + 1 / 1.08, "SEK=" + 11.5 / 1.08, "USD=1.0"), codes(saved));
        // A panel built anew selects USD in its base combo.
        assertEquals("USD", baseCombo(onEdt(CurrencyPanel::new)).getSelectedItem());
    }

    @Test
    @Order(6)
    void aFailedCurrencySaveLeavesTheChangesUnsaved() throws Exception {
        final CurrencyPanel panel = tool.tab(CurrencyPanel.class);
        // CHF's rate changes to 1.5 and an empty row is added, so there is something to save.
        edt(() -> panel.table.setValueAt("1.5", 0, 1));
        clickButton(panel, "Add");
        // Inside failing, saveTradeCurrencies fails; the confirmation still comes first and is
        // answered Yes.
        failing("saveTradeCurrencies", () -> {
            tool.answer(message("Some Currency changes have not been saved. Save changes?"), option("Yes"));
            clickButton(panel, "Save");
        });
        assertTrue(tool.messages.contains("Failed to save"), tool.messages.toString());
        assertTrue(panel.dirty.isEnabled());
        // The server still holds the old CHF rate of 0.95 / 1.08.
        assertEquals("CHF=" + 0.95 / 1.08, codes(tool.server().loadTradeCurrencies()).get(0));

        // Undo drops both the rate edit and the added row, leaving the last saved rows.
        clickButton(panel, "Undo");
        assertFalse(panel.dirty.isEnabled());
        assertEquals(List.of("CHF=" + 0.95 / 1.08, "EUR=" + 1 / 1.08, "SEK=" + 11.5 / 1.08), rows(panel));
    }

    @Test
    @Order(7)
    void theCurrencyTabIsBuiltEmptyWhenTheCurrenciesCannotBeLoaded() throws Exception {
        // With loadTradeCurrencies failing, a panel built anew has no rows.
        failing("loadTradeCurrencies", () -> {
            final CurrencyPanel panel = onEdt(CurrencyPanel::new);
            assertEquals(List.of(), rows(panel));
        });
        // The messages were cleared before this test, so this Failed to save text comes from the
        // failed load.
        assertTrue(tool.messages.contains("Failed to save"), tool.messages.toString());
    }

    // ---- the tab

    /** Code=rate of each row shown. */
    private static List<String> rows(CurrencyPanel panel) {
        // Joins columns 0 and 1 in the table's row order. Each value prints by its toString, so
        // rates computed by the panel show with full double digits, matching the expected strings
        // built from the same division.
        final List<String> rows = new ArrayList<>();
        for (int row = 0; row < panel.table.getRowCount(); row++) {
            rows.add(panel.table.getValueAt(row, 0) + "=" + panel.table.getValueAt(row, 1));
        }
        return rows;
    }

    /**
     * The panel holds two combo boxes; the base combo is the first one, in component order, that
     * is not fromCombo.
     */
    private static JComboBox baseCombo(CurrencyPanel panel) {
        for (JComboBox combo : findAll(panel, JComboBox.class)) {
            if (combo != panel.fromCombo) {
                return combo;
            }
        }
        throw new AssertionError("no base combo");
    }

    /**
     * Lists each currency by toString, which the assertions expect in code=rate form, in the order
     * the holder returns them.
     */
    private static List<String> codes(TradeCurrencyNewHolder holder) {
        final List<String> codes = new ArrayList<>();
        for (TradeCurrencyNew currency : holder.getTradeCurrencies()) {
            codes.add(currency.toString());
        }
        return codes;
    }
}
