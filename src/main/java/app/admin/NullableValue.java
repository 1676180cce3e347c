package app.admin;

/**
 * An amount that may be unset, such as the configured rounding of implied prices.
 */
public interface NullableValue {

    /**
     * False when the amount is unset.
     */
    boolean isValid();

    double getAmount();
}
