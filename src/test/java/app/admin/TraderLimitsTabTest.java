/*
 * Drives the Trader Limits tab through its own controls and checks each result twice: once as the
 * table rows shown and once as the limits the server returns. The five tests run in the fixed
 * Order sequence and build on one another. The GLOBEX limit added in the second is edited and
 * removed in the third, and the refused inputs of the fourth must leave TRADER1's rows as they
 * were. Every Swing read and write goes through edt, and the tab's controls are looked up again on
 * each helper call rather than kept.
 */
package app.admin;

import static app.admin.RunningAdminTool.clickButton;
import static app.admin.RunningAdminTool.edt;
import static app.admin.RunningAdminTool.find;
import static app.admin.RunningAdminTool.findAll;
import static app.admin.RunningAdminTool.message;
import static app.admin.RunningAdminTool.option;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvevex.ostp.clientserver.order.TraderLimitInfo;
import com.obvevex.ostp.clientserver.user.Trader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.RegisterExtension;

/**
 * The jobs of the Trader Limits tab, done in the running admin tool signed in as ADMIN against the
 * stand-in servers; saved limits are read back through a new session to the static data server,
 * as the tool reads them after a restart. Needs a display (HEADLESS=false) and a JVM of its own.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TraderLimitsTabTest {

    /**
     * One running tool is shared by all tests of the class, so whatever one test leaves behind,
     * such as a saved limit or a deleted trader, is what the next test sees.
     */
    @RegisterExtension
    static final RunningAdminTool tool = new RunningAdminTool();
    private static TraderLimitsPanel limits;

    @BeforeAll
    static void openTheTab() throws Exception {
        limits = tool.open(TraderLimitsPanel.class);
    }

    @Test
    @Order(1)
    void theChosenTradersLimitsAreShown() throws Exception {
        choose("TRADER1");
        // Each row is the first five columns joined by single spaces: exchange, instrument,
        // market, warning limit and absolute limit.
        assertEquals(List.of("EUREX DAX Future FUTURE 50 100", "ICEEU Three Month Euribor FUTURE 200 400"), rows());
    }

    @Test
    @Order(2)
    void anAddedLimitIsSavedAndShownAgainAfterReselecting() throws Exception {
        choose("TRADER1");
        add("GLOBEX", "E-mini S&P 500", "FUTURE", "10", "20");
        assertTrue(rows().contains("GLOBEX E-mini S&P 500 FUTURE 10 20"), rows().toString());
        clickButton(limits, "Save");
        // The confirmation text is matched exactly, including its spacing.
        assertTrue(tool.messages.contains("Trader Limits for  [TRADER1]"), tool.messages.toString());
        // The server's string form separates the same values with slashes and shows the instrument
        // as ES rather than the name the table shows.
        assertTrue(saved("TRADER1").contains("GLOBEX/ES/FUTURE/10/20"), saved("TRADER1").toString());

        // SUPPORT1 has no limits, so the table empties. Switching back makes the tab load TRADER1
        // again, so the row found afterwards was not merely left on screen.
        choose("SUPPORT1");
        assertEquals(List.of(), rows());
        choose("TRADER1");
        assertTrue(rows().contains("GLOBEX E-mini S&P 500 FUTURE 10 20"), rows().toString());
    }

    @Test
    @Order(3)
    void aLimitIsEditedAndRemoved() throws Exception {
        choose("TRADER1");
        selectRow("GLOBEX E-mini S&P 500 FUTURE 10 20");
        clickButton(limits, "Edit");
        // field(0) is the warning limit, so the row goes from 10 20 to 15 20, and the saved record
        // goes from GLOBEX/ES/FUTURE/10/20 to GLOBEX/ES/FUTURE/15/20.
        edt(() -> field(0).setText("15"));
        clickOk();
        clickButton(limits, "Save");
        assertTrue(saved("TRADER1").contains("GLOBEX/ES/FUTURE/15/20"), saved("TRADER1").toString());

        selectRow("GLOBEX E-mini S&P 500 FUTURE 15 20");
        // The answer is registered before Remove is clicked because the confirmation opens during
        // that click.
        tool.answer(message("Do you wish to remove 1 trader limit records ?"), option("Yes"));
        clickButton(limits, "Remove");
        clickButton(limits, "Save");
        // After the removal only the two limits of the first test remain, in the same order.
        assertEquals(List.of("EUREX/FDAX/FUTURE/50/100", "ICEEU/I/FUTURE/200/400"), saved("TRADER1"));
    }

    @Test
    @Order(4)
    void limitsTheFormCannotMakeAreRefused() throws Exception {
        choose("TRADER1");
        // Captured so the end of the test can show that none of the refused attempts added a row.
        final List<String> before = rows();

        // no exchange chosen
        clickButton(limits, "Add");
        // Only the two limit fields are filled. The exchange box keeps its no-selection entry,
        // which the message shows as a dash.
        edt(() -> {
            field(0).setText("1");
            field(1).setText("2");
        });
        clickOk();
        assertTrue(tool.messages.contains("unknown exchange: -"), tool.messages.toString());
        // Cancel closes the editor row after each refused attempt so the next attempt opens a new
        // one.
        clickButton(limits, "Cancel");

        // a limit that is not a number
        assertThrows(IllegalStateException.class, () -> add("EUREX", "DAX Future", "OPTION", "ten", "20"));
        clickButton(limits, "Cancel");

        // A warning of 30 above an absolute of 20 breaks the order rule. The warning of -1 further
        // down breaks the sign rule.
        add("EUREX", "DAX Future", "OPTION", "30", "20");
        assertTrue(tool.messages.contains("Absolute limit must be greater than or equal to warning limit"), tool.messages.toString());
        clickButton(limits, "Cancel");
        add("EUREX", "DAX Future", "OPTION", "-1", "20");
        assertTrue(tool.messages.contains("Absolute limit and warning limit must be positive numbers"), tool.messages.toString());
        clickButton(limits, "Cancel");
        assertEquals(before, rows());
        // Undo ends the test so the tab holds no pending edits when the next test switches trader.
        clickButton(limits, "Undo");
    }

    @Test
    @Order(5)
    void unsavedLimitsAreKeptAfterAFailedSaveAndAskedForWhenSwitchingTrader() throws Exception {
        choose("TRADER2");
        add("EUREX", "Euro Stoxx 50 Future", "FUTURE", "5", "6");
        // the trader is gone from the server, so the save fails
        tool.server().deleteTrader((Trader) tool.server().getTrader("TRADER2"));
        // Set inside the dialog handler and read after Save returns, so the test knows the error
        // dialog with that exact text appeared.
        final AtomicBoolean failed = new AtomicBoolean();
        // Matches only an ErrorDialog whose message area holds the save-failure text, then marks
        // it seen and closes it.
        tool.answer(dialog -> dialog instanceof ErrorDialog && ((ErrorDialog) dialog).messageArea.getText().equals("Failed to save trader Limits"),
            dialog -> {
                failed.set(true);
                dialog.dispose();
            });
        clickButton(limits, "Save");
        assertTrue(failed.get());

        // Cancel on the switch question keeps TRADER2 and its unsaved row, so the added limit is
        // still listed.
        tool.answer(message("Some changes have not been saved. Save changes?"), option("Cancel"));
        choose("TRADER1");
        assertTrue(tool.messages.contains("Some changes have not been saved. Save changes?"), tool.messages.toString());
        assertTrue(rows().contains("EUREX Euro Stoxx 50 Future FUTURE 5 6"), rows().toString());

        // a save chosen on switching that fails keeps the trader and the edits as well
        tool.answer(message("Some changes have not been saved. Save changes?"), option("OK"));
        choose("TRADER1");
        // The save chosen on switching fails for the same missing trader, so the combo stays on
        // TRADER2 instead of moving to TRADER1.
        assertEquals("TRADER2", traders().getSelectedItem().toString());
        assertTrue(rows().contains("EUREX Euro Stoxx 50 Future FUTURE 5 6"), rows().toString());
    }

    // ---- the tab

    private static JComboBox traders() {
        return find(limits, TraderSearchPanel.class).getTraderCombo();
    }

    private static void choose(String name) throws Exception {
        // Runs on the event thread and matches items by toString. The return ends the search at
        // the first match, and an unknown name fails the test.
        edt(() -> {
            for (int i = 0; i < traders().getItemCount(); i++) {
                if (traders().getItemAt(i).toString().equals(name)) {
                    traders().setSelectedIndex(i);
                    return;
                }
            }
            throw new AssertionError("no trader " + name);
        });
    }

    private static JTable table() {
        return find(limits, FontScaledTable.class);
    }

    private static List<String> rows() throws Exception {
        final List<String> rows = new ArrayList<>();
        // The list is filled on the event thread inside edt and returned once edt comes back. An
        // empty table gives an empty list.
        edt(() -> {
            for (int row = 0; row < table().getRowCount(); row++) {
                final StringBuilder text = new StringBuilder();
                for (int column = 0; column < 5; column++) {
                    // A null cell is appended as the text null.
                    text.append(column == 0 ? "" : " ").append(table().getValueAt(row, column));
                }
                rows.add(text.toString());
            }
        });
        return rows;
    }

    private static void selectRow(String text) throws Exception {
        // Rows are matched on the exact joined text from rows(). A missing row gives index -1 and
        // fails the assertion before anything is selected.
        final int row = rows().indexOf(text);
        assertTrue(row >= 0, text + " not in " + rows());
        edt(() -> table().setRowSelectionInterval(row, row));
    }

    /** The exchange, instrument and market boxes of the editor row, in that order. */
    private static JComboBox box(int index) {
        // The trader combo is left out by identity, so index 0 is the first box of the editor row.
        final List<JComboBox> boxes = new ArrayList<>();
        for (JComboBox box : findAll(limits, JComboBox.class)) {
            if (box != traders()) {
                boxes.add(box);
            }
        }
        return boxes.get(index);
    }

    /** The warn and absolute fields. */
    private static JFormattedTextField field(int index) {
        return findAll(limits, JFormattedTextField.class).get(index);
    }

    private static void add(String exchange, String instrument, String market, String warn, String absolute) throws Exception {
        clickButton(limits, "Add");
        // All five values are set in one event-thread block before OK is pressed.
        edt(() -> {
            box(0).setSelectedItem(exchange);
            box(1).setSelectedItem(instrument);
            box(2).setSelectedItem(market);
            field(0).setText(warn);
            field(1).setText(absolute);
        });
        clickOk();
    }

    /** OK of the editor row (Add and Edit each have one; only the one in use is shown). */
    private static void clickOk() throws Exception {
        // Buttons are scanned in findAll order, and the first visible OK is clicked on the event
        // thread. If none is showing, the test fails.
        for (JButton button : findAll(limits, JButton.class)) {
            if (button.getText().equals("OK") && button.isShowing()) {
                edt(button::doClick);
                return;
            }
        }
        throw new AssertionError("no OK button shown");
    }

    // ---- the server

    private static List<String> saved(String trader) throws Exception {
        // This local list shadows the static panel field inside the method. Each TraderLimitInfo
        // is kept as its toString form, in server order.
        final List<String> limits = new ArrayList<>();
        for (TraderLimitInfo limit : tool.server().getTraderLimits(trader)) {
            limits.add(limit.toString());
        }
        return limits;
    }
}
