package com.obvevex.ostp.swing.tree;

import app.admin.RichTable;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.gui.TableFormat;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Table showing a flat list of tree rows as a tree. The model sorts the rows into tree order and
 * filters them through this table: a row is shown while every expandable row above it is
 * expanded, or while the table is in filtered mode.
 */
public class TreeData extends RichTable {

    private static final long serialVersionUID = 1L;

    protected static Logger LOG = LoggerFactory.getLogger(TreeData.class);

    /**
     * The rows handed in, before the expand filter; searched to find the row of a user object.
     */
    private final EventList items;

    private final TreeItemFilterEditor filterEditor = new TreeItemFilterEditor();

    /**
     * Rows whose state differs from allExpanded.
     */
    private final Set toggled = new HashSet();

    private boolean allExpanded = true;

    private boolean filtered;

    public TreeData() {
        this(new BasicEventList(), new TreeTableFormat());
    }

    public TreeData(EventList items, TableFormat format) {
        super();
        this.items = items;
        // The model and matches must share the same items list, because matches searches it for
        // the row.
        setModel(SortedFilteredTableModel.create(items, format, filterEditor));
        // Until the filter is set the model holds only rows without data, so the rows are checked
        // again once it is.
        filterEditor.setFilter(this);
        filterEditor.relax();
        addRendererClass(TreeItem.class);
        setDefaultRenderer(TreeItem.class, new TreeItemCellRenderer(this));
        addMouseListener(new ExpandHandleListener(this));
    }

    /**
     * @return whether the children of the row are shown
     */
    public final boolean isExpanded(TreeItem item) {
        // Example: allExpanded is true and the item is toggled, so true != true gives false and
        // the row is collapsed.
        return allExpanded != toggled.contains(item);
    }

    public final void setExpanded(TreeItem item, boolean expanded) {
        if (isExpanded(item) != expanded) {
            // remove returns false when the item was not toggled, so its membership flips either
            // way.
            if (!toggled.remove(item)) {
                toggled.add(item);
            }
            changed(expanded);
        }
    }

    /**
     * Expands or collapses every row, including rows added later.
     */
    public final void setAllExpanded(boolean expanded) {
        allExpanded = expanded;
        // Toggles are relative to allExpanded, so old ones would invert under the new value.
        toggled.clear();
        changed(expanded);
    }

    /**
     * Mode 0 starts every row collapsed, any other mode expanded.
     */
    public final void setMode(int mode) {
        setAllExpanded(mode != 0);
    }

    /**
     * In filtered mode every row is shown, whatever the rows above it.
     */
    public final void setFiltered(boolean filtered) {
        if (this.filtered != filtered) {
            this.filtered = filtered;
            // Leaving filtered mode can only hide rows, so false constrains the filter.
            changed(filtered);
        }
    }

    /**
     * Decides for the model whether the row holding the given user object is shown.
     */
    public boolean matches(Object userObject) {
        if (filtered) {
            return true;
        }
        // A linear scan, so each check takes time in proportion to the number of rows.
        for (Iterator it = items.iterator(); it.hasNext();) {
            final TreeItem item = (TreeItem) it.next();
            // Matches by identity, not equals, so only the exact user object held by the row is
            // found.
            if (item.getUserObject() == userObject) {
                for (TreeItem parent = item.getParent(); parent != null; parent = parent.getParent()) {
                    // A parent that is not expandable never hides its children.
                    if (parent.isExpandable() && !isExpanded(parent)) {
                        return false;
                    }
                }
                return true;
            }
        }
        // A user object with no row in items is always shown.
        return true;
    }

    /**
     * More rows can match after a change that shows rows, fewer after one that hides them.
     */
    private void changed(boolean showsMore) {
        if (showsMore) {
            filterEditor.relax();
        } else {
            filterEditor.constrain();
        }
    }
}
