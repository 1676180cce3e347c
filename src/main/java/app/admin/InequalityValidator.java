/*
 * Validator that checks one Comparable value against a fixed bound with a chosen operator,
 * throwing VALIDATION_FAILED when the comparison fails.
 */
package app.admin;

import static com.obvevex.ostp.configuration.ErrorCode.VALIDATION_FAILED;

import com.obvevex.ostp.configuration.ConfigurationException;

public final class InequalityValidator extends AbstractValidator {

    private final ComparisonOperator operator;

    private final Comparable bound;

    /**
     * Both arguments are required; a null operator or bound throws NullPointerException.
     */
    public InequalityValidator(final ComparisonOperator operator, final Comparable bound) {
        if (operator == null) throw new NullPointerException();
        if (bound == null) throw new NullPointerException();
        this.operator = operator;
        this.bound = bound;
    }

    @Override
    public final void check(final Object o) throws ConfigurationException {
        // The value must be comparable with the bound's type; otherwise compareTo fails and accept
        // wraps that error.
        final Comparable value = (Comparable) o;
        final InequalityValidator v = this;
        switch (v.operator) {

            // Each case compares bound to value, so the sign is reversed: bound.compareTo(value) >
            // 0 means the value is below the bound.
            case GREATER_OR_EQUALS:
                if (v.bound.compareTo(value) > 0)
                    throw new ConfigurationException(VALIDATION_FAILED, "Value configured (" + value + ") is not greater than or equal to " + v.bound);
                break;

            case GREATER_THAN:
                // Equality fails here: with bound 0 and value 0, compareTo returns 0, so the value
                // is rejected.
                if (v.bound.compareTo(value) >= 0)
                    throw new ConfigurationException(VALIDATION_FAILED, "Value configured (" + value + ") is not greater than " + v.bound);
                break;

            case LESS_OR_EQUALS:
                if (v.bound.compareTo(value) < 0)
                    throw new ConfigurationException(VALIDATION_FAILED, "Value configured (" + value + ") is not less than or equal to " + v.bound);
                break;

            case LESS_THAN:
                if (v.bound.compareTo(value) <= 0)
                    throw new ConfigurationException(VALIDATION_FAILED, "Value configured (" + value + ") is not less than " + v.bound);
                break;

            default:
                throw new ConfigurationException(VALIDATION_FAILED, "invalid inequality: " + v.operator);
        }
    }
}
