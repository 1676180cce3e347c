/*
 * Base class for the file tables: a JTable over a thread-safe Glazed Lists event list, seen
 * through a SortedList. Subclasses supply the table model, the column setup, row loading and
 * matching. getSelectedItems maps the selected view rows back to objects in the sorted list and
 * returns them as an array of the row type passed to the constructor, so callers can cast it to
 * FileInfo[].
 */
package com.obvevex.ostp.frontend.fileinfomgt;

import app.admin.TableCopyAction;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.swing.EventTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public abstract class FileInfoTablePanel extends JPanel {
    private static final long serialVersionUID = -7914659676731465747L;
    protected final JTable table;
    protected final EventList events;
    /**
     * rowsToItems resolves selected row indexes against this list.
     */
    protected SortedList sortedEvents;
    protected final JScrollPane scrollPane;
    protected final FileInfoService service;

    private final Class rowType;

    public FileInfoTablePanel(Class cls, FileInfoService svc) {
        this.rowType = cls;
        this.service = svc;

        this.setLayout(new BorderLayout());
        this.events = GlazedLists.threadSafeList(new BasicEventList());
        this.sortedEvents = new SortedList(this.events);
        // createTableModel and configureColumns run inside this constructor, before any subclass
        // field initializers run.
        final EventTableModel model = createTableModel();
        this.table = new JTable(model);
        configureColumns();

        // 2 is ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, which allows any set of rows.
        this.table.setSelectionMode(2);
        this.table.setSelectionBackground(Color.WHITE.darker());
        this.table.setSelectionForeground(Color.BLACK);

        this.table.getTableHeader().setReorderingAllowed(false);

        TableCopyAction.install(this.table);

        // 20 and 30 are the AS_NEEDED policies for the vertical and horizontal scrollbars.
        this.scrollPane = new JScrollPane(this.table, 20, 30);
        this.scrollPane.setPreferredSize(new Dimension(1000, 200));
    }

    protected abstract EventTableModel createTableModel();

    public abstract void configureColumns();

    public abstract void setFiles(FileInfo[] fileInfo);

    public abstract void activateFile(FileInfo definition);

    /**
     * Returns an empty array when nothing is selected and null when rowsToItems rejects an index.
     */
    protected final Object[] getSelectedItems() {
        final List list = rowsToItems(this.table.getSelectedRows());
        if (list == null) {
            return null;
        } else {
            // Array.newInstance creates a runtime array of rowType, such as FileInfo[], which a
            // plain toArray() would not.
            return list.toArray((Object[]) Array.newInstance(this.rowType, list.size()));
        }
    }

    /**
     * Holds the sorted list's read lock while reading, so a concurrent writer can't change the
     * list mid-loop. An index of -1 or one past the end returns null and drops the rows already
     * collected.
     */
    private List rowsToItems(final int[] rows) {
        final List items = new ArrayList();
        this.sortedEvents.getReadWriteLock().readLock().lock();
        try {
            for (int r : rows) {
                if (r == -1 || r >= this.sortedEvents.size()) {
                    return null;
                }
                items.add(this.sortedEvents.get(r));
            }
        } finally {
            this.sortedEvents.getReadWriteLock().readLock().unlock();
        }
        return items;
    }

    public abstract Object findMatch(Object object);

    public final void clearSelection() {
        this.table.clearSelection();
    }

    public final void clear() {
        this.events.clear();
    }

    /**
     * Returns the underlying unsorted event list itself.
     */
    public final List getItems() {
        return this.events;
    }


}
