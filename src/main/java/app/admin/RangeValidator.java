/*
 * Validator that accepts a Comparable value only when it lies inside or outside the interval from
 * low to high, as the range type says.
 */
package app.admin;

import static com.obvevex.ostp.configuration.ErrorCode.VALIDATION_FAILED;

import com.obvevex.ostp.configuration.ConfigurationException;

public final class RangeValidator extends AbstractValidator {

    private final RangeType rangeType;

    private final Comparable low;

    private final Comparable high;

    public RangeValidator(final RangeType rangeType, final Comparable low, final Comparable high) {
        if (rangeType == null) throw new NullPointerException();
        if (low == null) throw new NullPointerException();
        if (high == null) throw new NullPointerException();
        // The interval must be non-empty: low must compare strictly below high, so equal endpoints
        // are refused.
        if (low.compareTo(high) >= 0)
            throw new IllegalArgumentException("low value " + low + " must be greater than high value " + high);
        this.rangeType = rangeType;
        this.low = low;
        this.high = high;
    }

    @Override
    public final void check(final Object o) throws ConfigurationException {
        // As in InequalityValidator, the value must be comparable with the bounds' type.
        final Comparable value = (Comparable) o;
        final RangeValidator v = this;
        switch (v.rangeType) {

            // With low 1 and high 10, value 1 fails INSIDE_EXCLUSIVE but passes INSIDE_INCLUSIVE;
            // value 5 passes both.
            case INSIDE_EXCLUSIVE:
                if (!(v.low.compareTo(value) < 0 && v.high.compareTo(value) > 0))
                    throw new ConfigurationException(VALIDATION_FAILED, "Value configured (" + value + ") not in range (" + rangeType + ") [" + v.low + ".." + v.high + "]");
                break;

            case INSIDE_INCLUSIVE:
                if (!(v.low.compareTo(value) <= 0 && v.high.compareTo(value) >= 0))
                    throw new ConfigurationException(VALIDATION_FAILED, "Value configured (" + value + ") not in range (" + rangeType + ") [" + v.low + ".." + v.high + "]");
                break;

            // Outside exclusive rejects every value from low to high including the ends, so 1 and
            // 10 fail and 11 passes.
            case OUTSIDE_EXCLUSIVE:
                if (v.low.compareTo(value) <= 0 && v.high.compareTo(value) >= 0)
                    throw new ConfigurationException(VALIDATION_FAILED, "Value configured (" + value + ") not in range (" + rangeType + ") [" + v.low + ".." + v.high + "]");
                break;

            case OUTSIDE_INCLUSIVE:
                // Outside inclusive rejects only values strictly between the ends, so 1 and 10
                // pass here.
                if (v.low.compareTo(value) < 0 && v.high.compareTo(value) > 0)
                    throw new ConfigurationException(VALIDATION_FAILED, "Value configured (" + value + ") not in range (" + rangeType + ") [" + v.low + ".." + v.high + "]");
                break;

            default:
                throw new ConfigurationException(VALIDATION_FAILED, "invalid range: " + rangeType);
        }
    }
}
