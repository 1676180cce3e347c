package app.admin;

/**
 * The price formatter the price cells share.
 */
public final class PriceFormats {

    private static final PriceFormatter DEFAULT = new PriceFormatter();

    private PriceFormats() {
    }

    public static PriceFormatter getDefault() {
        return DEFAULT;
    }

    /**
     * Returns the same shared instance as getDefault.
     */
    public static PriceFormatter getFormatter() {
        return DEFAULT;
    }
}
