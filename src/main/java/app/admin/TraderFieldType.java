/*
 * Fixes the order and labels of the trader details rows; TraderDetailsTableModel maps each table
 * row to a constant through fromIndex, so reordering the constants reorders the table.
 */
package app.admin;

public enum TraderFieldType {
    TRADER_ROW("User"),
    COUNTRY_ROW("Country"),
    STATE_ROW("State");

    private final String rowName;
    private final static TraderFieldType[] VALUES = TraderFieldType.values();

    private TraderFieldType(String rowName) {
        this.rowName = rowName;
    }

    public String getRowName() {
        return rowName;
    }

    public static int count() {
        return VALUES.length;
    }

    public static TraderFieldType fromIndex(int index) {
        return VALUES[index];
    }
}
