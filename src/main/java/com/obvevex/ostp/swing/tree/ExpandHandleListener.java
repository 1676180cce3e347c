/*
 * Toggles a row's expanded state in the TreeData table when the mouse is pressed within the row's
 * indent, left of its text. Presses elsewhere, and presses on rows that cannot expand, are
 * ignored.
 */
package com.obvevex.ostp.swing.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Expands or collapses a row when its handle, left of the row's text, is pressed.
 */
final class ExpandHandleListener extends MouseAdapter {

    private final TreeData table;

    ExpandHandleListener(TreeData table) {
        this.table = table;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        final int row = table.rowAtPoint(e.getPoint());
        final int column = table.columnAtPoint(e.getPoint());
        if (row == -1 || column == -1) {
            return;
        }
        final Object value = table.getValueAt(row, column);
        if (value instanceof TreeItem && ((TreeItem) value).isExpandable()) {
            final TreeItem item = (TreeItem) value;
            // x is measured from the cell's left edge: if indentOf gives 16, a press at x 10
            // toggles the row and one at x 20 does not.
            final int x = e.getX() - table.getCellRect(row, column, false).x;
            if (x < TreeItemUI.indentOf(item)) {
                table.setExpanded(item, !table.isExpanded(item));
            }
        }
    }
}
