package app.admin;

/**
 * Turns sizes into the text the size cells show.
 */
public final class QuantityFormat {

    /** The size the feed sends for a value it does not have. */
    private static final int NO_VALUE = 999999998;

    private QuantityFormat() {
    }

    /**
     * The size as a number, or "" when the feed has none.
     */
    public static String toText(int quantity) {
        // 0 gives "0"; only the value NO_VALUE gives an empty cell.
        return quantity == NO_VALUE ? "" : String.valueOf(quantity);
    }
}
