package com.obvevex.ostp.swing.tree;

import java.util.LinkedList;

/**
 * A row of a tree table. The rows of a tree are held in one flat list; sorting that list with
 * compareTo puts every row right after its parent, and siblings in the order of their sort column.
 */
public interface TreeItem extends ColumnItem, Comparable {

    /**
     * @return the child rows, or null for a row that has none
     */
    TreeItem[] getChildren();

    /**
     * @return the parent row, or null for a top-level row
     */
    TreeItem getParent();

    /**
     * @return the object this row shows
     */
    Object getUserObject();

    /**
     * @return whether the row can be collapsed to hide its children
     */
    boolean isExpandable();

    /**
     * Tree order: an ancestor comes before its descendants; two rows under the same parent compare
     * on the first one's sort column, and rows that compare equal there keep their subtrees apart.
     */
    @Override
    default int compareTo(Object other) {
        // The path from the root down to this row, root first, so index i is the ancestor at depth
        // i.
        final LinkedList<TreeItem> mine = new LinkedList<TreeItem>();
        final LinkedList<TreeItem> theirs = new LinkedList<TreeItem>();
        for (TreeItem item = this; item != null; item = item.getParent()) {
            mine.addFirst(item);
        }
        for (TreeItem item = (TreeItem) other; item != null; item = item.getParent()) {
            theirs.addFirst(item);
        }
        final int depth = Math.min(mine.size(), theirs.size());
        for (int i = 0; i < depth; i++) {
            final TreeItem a = mine.get(i);
            final TreeItem b = theirs.get(i);
            // The first level where the two paths part decides. The rows there are siblings or
            // both top-level, so a's sort column applies to both.
            if (!a.equals(b)) {
                final int result = a.compareByColumn(b, a.getSortColumn());
                if (result != 0) {
                    return result;
                }
                // Siblings that tie on the sort column are still told apart by identity hash, so
                // one subtree never interleaves with another.
                return Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
            }
        }
        // One path contains the other. The shorter one is an ancestor and sorts first. Equal
        // lengths mean the same row and give 0.
        return Integer.compare(mine.size(), theirs.size());
    }
}
