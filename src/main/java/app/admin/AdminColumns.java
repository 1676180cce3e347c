package app.admin;

/**
 * The columns the order tree shows after its order columns: they show the order's contract.
 */
final class AdminColumns {

    private AdminColumns() {
    }

    static boolean isAdminColumn(int column) {
        // Any index at or past the number of OrderColumn values counts as an admin column.
        return column >= OrderColumn.values().length;
    }

    static Object getAdminValue(Leg contract, int column) {
        // Every admin column shows the same display name; a null contract shows null.
        return contract == null ? null : contract.getDisplayName();
    }
}
