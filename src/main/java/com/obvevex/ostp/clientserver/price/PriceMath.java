package com.obvevex.ostp.clientserver.price;

/**
 * Price comparisons that allow for the rounding of doubles.
 */
public final class PriceMath {

    /** Prices closer than this are the same price. */
    private static final double EPSILON = 1e-9;

    private PriceMath() {
    }

    /**
     * Negative, zero or positive as the first price is below, equal to or above the second; a
     * missing price is below any price.
     */
    public static int compare(Double first, Double second) {
        if (first == null || second == null) {
            // Null sorts first, e.g. compare(null, 1.0) is -1 and compare(null, null) is 0.
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        return compareValues(first.doubleValue(), second.doubleValue());
    }

    public static int compareValues(double first, double second) {
        // The tolerance is absolute, e.g. 1.0 and 1.0000000005 compare equal. NaN never compares
        // equal and always gives 1.
        if (Math.abs(first - second) < EPSILON) {
            return 0;
        }
        return first < second ? -1 : 1;
    }
}
