/*
 * Fixes the row order of UserDetailsTableModel: declaration order gives each row's index, and
 * getRowName gives its label. VALUES is cached so byIndex does not copy the array, and an index
 * outside 0 to 3 throws ArrayIndexOutOfBoundsException.
 */
package app.admin;

public enum UserRow {
  /**
   * Reordering these constants reorders the rows of the details table.
   */
  ENABLED_ROW("Enabled"), IP_ADDRESS_PATTERN("IP Address Pattern"), LAST_LOGIN_ROW("Last Login"), IS_READ_ONLY_ROW("Read Only User");

  private final String rowName;

  private static final UserRow[] VALUES = UserRow.values();

  private UserRow(final String rowName) {
    this.rowName = rowName;
  }

  public final String getRowName() {
    return this.rowName;
  }

  public static int rowCount() {
    return VALUES.length;
  }

  public static UserRow byIndex(int index) {
    return UserRow.VALUES[index];
  }
}
