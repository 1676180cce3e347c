/*
 * Exercises four admin tabs through their real Swing components: buttons are clicked, dialogs are
 * answered by predicates registered with tool.answer before the click that opens them, and results
 * are checked in the tab's tables and on the server. The tests run in @Order order and build on
 * each other's server state within each group; for example, the rename in test 3 yields the
 * "Options 2" that tests 4 and 5 act on, and test 32 leaves unsaved rows for test 33. The private
 * helpers at the end flatten table rows into name lists or key=value strings, so a whole table
 * compares with one assertEquals.
 */
package app.admin;

import static app.admin.FailingServer.failing;
import static app.admin.RunningAdminTool.clickButton;
import static app.admin.RunningAdminTool.edt;
import static app.admin.RunningAdminTool.find;
import static app.admin.RunningAdminTool.findAll;
import static app.admin.RunningAdminTool.findButton;
import static app.admin.RunningAdminTool.input;
import static app.admin.RunningAdminTool.message;
import static app.admin.RunningAdminTool.onEdt;
import static app.admin.RunningAdminTool.option;
import static app.admin.RunningAdminTool.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.odell.glazedlists.swing.EventTableModel;

import com.obvevex.admin.admintool.panels.location.LocationPanel;
import com.obvevex.admin.admintool.panels.location.TableRow;
import com.obvevex.ostp.clientserver.admin.Desk;
import com.obvevex.ostp.clientserver.staticdata.OracleIniSetting;
import com.obvevex.ostp.clientserver.user.Trader;
import com.obvevex.ostp.clientserver.workspace.WorkspaceInfo;
import com.obvevex.ostp.frontend.fileinfomgt.FileInfo;
import com.obvevex.ostp.frontend.fileinfomgt.FileInfoDialog;
import com.obvevex.ostp.frontend.fileinfomgt.FileInfoPanel;
import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.RegisterExtension;

