/*
 * Shows the user roles for one user as a checkbox grid. Each row is a UserRole: column 0 is its
 * label and column 1 is a Boolean saying whether userService holds that role's code. Ticking or
 * clearing column 1 adds or removes the code on userService at once. In admin-only mode the rows
 * are limited to ADMIN.
 */
package app.admin;

import com.obvevex.ostp.clientserver.datamodel.types.UserRole;
import com.obvevex.ostp.clientserver.user.UserPrivileges;

import java.awt.Component;

import javax.swing.table.AbstractTableModel;

public final class UserPrivilegeTableModel extends AbstractTableModel {
  private static final long serialVersionUID = 4319498738875755322L;

  private final UserPrivileges userService;

  private final UserRole[] privileges;

  public UserPrivilegeTableModel(final UserPrivileges userService, final Component main_dialog) {
    this.userService = userService;
    // The role list is fixed here, so a later change of mode does not alter the rows.
    if (AdminTool.getInstance().isAdminOnly()) {
      this.privileges = new UserRole[] { UserRole.ADMIN };
    } else {
      this.privileges = UserRole.values();
    }
  }

  @Override
  public final int getColumnCount() {
    return 2;
  }

  @Override
  public final int getRowCount() {
    return this.privileges.length;
  }

  @Override
  public final Object getValueAt(final int rowIndex, final int columnIndex) {
    Object result = null;
    if (columnIndex == 0) {
      // The label is the role name followed by its code in parentheses.
      final StringBuilder privilege = new StringBuilder(this.privileges[rowIndex].toString());
      privilege.append(" (");
      privilege.append(String.valueOf(this.privileges[rowIndex].getCode()));
      privilege.append(")");
      result = privilege.toString();
    } else {
      // getCode returns a Character, which is unboxed to a char for the lookup.
      result = this.userService.hasPrivilege(this.privileges[rowIndex].getCode().charValue());
    }
    return result;
  }

  @Override
  public final void setValueAt(final Object value, final int rowIndex, final int columnIndex) {
    // The value must be a non-null Boolean, which is what the table supplies for column 1, the
    // only editable column.
    final boolean new_value = (Boolean) value;
    if (new_value) {
      this.userService.addPrivilege(this.privileges[rowIndex].getCode());
    } else {
      this.userService.removePrivilege(this.privileges[rowIndex].getCode());
    }
    fireTableCellUpdated(rowIndex, columnIndex);
  }

  @Override
  public final boolean isCellEditable(int rowIndex, int columnIndex) {
    if (columnIndex == 1) {
      return true;
    }
    return false;
  }

  public final String getUserName() {
    return this.userService.getUserName();
  }
}
