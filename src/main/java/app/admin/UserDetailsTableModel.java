/*
 * Shows one Trader as a two-column property sheet, with the row label from UserRow in column 0 and
 * its value in column 1. Rows follow UserRow declaration order. Whether a value cell can be edited
 * depends on admin privileges from AdminTool, and Last Login is never editable. setValueAt writes
 * straight into the trader's public fields and then fires a cell update.
 */
package app.admin;

import com.obvevex.ostp.clientserver.admin.AdminFunction;
import com.obvevex.ostp.clientserver.user.Trader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

public final class UserDetailsTableModel extends AbstractTableModel {

  /**
   * Display format for the last login time, shared by all instances.
   */
  private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
  private Trader trader;
  private static final long serialVersionUID = -1013256183116518640L;

	public UserDetailsTableModel(final CurrencyTableView currTable, final Trader trader) {
    this.trader = trader;
		@SuppressWarnings("unused")
		final
		Trader blankTrader = new Trader();
		blankTrader.traderId = -1;
		blankTrader.trader = "";
		blankTrader.privilege = "";
	}

	@Override
	public final int getColumnCount() {
		return 2;
	}

	@Override
	public final int getRowCount() {
    return UserRow.rowCount();
  }

	@Override
	@SuppressWarnings("incomplete-switch")
	public final boolean isCellEditable(final int rowIndex, final int columnIndex) {
    // Column 0 holds labels and is never editable.
    if (columnIndex == 1) {
      UserRow row = UserRow.byIndex(rowIndex);
      switch (row) {
        case IP_ADDRESS_PATTERN:
          // Editing the IP pattern needs the EDIT_USER_DETAILS function.
          return AdminFunction.isPermitted(AdminTool.getAdminPrivileges(), AdminFunction.EDIT_USER_DETAILS);
        case IS_READ_ONLY_ROW:
          // Passes the edited trader's own user name to AdminTool.hasPrivilege with the PRIVILEGES
          // function.
          return hasPrivilege(this.trader.getTrader());
        case ENABLED_ROW:
          // The function needed depends on the current state: an enabled user needs DISABLE_USER,
          // and a disabled one needs ENABLE_USER.
          return AdminFunction.isPermitted(AdminTool.getAdminPrivileges(), (this.trader.enabled ? AdminFunction.DISABLE_USER :
                  AdminFunction.ENABLE_USER));
        case LAST_LOGIN_ROW:
          return false;
      }
      throw new IllegalArgumentException("Unknown Type : " + row);
    }
    return false;
  }

  public static boolean hasPrivilege(final String username) {
    return AdminTool.hasPrivilege(username, AdminFunction.PRIVILEGES);
  }

  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
	public final Class getColumnClass(final int columnIndex) {
		return super.getColumnClass(columnIndex);
	}

	@Override
	@SuppressWarnings("incomplete-switch")
	public final void setValueAt(final Object object, final int rowIndex, final int columnIndex) {
    // Edits to the label column are ignored.
    if (columnIndex == 0) {
      return;
    }
    UserRow row = UserRow.byIndex(rowIndex);
    switch (row) {
      case IP_ADDRESS_PATTERN:
        this.trader.ipAddressPattern = object.toString();
        break;
      case ENABLED_ROW:
        // The Enabled and Read Only rows expect a Boolean from the editor, and any other type
        // throws ClassCastException.
        this.trader.enabled = (Boolean) object;
        break;
      case IS_READ_ONLY_ROW:
        this.trader.isReadOnly = (Boolean) object;
        break;
      // LAST_LOGIN_ROW reaches this branch and throws, which matches isCellEditable returning
      // false for it.
      default:
        throw new IllegalArgumentException("Unknown Type : " + row);
    }
    // AbstractTableModel's own setValueAt does nothing, so listeners learn of the change only
    // through fireTableCellUpdated.
    super.setValueAt(object, rowIndex, columnIndex);
    fireTableCellUpdated(rowIndex, columnIndex);
  }

	@Override
	@SuppressWarnings("incomplete-switch")
	public final Object getValueAt(final int x, final int y) {
  	Object return_value;
    if (y == 0) {
      return_value = UserRow.byIndex(x).getRowName();
    } else {
      UserRow row = UserRow.byIndex(x);
      switch (row) {
        case IP_ADDRESS_PATTERN:
          return_value = this.trader.ipAddressPattern;
          break;
        case ENABLED_ROW:
          return_value = this.trader.enabled;
          break;
        case LAST_LOGIN_ROW:
          return_value = formatLastLogin(this.trader.lastLoginTime);
          break;
        case IS_READ_ONLY_ROW:
          return_value = this.trader.isReadOnly;
          break;
        default:
          throw new IllegalArgumentException("Unknown Type : " + row);
      }
    }
    return return_value;
	}

	/**
	 * Parses the stored yyyy/MM/dd HH:mm:ss text and re-formats it with dateFormat. An empty or
	 * unparseable value gives "", and the argument must not be null because length() is called
	 * first.
	 */
	private static String formatLastLogin(final String lastLoginTime) {
		String formattedDate;
    if (lastLoginTime.length() > 0) {
      try {
      	Date date = DateFormats.parseDate("yyyy/MM/dd HH:mm:ss", lastLoginTime);
      	formattedDate = dateFormat.format(date);
      } catch (ParseException ex) {
        formattedDate = "";
      }
    } else {
      formattedDate = "";
    }
    return formattedDate;
  }
}
