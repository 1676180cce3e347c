package app.admin;

// The columns of the price service configuration table, resolvable by column index.
enum PriceConfigColumn {

	/**
	 * Declaration order is the column order; reordering constants moves columns on screen.
	 */
	COL_EXCHANGE("Exchange"),
	COL_CONNECTION("Connection"),
	COL_VALID("Valid"),
	COL_DELETE("Delete");

	private final String columnName;

	// Cached so that index lookups don't copy the values array each time.
	private final static PriceConfigColumn[] VALUES = PriceConfigColumn.values();

	private PriceConfigColumn(final String columnName) {
		this.columnName = columnName;
	}

	public final String getColumnName() {
		return columnName;
	}

	public static int columnCount() {
		return VALUES.length;
	}

	public static PriceConfigColumn byIndex(int index) {
		// Throws ArrayIndexOutOfBoundsException for an index outside 0 to columnCount() - 1.
		return PriceConfigColumn.VALUES[index];
	}
}
