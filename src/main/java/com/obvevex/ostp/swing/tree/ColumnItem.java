package com.obvevex.ostp.swing.tree;

/**
 * A row whose cells are read by column index and which can be compared with another row on a
 * column.
 */
public interface ColumnItem {

    Object getColumnValue(int column);

    /**
     * Returns a negative number, zero or a positive number, in the same way as compareTo.
     */
    int compareByColumn(ColumnItem item, int column);

    /**
     * The column this row sorts on among its siblings.
     */
    int getSortColumn();
}
