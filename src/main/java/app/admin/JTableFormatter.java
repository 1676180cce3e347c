/*
 * Copies a Swing JTable into the formatter grids. Row 0 holds the column names in black on light
 * grey. Each following row holds one table row, or one selected row, with every cell's text and
 * the colours its renderer would paint. When quoteValues is set, all header and cell text is
 * wrapped in double quotes. rowCount tracks the position of the last inserted row.
 */
package app.admin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public final class JTableFormatter extends AbstractTableFormatter {

    private int rowCount = 0;
    private final JTable table;
    private final boolean quoteValues;

    /**
     * The grid width is fixed by the column model's count at construction time.
     */
    public JTableFormatter(JTable table, String title, String reportNme, boolean quoteValues) {
        this(table,
                table.getColumnModel().getColumnCount(),
                title, reportNme, quoteValues);
    }

    private JTableFormatter(JTable table, int colCount, String title, String subTitle,
                            boolean quoteValues) {
        super(colCount);
        this.table = table;
        this.quoteValues = quoteValues;

        // Defaults: no border, the table's own font name, and font size "1.5".
        setBorderWidth(0);
        setFont(table.getFont().getFontName());
        setFontSize("1.5");
        setTitle(title);
    }

    public final void fill() {
        clear();

        TableColumnModel tcm = table.getColumnModel();
        int colCount = tcm.getColumnCount();

        for (int z = 0; z < tcm.getColumnCount(); z++) {
            addHeader(table.getColumnName(z));
            addForeColor(ReportWriterBase.toColorString(Color.BLACK));
            addBackColor(ReportWriterBase.toColorString(new Color(240, 240, 240)));
        }
        startRow(rowCount);

        // In selected-only mode, z indexes into the selection array: with rows 2 and 5 selected,
        // rc is 2, and z=0 reads row 2 while z=1 reads row 5.
        int rc = selectedOnly ? table.getSelectedRowCount() : table.getRowCount();

        for (int z = 0; z < rc; z++) {
            addRow(selectedOnly ? table.getSelectedRows()[z] : z);
        }
    }

    @Override
    public final void addHeader(String s) {
        if (quoteValues) {
            super.addHeader("\"" + s + "\"");
        } else super.addHeader(s);
    }

    /**
     * rowCount is incremented before startRow, so the header is inserted at 0 and the first data
     * row at 1.
     */
    private void addRow(int row) {
        rowCount++;
        clear();

        for (int r = 0; r < table.getColumnCount(); r++) {
            Object value = table.getValueAt(row, r);
            // A null cell becomes an empty string, or two quote marks when quoting is on.
            if (value != null) addHeader(value.toString());
            else addHeader("");

            TableCellRenderer tcr = table.getCellRenderer(row, r);
            // The renderer is asked with isSelected and hasFocus both false, so the exported
            // colours are the unselected ones even when only selected rows are exported.
            Component comp = tcr.getTableCellRendererComponent(table, value, false, false, row, r);
            addForeColor(ReportWriterBase.toColorString(comp.getForeground()));
            addBackColor(ReportWriterBase.toColorString(comp.getBackground()));
        }
        startRow(rowCount);
    }

}
