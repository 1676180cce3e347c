/*
 * Gives a table a copy command: install registers an instance for Ctrl+C while the table has
 * focus, and each trigger joins the column names and the selected rows' cell texts into
 * tab-separated lines for the system clipboard.
 */
package app.admin;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * This class provides copy functionality to JTable.
 * Ctrl+C copies the selected rows, preceded by a line with the
 * column headers, to the system clipboard as tab-separated text.
 */
public final class TableCopyAction
implements ActionListener {
    private static final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    /**
     * Key code 67 is C and modifier 2 is the Control mask; false means the press, not the release.
     */
    private static final KeyStroke copyKeyStroke = KeyStroke.getKeyStroke(67, 2, false);
    private final JTable table;

    private TableCopyAction(JTable table) {
        this.table = table;
        // The last argument 0 is JComponent.WHEN_FOCUSED, so the copy fires only while the table
        // itself has focus.
        table.registerKeyboardAction(this, "Copy", copyKeyStroke, 0);
    }

    public static void install(JTable table) {
        new TableCopyAction(table);
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (Checks.equalsNullSafe((Object)e.getActionCommand(), (Object)"Copy")) {
            StringBuilder headerLine = new StringBuilder();
            for (int i = 0; i < this.table.getColumnCount(); ++i) {
                headerLine.append(this.table.getColumnName(i));
                // Tabs go only between columns, and the line ends with one newline.
                if (i >= this.table.getColumnCount() - 1) continue;
                headerLine.append("\t");
            }
            headerLine.append("\n");
            String header = headerLine.toString();
            String body = this.getSelectedText();
            StringSelection str = new StringSelection(header + body);
            clipboard.setContents(str, str);
        }
    }

    /**
     * Walks the selected rows in getSelectedRows order and every column in view order, one line
     * per row ending in a newline; no selection gives an empty string.
     */
    private String getSelectedText() {
        StringBuilder buf = new StringBuilder();
        int[] rows = this.table.getSelectedRows();
        int columns = this.table.getColumnCount();
        for (int i = 0; i < rows.length; ++i) {
            for (int j = 0; j < columns; ++j) {
                Object value = this.table.getValueAt(rows[i], j);
                String text;
                if (value instanceof Component) {
                    // Components give their visible text: a checked box labelled Active becomes
                    // (true) Active, a combo box gives its selected item, a progress bar at half
                    // gives 50.0%, and any other component gives nothing.
                    text = value instanceof JButton ? ((JButton)value).getText() : (value instanceof JLabel ? ((JLabel)value).getText() : (value instanceof JCheckBox ? "(" + ((JCheckBox)value).isSelected() + ") " + ((JCheckBox)value).getText() : (value instanceof JComboBox ? ((JComboBox)value).getSelectedItem().toString() : (value instanceof JProgressBar ? ((JProgressBar)value).getPercentComplete() * 100 + "%" : ""))));
                } else {
                    text = value == null ? "" : value.toString();
                }
                buf.append(text);
                if (j >= columns - 1) continue;
                buf.append("\t");
            }
            buf.append("\n");
        }
        return buf.toString();
    }
}
