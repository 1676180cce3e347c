package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/**
 * The column menu of a table hides and shows its columns; a click on a button cell presses the
 * button; a press on a combo cell opens its list; a table can be made read-only or to need more
 * clicks to edit. Tables need a display (their copy action takes the system clipboard), so this
 * runs only with one (HEADLESS=false).
 */
class RichTableTest {

    private static String columns(RichTable table) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < table.getColumnCount(); i++) {
            b.append(table.getColumnName(i));
        }
        return b.toString();
    }

    @Test
    void theColumnMenuHidesAColumnAndShowsAllAgain() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        SwingUtilities.invokeAndWait(() -> {
            RichTable table = new RichTable(new DefaultTableModel(new Object[] { "A", "B", "C", "D" }, 1));
            JFrame frame = new JFrame();
            frame.add(new JScrollPane(table));
            frame.pack();
            frame.setVisible(true);
            try {
                ColumnVisibilityMenu menu = new ColumnVisibilityMenu(table, false);
                menu.show(table.getTableHeader(), 1, 1);
                menu.columnsMenu.getItem(1).doClick();
                assertEquals("ACD", columns(table));
                menu.setVisible(false);

                menu.show(table.getTableHeader(), 1, 1);
                ((JMenuItem) menu.getComponent(2)).doClick();
                assertEquals("ABCD", columns(table));
                menu.setVisible(false);
            } finally {
                frame.dispose();
            }
        });
    }

    @Test
    void aClickOnAReadOnlyButtonCellPressesTheButtonTheModelHandsOut() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final int[] pressed = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            RichTable table = new RichTable(new DefaultTableModel(new Object[] { "A", "Delete" }, 1) {
                public Object getValueAt(int row, int column) {
                    if (column == 0) {
                        return "x";
                    }
                    JButton delete = new JButton("X");
                    delete.addActionListener(e -> pressed[0]++);
                    return delete;
                }

                public boolean isCellEditable(int row, int column) {
                    return false;
                }
            });
            table.changeSelection(0, 1, false, false);
            Rectangle cell = table.getCellRect(0, 1, false);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, 1, false));
            assertEquals(1, pressed[0]);
        });
    }

    @Test
    void aPressOnAComboCellOpensItsList() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        SwingUtilities.invokeAndWait(() -> {
            RichTable table = new RichTable(new DefaultTableModel(new Object[][] { { new JComboBox(new String[] { "x", "y" }) } }, new Object[] { "A" }));
            JFrame frame = new JFrame();
            frame.add(new JScrollPane(table));
            frame.pack();
            frame.setVisible(true);
            try {
                Rectangle cell = table.getCellRect(0, 0, false);
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
                assertTrue(((JComboBox) table.getEditorComponent()).isPopupVisible());
            } finally {
                frame.dispose();
            }
        });
    }

    @Test
    void editingCanBeSwitchedOffOrMadeToNeedMoreClicks() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        SwingUtilities.invokeAndWait(() -> {
            RichTable table = new RichTable(new DefaultTableModel(new Object[] { "A" }, 1));
            table.setEditingEnabled(false);
            assertFalse(table.editCellAt(0, 0));
            table.setEditingEnabled(true);
            table.setEditClickCount(3);
            assertFalse(table.editCellAt(0, 0, new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 2, false)));
            assertTrue(table.editCellAt(0, 0, new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 3, false)));
        });
    }
}
