/*
 * Glazed Lists TableFormat that maps a FileInfo to five columns: path, created, updated, size and
 * digest. getFileInfoValue holds the mapping as a static method, so it can be used without an
 * instance.
 */
package com.obvevex.ostp.frontend.fileinfomgt;

import ca.odell.glazedlists.gui.TableFormat;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class FileInfoTableFormat implements TableFormat {

    /**
     * The order here must match the column indexes in getFileInfoValue.
     */
    private static String[] columnNames = {"Path", "Created", "Updated", "Size", "Digest"};

    @Override
    public final int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public final String getColumnName(final int column) {
        return columnNames[column];
    }

    @Override
    public final Object getColumnValue(final Object object, final int column) {
        return getFileInfoValue((FileInfo)object, column);
    }

    public static Object getFileInfoValue(final FileInfo fd, final int column) {
        switch (column) {
            case 0:
                return fd.getPath();
            case 1:
                return fd.getCreated();
            case 2:
                return fd.getUpdated();
            case 3:
                final long size = fd.getSize();
                // Only size is turned into text, through formatByteCount; the other columns return
                // their raw values.
                return DictionaryUtils.formatByteCount(size, true);
            case 4:
                return fd.getDigest();
            default:
                // Any index outside 0 to 4 throws.
                throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the shared static array itself, so a caller that changes it changes the headers
     * everywhere.
     */
    public static String[] getColumnNames() {
        return columnNames;
    }
}
