package app.admin;

/**
 * Contract values as text.
 */
public final class ContractUtils {

    private ContractUtils() {
    }

    /**
     * A strike or price as the price cells show it.
     */
    public static String formatPrice(double price) {
        // The default format is looked up on every call rather than kept.
        return PriceFormats.getDefault().formatPrice(price);
    }
}
