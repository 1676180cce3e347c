/*
 * Draws the limits table with its first column in white on gray and every other column in the
 * table's foreground on white. Each time a model is set, the second column is fixed at 60 pixels.
 */
package app.admin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

final class HighlightedLimitTable extends FontScaledTable {

    private static final long serialVersionUID = 1L;

    HighlightedLimitTable(SessionContext sessionContext) {
    }

    @Override
    public final Component prepareRenderer(TableCellRenderer tablecellrenderer, int row, int col) {
        Component component;
        // A renderer can hand the same component to many cells, so both branches set both colours.
        // Without that, the gray from column 0 would carry over into the next cell drawn.
        if ((component = super.prepareRenderer(tablecellrenderer, row, col)) != null)
            if (col == 0) {
                component.setBackground(Color.gray);
                component.setForeground(Color.white);
            } else {
                component.setBackground(Color.white);
                component.setForeground(getForeground());
            }
        return component;
    }

    @Override
    public final void setModel(TableModel tablemodel) {
        super.setModel(tablemodel);
        TableColumnModel tablecolumnmodel;
        // Any model with columns must have at least two, because column 1 is looked up. Setting
        // max, min and preferred width to the same value keeps that column from being resized.
        if ((tablecolumnmodel = getColumnModel()).getColumnCount() > 0) {
            tablecolumnmodel.getColumn(1).setMaxWidth(60);
            tablecolumnmodel.getColumn(1).setMinWidth(60);
            tablecolumnmodel.getColumn(1).setPreferredWidth(60);
        }
    }
}
