/*
 * Table of the versions of one file. activateFile asks the service for that file's versions, and
 * setFiles replaces the listed rows with them, which the table then shows in the order received.
 */
package com.obvevex.ostp.frontend.fileinfomgt;

import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.swing.EventTableModel;

import java.awt.BorderLayout;
import java.util.Arrays;

/**
 * The versions one file has had, newest first, as the service gives them.
 */
final class AuditFileInfoTable extends FileInfoTablePanel {
    private static final long serialVersionUID = 1L;

    AuditFileInfoTable(FileInfoService service) {
        super(FileInfo.class, service);
        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Versions keep the service's order (a SortedList without comparator).
     */
    @Override
    protected EventTableModel createTableModel() {
        sortedEvents = new SortedList(events, null);
        return new EventTableModel(sortedEvents, new FileInfoTableFormat());
    }

    @Override
    public void configureColumns() {
        // Only widens columns 0 and 4; nothing is loaded here.
        table.getColumnModel().getColumn(0).setPreferredWidth(300);
        table.getColumnModel().getColumn(4).setPreferredWidth(300);
    }

    @Override
    public void setFiles(FileInfo[] fileInfo) {
        // The write lock makes clear and addAll one change for readers of the list, so no reader
        // sees it empty between the two calls.
        events.getReadWriteLock().writeLock().lock();
        try {
            events.clear();
            events.addAll(Arrays.asList(fileInfo));
        } finally {
            events.getReadWriteLock().writeLock().unlock();
        }
    }

    /**
     * Shows the versions of the file.
     */
    @Override
    public void activateFile(FileInfo definition) {
        setFiles(service.loadFileAudit(definition));
    }

    @Override
    public Object findMatch(Object object) {
        // FileInfo equality is by path, so this returns the first listed row with the object's
        // path; in a list of one file's versions, that is the first version shown.
        final int index = events.indexOf(object);
        return index < 0 ? null : events.get(index);
    }
}
