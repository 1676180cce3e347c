/*
 * Builds a Swing table model that shows a tree-item event list sorted and then filtered by a
 * TreeItemFilterEditor. The create method chains a SortedList over the source and a FilterList
 * over the sorted list, and the model reads from the filtered end. The model keeps both derived
 * lists so callers can reach the sorted list and so dispose can release both after the table
 * model.
 */
package com.obvevex.ostp.swing.tree;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.gui.TableFormat;
import ca.odell.glazedlists.swing.EventTableModel;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class SortedFilteredTableModel extends EventTableModel {

    private static final long serialVersionUID = 7759073201726957004L;

    private SortedList sortedList;
    private FilterList filterList;
    private TreeItemFilterEditor filterEditor;

    /**
     * Creates a SortedFilteredTableModel with a TreeItemFilterEditor.
     */
    public static SortedFilteredTableModel create(final EventList treeItems, final TableFormat tableFormat,
            final TreeItemFilterEditor filterEditor) {

        // The read lock is held while the derived lists attach to the source, so the source cannot
        // change mid-construction; the finally block releases it even if construction throws.
        DictionaryUtils.lockRead(treeItems);
        final SortedList sort;
        final FilterList filtered;
        try {
            // sort
            sort = new SortedList(treeItems);
            // filter
            filtered = new FilterList(sort,
                    filterEditor);
        } finally {
            DictionaryUtils.unlockRead(treeItems);
        }
        // create result
        final SortedFilteredTableModel result = new SortedFilteredTableModel(filtered, tableFormat, filterEditor);
        // The constructor receives only the filtered list, so both fields stay null until these
        // assignments; dispose checks for null because of this.
        result.sortedList = sort;
        result.filterList = filtered;
        return result;
    }

    /**
     * Creates a SortedFilteredTableModel.
     *
     * @param filtered the filter list
     * @param tableFormat the table format
     * @param filterEditor the filter editor
     */
    private SortedFilteredTableModel(final FilterList filtered, final TableFormat tableFormat,
            final TreeItemFilterEditor filterEditor) {
        super(filtered, tableFormat);
        this.filterEditor = filterEditor;
    }

    public final TreeItemFilterEditor getFilterEditor() {
        return filterEditor;
    }

    public final SortedList getSortedList() {
        return sortedList;
    }

    @Override
    public final void dispose() {
        // The table model detaches first, then the filter list, then the sorted list it listens
        // to, so each list is released before the list it reads from.
        super.dispose();
        // dispose of the filter and sorted lists
        if (filterList != null) {
            filterList.dispose();
        }
        if (sortedList != null) {
            sortedList.dispose();
        }
    }
}
