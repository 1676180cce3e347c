/*
 * Fixed set of property-table columns; declaration order sets each column's index and header text.
 */
package app.admin;

enum ConnectionColumn {
	
	COL_NAME("Name"), COL_DESCRIPTION("Description"), COL_VALUE("Value"), COL_DEFAULT("Default");

	private final String columnName;

	ConnectionColumn(String columnName) {
		this.columnName = columnName;
	}

	public final String getColumnName() {
		return columnName;
	}

	private static final ConnectionColumn[] VALUES = ConnectionColumn.values();

	public static int count() {
		return VALUES.length;
	}

	/**
	 * Index 0 gives COL_NAME and 3 gives COL_DEFAULT; an index outside 0..3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static ConnectionColumn fromIndex(int idx) {
		return VALUES[idx];
	}

}
