package com.obvevex.ostp.swing.tree;

import ca.odell.glazedlists.gui.TableFormat;

/**
 * One column holding the row itself, drawn as a tree.
 */
public final class TreeTableFormat implements TableFormat {

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int column) {
        return "";
    }

    @Override
    public Object getColumnValue(Object item, int column) {
        // The row object itself is the value, so the renderer receives the TreeItem it draws.
        return item;
    }
}
