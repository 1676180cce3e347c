/*
 * Lists the three allocation table rows with their display labels; fromIndex maps a row number to
 * its constant in declaration order.
 */
package app.admin;

public enum AllocationRow {
    LOCATION_ROW("Desk"),
    SUPERVISION_TYPE_ROW("Supervision Type"),
    TRADER_GROUP("Trader Group");

    private final String rowName;
    private final static AllocationRow[] VALUES = AllocationRow.values();

    private AllocationRow(String rowName) {
        this.rowName = rowName;
    }

    public String getRowName() {
        return rowName;
    }

    public static int count() {
        return VALUES.length;
    }

    /**
     * An index outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    public static AllocationRow fromIndex(int index) {
        return VALUES[index];
    }
}
