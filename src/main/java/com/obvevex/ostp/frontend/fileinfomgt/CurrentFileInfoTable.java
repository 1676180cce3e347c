package com.obvevex.ostp.frontend.fileinfomgt;

import app.admin.FirmSearchField;

import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.swing.EventTableModel;
import ca.odell.glazedlists.swing.TextComponentMatcherEditor;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

/**
 * The files kept by the server, filtered by the text in the field above them (matched against the
 * path). Fires "SELECTED_FILE_INFO" when the selection changes and "DOUBLE_CLICKED_FILE_INFO" on a
 * double click.
 */
final class CurrentFileInfoTable extends FileInfoTablePanel {
    private static final long serialVersionUID = 1L;

    /**
     * Made in createTableModel, which the super constructor calls; so it has no initializer.
     */
    private FirmSearchField filterField;

    CurrentFileInfoTable(FileInfoService service) {
        super(FileInfo.class, service);
        // filterField is already set here, because the super constructor ran createTableModel.
        add(filterField, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
        table.getSelectionModel().addListSelectionListener(e -> {
            // Fires once per finished selection change, not at every step of a drag.
            if (!e.getValueIsAdjusting()) {
                // Both values null still fires, because PropertyChangeSupport only skips equal
                // non-null values. Listeners read the selection from the table.
                firePropertyChange("SELECTED_FILE_INFO", null, null);
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Exactly 2, so a third click of the same burst does not fire again.
                if (e.getClickCount() == 2) {
                    firePropertyChange("DOUBLE_CLICKED_FILE_INFO", null, null);
                }
            }
        });
    }

    /**
     * The rows shown are sortedEvents, now sorted over the filtered files, so that selected rows
     * still map to sortedEvents.
     */
    @Override
    protected EventTableModel createTableModel() {
        filterField = new FirmSearchField();
        // Sorting follows FileInfo.compareTo, which orders by path. A null path would throw
        // NullPointerException while sorting.
        sortedEvents = new SortedList(new FilterList(events, new TextComponentMatcherEditor(filterField.getTextField(), new FileInfoTextFilter())));
        return new EventTableModel(sortedEvents, new FileInfoTableFormat());
    }

    /**
     * Sizes the columns and loads the files from the service again.
     */
    @Override
    public void configureColumns() {
        table.getColumnModel().getColumn(0).setPreferredWidth(300);
        table.getColumnModel().getColumn(4).setPreferredWidth(300);
        // Loads the files here, so this table fills itself. The audit table waits for activateFile
        // instead.
        setFiles(service.loadFiles());
    }

    @Override
    public void setFiles(FileInfo[] fileInfo) {
        events.getReadWriteLock().writeLock().lock();
        try {
            events.clear();
            events.addAll(Arrays.asList(fileInfo));
        } finally {
            events.getReadWriteLock().writeLock().unlock();
        }
    }

    /**
     * Selects the file's row.
     */
    @Override
    public void activateFile(FileInfo definition) {
        // The row index is looked up in sortedEvents, which is what the table shows. It is -1 when
        // the file is filtered out or not listed, and then the selection is left unchanged.
        final int row = sortedEvents.indexOf(definition);
        if (row >= 0) {
            table.getSelectionModel().setSelectionInterval(row, row);
        }
    }

    /**
     * The listed file with the same path, or null.
     */
    @Override
    public Object findMatch(Object object) {
        // Searches every file, including those the filter hides.
        final int index = events.indexOf(object);
        return index < 0 ? null : events.get(index);
    }
}
