package com.obvevex.ostp.swing.tree;

/**
 * A node whose cells are read and compared by column.
 */
public interface SortableNode {

    Object getColumnValue(int column);

    /**
     * Returns a negative number, zero or a positive number, in the same way as compareTo.
     */
    int compareColumn(SortableNode other, int column);
}
