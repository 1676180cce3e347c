/*
 * Presents each allowed admin function as a row holding its description and a permission flag,
 * backed by one long bit mask. Editing the flag sets or clears that function's binary key in the
 * mask, and getPrivileges returns the edited mask.
 */
package app.admin;

import com.obvevex.ostp.clientserver.admin.AdminFunction;

import javax.swing.table.AbstractTableModel;

/**
 * User Privilege Table Model.
 */
public final class PrivilegeTableModel extends AbstractTableModel {

    /**
     * {@inheritDoc}
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 4319498738875755322L;

    /** Binary flags representing permission to access individual elements. */
    private long privileges;

    /** the entries to choose from. */
    private final AdminFunction[] entries;

    /** constructor. */
    public PrivilegeTableModel(final long p) {
        privileges = p;
        // The rows are fixed at construction from a copy of AdminTool.getAllowedTabs(), so later
        // changes to that collection add no rows.
        entries = (AdminFunction[]) AdminTool.getAllowedTabs().toArray(new AdminFunction[0]);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return entries.length;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // Column 1 is computed from the current mask each time it is read.
        return columnIndex == 0 ? entries[rowIndex].getDescription() : AdminFunction.isPermitted(privileges,
          entries[rowIndex]);
    }

    @Override
    public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
        // The value must be a Boolean; null or any other type throws.
        final boolean isChecked = ((Boolean) aValue).booleanValue();
        if (isChecked) {
            // Example: mask 0b0101 with key 0b0010 checked becomes 0b0111; unchecking key 0b0100
            // then gives 0b0011.
            privileges |= entries[rowIndex].getBinaryKey();
        } else {
            privileges &= ~entries[rowIndex].getBinaryKey();
        }

        fireTableCellUpdated(rowIndex, columnIndex);
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        // Only the permission column can be edited; descriptions are read-only.
        return (columnIndex == 1) ? true : false;
    }

    /**
     * Get the user Privileges.
     * @return the User Privileges.
     */
    public long getPrivileges() {
        return privileges;
    }
}