/**
 * The jobs of the Workspace Manager, File Manager, Oracle Ini Settings and Desk Setup tabs, done
 * in the running admin tool signed in as ADMIN of firm DEMO against the stand-in servers. Each
 * result is read back through a new session to the static data server, and a tab built anew shows
 * it again, as after a restart of the tool. Needs a display (HEADLESS=false) and a JVM of its own.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class OtherTabsTest {

    /**
     * Static, so the one running tool and the data it has changed on the server carry from each
     * ordered test to the next.
     */
    @RegisterExtension
    static final RunningAdminTool tool = new RunningAdminTool();

    // ---- Workspace Manager

    @Test
    @Order(1)
    void theWorkspacesOfTheChosenTraderAreListed() throws Exception {
        final WorkspaceManagerPanel panel = tool.tab(WorkspaceManagerPanel.class);
        // the signed-in user is chosen first
        assertEquals(List.of("Overview"), workspaceNames(panel));
        // Choosing TRADER1 reloads the table. Column 3 holds the default flag, so Futures starts
        // as TRADER1's default and Options does not.
        chooseTrader(panel, "TRADER1");
        assertEquals(List.of("Futures", "Options"), workspaceNames(panel));
        assertEquals(Boolean.TRUE, workspaceTable(panel).getValueAt(0, 3));
        assertEquals(Boolean.FALSE, workspaceTable(panel).getValueAt(1, 3));
    }

    @Test
    @Order(2)
    void aWorkspaceIsCopiedToOtherTradersUnderTheNameChosenForEach() throws Exception {
        final WorkspaceManagerPanel panel = tool.tab(WorkspaceManagerPanel.class);
        selectWorkspace(panel, "Futures");
        // Three replies are registered before the click. The trader picker is recognised as the
        // dialog that contains a JList; SUPPORT1 and TRADER2 are selected there, and setting the
        // option pane's value to OK_OPTION closes it as if OK had been pressed.
        tool.answer(dialog -> find(dialog, JList.class) != null, dialog -> {
            final JList traders = find(dialog, JList.class);
            traders.setSelectedIndices(new int[] { indexOf(traders, "SUPPORT1"), indexOf(traders, "TRADER2") });
            find(dialog, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
        });
        // Cancel skips SUPPORT1
        tool.answer(dialog -> dialog.getTitle().equals("Copy workspace Futures to SUPPORT1"), dialog -> findButton(dialog, "Cancel").doClick());
        // Each naming dialog's title names the workspace and the target trader, so the replies for
        // SUPPORT1 and TRADER2 can't be mixed up; TRADER2's copy gets the name typed in.
        tool.answer(dialog -> dialog.getTitle().equals("Copy workspace Futures to TRADER2"), workspaceName("Futures copy"));
        clickButton(panel, "Copy To Traders");
        // SUPPORT1 having no workspaces while TRADER2 has the copy shows that Cancel skipped that
        // one trader instead of aborting the whole copy.
        assertEquals(List.of(), names(tool.server().loadWorkspaces("SUPPORT1", "THIN_CLIENT")));
        assertEquals(List.of("Futures copy"), names(tool.server().loadWorkspaces("TRADER2", "THIN_CLIENT")));
    }

    @Test
    @Order(3)
    void aWorkspaceIsRenamedOnlyToAValidName() throws Exception {
        final WorkspaceManagerPanel panel = tool.tab(WorkspaceManagerPanel.class);
        selectWorkspace(panel, "Options");
        // The first name is refused: a failure message is shown and the server list is unchanged.
        // The second name, without the angle brackets, goes through.
        tool.answer(dialog -> dialog instanceof WorkspaceSelectDialog, workspaceName("Options <2>"));
        clickButton(panel, "Rename");
        assertTrue(tool.messages.contains("Failed to rename workspace Options: Validate workspace name"), tool.messages.toString());
        assertEquals(List.of("Futures", "Options"), names(tool.server().loadWorkspaces("TRADER1", "THIN_CLIENT")));

        selectWorkspace(panel, "Options");
        tool.answer(dialog -> dialog instanceof WorkspaceSelectDialog, workspaceName("Options 2"));
        clickButton(panel, "Rename");
        assertEquals(List.of("Futures", "Options 2"), names(tool.server().loadWorkspaces("TRADER1", "THIN_CLIENT")));
        // The table is checked as well, so the panel must refresh itself after a rename and not
        // only update the server.
        assertEquals(List.of("Futures", "Options 2"), workspaceNames(panel));
    }

    @Test
    @Order(4)
    void aWorkspaceIsMadeTheDefault() throws Exception {
        final WorkspaceManagerPanel panel = tool.tab(WorkspaceManagerPanel.class);
        selectWorkspace(panel, "Options 2");
        clickButton(panel, "Set Default");
        // loadWorkspaces returns Futures then Options 2, as test 3 shows, so index 1 must now
        // carry the default flag and Futures, the default seen in test 1, must have lost it.
        final WorkspaceInfo[] workspaces = tool.server().loadWorkspaces("TRADER1", "THIN_CLIENT");
        assertFalse(workspaces[0].isDefaultWorkspace());
        assertTrue(workspaces[1].isDefaultWorkspace());
        assertEquals(Boolean.TRUE, workspaceTable(panel).getValueAt(1, 3));
    }

    @Test
    @Order(5)
    void aWorkspaceIsDeletedWhenConfirmed() throws Exception {
        final WorkspaceManagerPanel panel = tool.tab(WorkspaceManagerPanel.class);
        selectWorkspace(panel, "Options 2");
        // Answering No must leave both workspaces on the server. The second attempt selects the
        // row again and confirms with Yes.
        tool.answer(message("Delete workspace Options 2 of TRADER1?"), option("No"));
        clickButton(panel, "Delete");
        assertEquals(2, tool.server().loadWorkspaces("TRADER1", "THIN_CLIENT").length);

        selectWorkspace(panel, "Options 2");
        tool.answer(message("Delete workspace Options 2 of TRADER1?"), option("Yes"));
        clickButton(panel, "Delete");
        assertEquals(List.of("Futures"), names(tool.server().loadWorkspaces("TRADER1", "THIN_CLIENT")));
        assertEquals(List.of("Futures"), workspaceNames(panel));
    }

    // ---- File Manager

    @Test
    @Order(10)
    void filesFromDiskAreListedUnderTheirPathsFilteredAndShownAsATree() throws Exception {
        // The Add dialog takes the server path in its first text field and the local file in its
        // second; the reply relies on that order of fields.
        final FileInfoPanel panel = tool.tab(FileInfoPanel.class);
        final File local = localFile("limits.txt", "MAX_ORDER_QTY=1000\n".getBytes(StandardCharsets.UTF_8));
        tool.answer(dialog -> dialog instanceof FileInfoDialog, dialog -> {
            final List<JTextField> fields = findAll(dialog, JTextField.class);
            fields.get(0).setText("/config/limits.txt");
            fields.get(1).setText(local.getPath());
            findButton(dialog, "OK").doClick();
        });
        clickButton(panel, "Add");

        // tool.choose answers the chooser that Upload Dir opens. The chosen directory's contents
        // land under "/", so docs/guide.txt becomes /docs/guide.txt and readme.txt becomes
        // /readme.txt.
        final File dir = Files.createTempDirectory("upload").toFile();
        Files.write(new File(dir, "readme.txt").toPath(), "read me".getBytes(StandardCharsets.UTF_8));
        new File(dir, "docs").mkdir();
        Files.write(new File(dir, "docs/guide.txt").toPath(), "guide".getBytes(StandardCharsets.UTF_8));
        tool.choose(dir);
        clickButton(panel, "Upload Dir");

        // The three paths come back sorted. The stored copy of the added file must match the local
        // file's length and its checksum computed the same way.
        assertEquals(List.of("/config/limits.txt", "/docs/guide.txt", "/readme.txt"), paths(currentFiles(panel)));
        final FileInfo stored = serverFile("/config/limits.txt");
        assertEquals(local.length(), stored.getSize());
        assertEquals(DictionaryUtils.computeFileChecksum(local), stored.getDigest());

        // Typing "docs" narrows the table to /docs/guide.txt. The field is cleared again before
        // View is pressed.
        edt(() -> find(panel, FirmSearchField.class).getTextField().setText("docs"));
        assertEquals(List.of("/docs/guide.txt"), paths(currentFiles(panel)));
        edt(() -> find(panel, FirmSearchField.class).getTextField().setText(""));

        clickButton(panel, "View");
        // The viewer is found among all open windows by its title and by being shown; orElseThrow
        // fails the test when no such frame is open.
        final JFrame viewer = (JFrame) Arrays.stream(Window.getWindows())
            .filter(w -> w instanceof JFrame && "File Viewer".equals(((JFrame) w).getTitle()) && w.isShowing()).findFirst().orElseThrow();
        final JTree tree = find(viewer.getContentPane(), JTree.class);
        final List<String> rows = new ArrayList<>();
        // Rows are read in display order. Every node appears, down to guide.txt under docs, so the
        // tree opens fully expanded.
        for (int i = 0; i < tree.getRowCount(); i++) {
            rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
        }
        assertEquals(List.of("/", "config", "limits.txt", "docs", "guide.txt", "readme.txt"), rows);
        // The viewer is disposed on the event thread, so it is gone before later tests search the
        // open windows.
        edt(viewer::dispose);
    }

    @Test
    @Order(11)
    void aDownloadedFileHasTheSameBytes() throws Exception {
        final FileInfoPanel panel = tool.tab(FileInfoPanel.class);
        // Download writes one FileExport-… folder into the chosen directory, and the server path
        // is rebuilt inside it. So config/limits.txt there must hold exactly the bytes added in
        // test 10.
        selectFile(panel, "/config/limits.txt");
        final File dir = Files.createTempDirectory("download").toFile();
        tool.choose(dir);
        clickButton(panel, "Download");
        final File[] exports = dir.listFiles();
        assertEquals(1, exports.length);
        assertTrue(exports[0].getName().startsWith("FileExport-"), exports[0].getName());
        assertArrayEquals("MAX_ORDER_QTY=1000\n".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(exports[0], "config/limits.txt").toPath()));
    }

    @Test
    @Order(12)
    void aFileIsUpdatedAndMovedAndItsHistoryShowsEachChange() throws Exception {
        final FileInfoPanel panel = tool.tab(FileInfoPanel.class);
        selectFile(panel, "/config/limits.txt");
        // With a row selected, Upload replaces that file's content and keeps its path; the stored
        // digest now matches the newer file.
        final File newer = localFile("limits2.txt", "MAX_ORDER_QTY=2000\n".getBytes(StandardCharsets.UTF_8));
        tool.choose(newer);
        clickButton(panel, "Upload");
        assertEquals(DictionaryUtils.computeFileChecksum(newer), serverFile("/config/limits.txt").getDigest());

        selectFile(panel, "/config/limits.txt");
        // For Rename, the dialog's first text field holds the new path. The old path must
        // disappear while the content moves with the file.
        tool.answer(dialog -> dialog instanceof FileInfoDialog, dialog -> {
            find(dialog, JTextField.class).setText("/archive/limits.txt");
            findButton(dialog, "OK").doClick();
        });
        clickButton(panel, "Rename");
        assertNull(serverFile("/config/limits.txt"));
        assertEquals(DictionaryUtils.computeFileChecksum(newer), serverFile("/archive/limits.txt").getDigest());
        assertEquals(List.of("/archive/limits.txt", "/docs/guide.txt", "/readme.txt"), paths(currentFiles(panel)));

        selectFile(panel, "/archive/limits.txt");
        // The audit table for the selected file has one row per change. The move's /archive path
        // comes first, followed by the two /config entries from the original add and the upload.
        assertEquals(List.of("/archive/limits.txt", "/config/limits.txt", "/config/limits.txt"), paths(auditFiles(panel)));
    }

    @Test
    @Order(13)
    void selectedFilesAreDeleted() throws Exception {
        final FileInfoPanel panel = tool.tab(FileInfoPanel.class);
        // After Refresh, rows 1 and 2, /docs/guide.txt and /readme.txt, are selected together.
        // Download must stay enabled for a selection of several rows.
        clickButton(panel, "Refresh");
        edt(() -> {
            final JTable table = currentFiles(panel);
            table.getSelectionModel().setSelectionInterval(1, 2);
        });
        assertTrue(findButton(panel, "Download").isEnabled());
        clickButton(panel, "Delete");
        assertEquals(List.of("/archive/limits.txt"), paths(currentFiles(panel)));
        // Only /archive/limits.txt is left, both in the table and on the server.
        assertEquals(1, tool.server().loadFiles().length);
    }

    @Test
    @Order(14)
    void aFileOverTheSizeLimitIsRefused() throws Exception {
        final FileInfoPanel panel = tool.tab(FileInfoPanel.class);
        // 1048577 bytes is one byte over 1 MiB. Seed 1 makes the content the same on every run.
        // The upload must be refused with the size message, and nothing may be stored under
        // /big.bin.
        final byte[] bytes = new byte[1048577];
        new Random(1).nextBytes(bytes);
        final File big = localFile("big.bin", bytes);
        tool.answer(dialog -> dialog instanceof FileInfoDialog, dialog -> {
            final List<JTextField> fields = findAll(dialog, JTextField.class);
            fields.get(0).setText("/big.bin");
            fields.get(1).setText(big.getPath());
            findButton(dialog, "OK").doClick();
        });
        clickButton(panel, "Add");
        assertTrue(tool.messages.stream().anyMatch(m -> m.startsWith("Failed to upload file /big.bin, Uncompressed file size cannot exceed: ")),
            tool.messages.toString());
        assertNull(serverFile("/big.bin"));
    }

    // ---- Oracle Ini Settings

    @Test
    @Order(30)
    void settingsAreListedFilteredAndCopied() throws Exception {
        // Settings start as three key=value rows sorted by key. The filter "market" keeps
        // MARKET_CLOSE and MARKET_OPEN, so matching ignores case.
        final OracleIniSettingsPanel panel = tool.tab(OracleIniSettingsPanel.class);
        assertEquals(List.of("MARKET_CLOSE=22:00", "MARKET_OPEN=08:00", "MAX_ORDER_QTY=1000"), settings(panel));
        edt(() -> find(panel, FirmSearchField.class).getTextField().setText("market"));
        // The filtered rows may change after setText returns, so the test waits for the row count
        // before it compares contents.
        waitFor(() -> settings(panel).size() == 2);
        assertEquals(List.of("MARKET_CLOSE=22:00", "MARKET_OPEN=08:00"), settings(panel));
        edt(() -> find(panel, FirmSearchField.class).getTextField().setText(""));
        waitFor(() -> settings(panel).size() == 3);

        // Copy puts every shown row on the system clipboard as key=value lines, each ending in a
        // newline, the last one included.
        clickButton(panel, "Copy");
        assertEquals("MARKET_CLOSE=22:00\nMARKET_OPEN=08:00\nMAX_ORDER_QTY=1000\n",
            Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    @Order(31)
    void undoReloadsTheSettingsAndLeavesNothingToSave() throws Exception {
        final OracleIniSettingsPanel panel = tool.tab(OracleIniSettingsPanel.class);
        // A value is edited and a row added. Undo must then reload the three original settings,
        // dropping both changes, and switch the change tracker off, so that Save has nothing to
        // send.
        edt(() -> panel.table.setValueAt("23:00", 0, 1));
        clickButton(panel, "Add");
        clickButton(panel, "Undo");
        assertEquals(List.of("MARKET_CLOSE=22:00", "MARKET_OPEN=08:00", "MAX_ORDER_QTY=1000"), settings(panel));
        assertFalse(panel.changeTracker.isEnabled());
        clickButton(panel, "Save");
        // The message is matched whole, trailing space included, because the list's contains
        // compares complete strings.
        assertTrue(tool.messages.contains("Nothing to save! "), tool.messages.toString());
    }

    @Test
    @Order(32)
    void aFailedSettingsSaveIsNotReportedAsSaved() throws Exception {
        final OracleIniSettingsPanel panel = tool.tab(OracleIniSettingsPanel.class);
        edt(() -> panel.table.setValueAt("23:00", 0, 1));
        clickButton(panel, "Add");
        // Index 3 is the row just added after the three existing settings, and it gets the key
        // NEW_KEY.
        edt(() -> panel.table.setValueAt("NEW_KEY", 3, 0));
        failing("saveIniSettings", () -> clickButton(panel, "Save"));
        assertTrue(tool.messages.contains("Failed to save"), tool.messages.toString());
        assertFalse(tool.messages.contains("Oracle Ini Settings saved !"), tool.messages.toString());
        // After the failed save the tracker stays enabled and the server still holds the original
        // three settings. The unsaved edits remain in the panel for test 33.
        assertTrue(panel.changeTracker.isEnabled());
        assertEquals(3, tool.server().loadIniSettings().length);
    }

    @Test
    @Order(33)
    void settingsAreAddedEditedDeletedSavedAndShownAgain() throws Exception {
        final OracleIniSettingsPanel panel = tool.tab(OracleIniSettingsPanel.class);
        // the rows of the failed save are still there; one more is added and MARKET_OPEN deleted
        clickButton(panel, "Add");
        // Row 4 is the row just added. Row 3 is the NEW_KEY row from test 32 and gets the value 7.
        // Row 1, MARKET_OPEN, is selected, and the button in its third column is clicked.
        edt(() -> {
            panel.table.setValueAt("MAX_FILL_QTY", 4, 0);
            panel.table.setValueAt("500", 4, 1);
            panel.table.setValueAt("7", 3, 1);
            panel.table.changeSelection(1, 0, false, false);
            ((AbstractButton) panel.table.getValueAt(1, 2)).doClick();
        });
        clickButton(panel, "Save");
        assertTrue(tool.messages.contains("Oracle Ini Settings saved !"), tool.messages.toString());
        // Sorted by key, MAX_FILL_QTY falls between MARKET_CLOSE and MAX_ORDER_QTY. The same list
        // must come from the server, from the panel and from a panel constructed on the event
        // thread.
        final List<String> saved = List.of("MARKET_CLOSE=23:00", "MAX_FILL_QTY=500", "MAX_ORDER_QTY=1000", "NEW_KEY=7");
        assertEquals(saved, settings(tool.server().loadIniSettings()));
        assertEquals(saved, settings(panel));
        assertEquals(saved, settings(onEdt(OracleIniSettingsPanel::new)));
    }

    // ---- Desk Setup

    @Test
    @Order(40)
    void tradersAreListedWithTheirDesksAndFilteredByDesk() throws Exception {
        final LocationPanel panel = tool.tab(LocationPanel.class);
        // Rows read trader=desk description, and TRADER2, who has no desk, shows "- (NULL)".
        assertEquals(List.of("ADMIN=LONDON", "SUPPORT1=LONDON", "TRADER1=PARIS", "TRADER2=- (NULL)"), deskRows(panel));
        // the desk cell shows the trader's desk, and none for a trader without one
        assertEquals("PARIS", String.valueOf(((JComboBox) find(panel, JTable.class).getValueAt(2, 1)).getSelectedItem()));
        // For the trader without a desk, the cell's combo has no selected item at all, not the "-
        // (NULL)" text.
        assertNull(((JComboBox) find(panel, JTable.class).getValueAt(3, 1)).getSelectedItem());
        // The filter combo takes a desk name or NONE or ALL; NONE keeps only TRADER2. Each check
        // waits because the table follows the filter afterwards.
        filterDesk(panel, "PARIS");
        waitFor(() -> deskRows(panel).equals(List.of("TRADER1=PARIS")));
        filterDesk(panel, "NONE");
        waitFor(() -> deskRows(panel).equals(List.of("TRADER2=- (NULL)")));
        filterDesk(panel, "ALL");
        waitFor(() -> deskRows(panel).size() == 4);
    }

    @Test
    @Order(41)
    void aDeskIsCreatedAndTradersAreAssignedToIt() throws Exception {
        final LocationPanel panel = tool.open(LocationPanel.class);
        // The name is typed in lower case and stored as ROME, so new desk names are upper-cased.
        // It is found by description, and the server gives it desk id 3.
        tool.answer(message("Input location name"), input("rome"));
        clickButton(panel, "+");
        assertTrue(tool.messages.contains("Location successfully added"), tool.messages.toString());
        final Desk rome = desk("ROME");
        assertEquals(3, rome.getDeskId());

        // a press on the desk cell opens its list
        edt(() -> {
            final JTable table = find(panel, JTable.class);
            final Rectangle cell = table.getCellRect(3, 1, false);
            // The press lands two pixels inside row 3's desk cell. That starts editing, the editor
            // component is the combo, and its popup must already be showing.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
            final JComboBox combo = (JComboBox) table.getEditorComponent();
            assertTrue(combo.isPopupVisible());
            combo.setSelectedItem(rome);
        });
        // Choosing ROME in the editor updates the row at once. Undo puts back the desk the trader
        // had before, which is none.
        assertEquals("TRADER2=ROME", deskRows(panel).get(3));
        clickButton(panel, "Undo");
        assertEquals("TRADER2=- (NULL)", deskRows(panel).get(3));

        edt(() -> {
            // This time the cells are set directly with a one-item combo holding ROME, first for
            // TRADER2 and then for TRADER1. Save reports 2 traders, and a panel built from the
            // server's traders shows both on ROME.
            find(panel, JTable.class).setValueAt(new JComboBox(new Object[] { rome }), 3, 1);
            find(panel, JTable.class).setValueAt(new JComboBox(new Object[] { rome }), 2, 1);
        });
        clickButton(panel, "Save");
        assertTrue(tool.messages.contains("[2] Trader(s) saved successfully"), tool.messages.toString());
        assertEquals("ROME", trader("TRADER1").deskDesc);
        assertEquals("ROME", trader("TRADER2").deskDesc);
        final Trader[] traders = tool.server().getAllTraders();
        assertEquals(List.of("ADMIN=LONDON", "SUPPORT1=LONDON", "TRADER1=ROME", "TRADER2=ROME"), deskRows(onEdt(() -> new LocationPanel(traders))));
    }

    @Test
    @Order(42)
    void aDeskIsDeletedWhenConfirmed() throws Exception {
        final LocationPanel panel = tool.tab(LocationPanel.class);
        // Filtering to ROME makes it the desk that the "-" button acts on.
        filterDesk(panel, "ROME");
        tool.answer(message("This location will be removed, proceed ?"), option("Yes"));
        clickButton(panel, "-");
        assertTrue(tool.messages.contains("Location successfully deleted"), tool.messages.toString());
        assertNull(desk("ROME"));
        // The server drops TRADER2's link, leaving desk id 0.
        assertEquals(0, trader("TRADER2").getDeskID());
    }

    // ---- the tabs

    private static JTable workspaceTable(WorkspaceManagerPanel panel) {
        // The workspace table is looked up inside the WorkspaceManager component of the panel, not
        // in the panel as a whole.
        return find(find(panel, WorkspaceManager.class), JTable.class);
    }

    /**
     * Column 1 holds the workspace name.
     */
    private static List<String> workspaceNames(WorkspaceManagerPanel panel) {
        final JTable table = workspaceTable(panel);
        final List<String> names = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            names.add((String) table.getValueAt(row, 1));
        }
        return names;
    }

    /**
     * The combo's items are Trader objects matched by login name; when no item matches, the
     * selection is left as it was.
     */
    private static void chooseTrader(WorkspaceManagerPanel panel, String name) throws Exception {
        final JComboBox combo = find(panel, JComboBox.class);
        edt(() -> {
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (((Trader) combo.getItemAt(i)).getTrader().equals(name)) {
                    combo.setSelectedIndex(i);
                }
            }
        });
    }

    /**
     * Runs on the event thread because it reads the table and changes its selection in one step.
     */
    private static void selectWorkspace(WorkspaceManagerPanel panel, String name) throws Exception {
        edt(() -> {
            final int row = workspaceNames(panel).indexOf(name);
            workspaceTable(panel).changeSelection(row, 1, false, false);
        });
    }

    /**
     * The name is typed into the combo's editor rather than picked from its list, then OK is
     * pressed.
     */
    private static Consumer<JDialog> workspaceName(String name) {
        return dialog -> {
            find(dialog, JComboBox.class).getEditor().setItem(name);
            findButton(dialog, "OK").doClick();
        };
    }

    /**
     * Fails the test when the value is not in the list, instead of returning an index.
     */
    private static int indexOf(JList list, String value) {
        for (int i = 0; i < list.getModel().getSize(); i++) {
            if (list.getModel().getElementAt(i).equals(value)) {
                return i;
            }
        }
        throw new AssertionError("no " + value);
    }

    private static List<String> names(WorkspaceInfo[] workspaces) {
        final List<String> names = new ArrayList<>();
        for (WorkspaceInfo workspace : workspaces) {
            names.add(workspace.getWorkspaceName());
        }
        return names;
    }

    /**
     * The panel's first table lists the current files and its second holds the audit history of
     * the selected file.
     */
    private static JTable currentFiles(FileInfoPanel panel) {
        return findAll(panel, JTable.class).get(0);
    }

    private static JTable auditFiles(FileInfoPanel panel) {
        return findAll(panel, JTable.class).get(1);
    }

    /**
     * Column 0 holds the server path.
     */
    private static List<String> paths(JTable table) {
        final List<String> paths = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            paths.add((String) table.getValueAt(row, 0));
        }
        return paths;
    }

    private static void selectFile(FileInfoPanel panel, String path) throws Exception {
        edt(() -> {
            final JTable table = currentFiles(panel);
            final int row = paths(table).indexOf(path);
            table.changeSelection(row, 0, false, false);
        });
    }

    /**
     * Each file gets its own fresh temporary directory, so names like limits.txt can be reused
     * without clashing.
     */
    private static File localFile(String name, byte[] content) throws Exception {
        final File file = new File(Files.createTempDirectory("local").toFile(), name);
        Files.write(file.toPath(), content);
        return file;
    }

    /**
     * Both overloads render settings in the same key=value form, so panel rows and server settings
     * compare directly.
     */
    private static List<String> settings(OracleIniSettingsPanel panel) {
        final List<String> rows = new ArrayList<>();
        for (int row = 0; row < panel.table.getRowCount(); row++) {
            rows.add(panel.table.getValueAt(row, 0) + "=" + panel.table.getValueAt(row, 1));
        }
        return rows;
    }

    private static List<String> settings(OracleIniSetting[] settings) {
        final List<String> rows = new ArrayList<>();
        for (OracleIniSetting setting : settings) {
            rows.add(setting.getKey() + "=" + setting.getValue());
        }
        return rows;
    }

    /** Trader=desk of each row shown. */
    private static List<String> deskRows(LocationPanel panel) {
        // Reads the model's row objects rather than the cells, because the desk column holds combo
        // boxes.
        final EventTableModel model = (EventTableModel) find(panel, JTable.class).getModel();
        final List<String> rows = new ArrayList<>();
        for (int row = 0; row < model.getRowCount(); row++) {
            final TableRow tableRow = (TableRow) model.getElementAt(row);
            rows.add(tableRow.getTraderName() + "=" + tableRow.getDeskDesc());
        }
        return rows;
    }

    /**
     * Returns null when no trader has that login name.
     */
    private static Trader trader(String name) throws Exception {
        for (Trader trader : tool.server().getAllTraders()) {
            if (trader.getTrader().equals(name)) {
                return trader;
            }
        }
        return null;
    }

    /**
     * Only sets the filter on the event thread; callers wait for the table to follow.
     */
    private static void filterDesk(LocationPanel panel, String desk) throws Exception {
        edt(() -> find(panel, JComboBox.class).setSelectedItem(desk));
    }

    /**
     * Returns null when no desk has that description, which test 42 uses to show the desk is gone.
     */
    private static Desk desk(String description) throws Exception {
        for (Desk desk : tool.server().getDesks()) {
            if (desk.getDeskDesc().equals(description)) {
                return desk;
            }
        }
        return null;
    }

    /**
     * Returns null when no stored file has that path, which tests 12 and 14 assert.
     */
    private static FileInfo serverFile(String path) throws Exception {
        for (FileInfo file : tool.server().loadFiles()) {
            if (file.getPath().equals(path)) {
                return file;
            }
        }
        return null;
    }
}
