/*
 * Read-only two-column table format showing each FirmInfo row's name and description.
 */
package app.admin;

import ca.odell.glazedlists.gui.TableFormat;

import com.obvevex.ostp.clientserver.staticdata.FirmInfo;

public final class FirmInfoTableFormat implements TableFormat {
    private static String columnNames[] = {
        "Name", "Description"
    };

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int column) {
        // An index outside 0..1 throws ArrayIndexOutOfBoundsException.
        return columnNames[column];
    }

    /**
     * rowObject must be a FirmInfo or the cast throws ClassCastException; a column past 1 yields
     * null rather than an error.
     */
    public Object getColumnValue(Object rowObject, int column) {
        FirmInfo record = (FirmInfo) rowObject;
        Object value;
        switch (column) {
            case 0:
                value = record.getName();
                break;
            case 1:
                value = record.getDescription();
                break;
            default:
                value = null;
                break;
        }
        return value;
    }
}
