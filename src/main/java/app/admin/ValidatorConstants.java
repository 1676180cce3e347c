/*
 * Shared validators; GREATER_THAN_ZERO's bound is an Integer, so values checked must be Integers.
 */
package app.admin;

public final class ValidatorConstants {

    public static final InequalityValidator GREATER_THAN_ZERO = new InequalityValidator(ComparisonOperator.GREATER_THAN, 0);

    static {
        new InequalityValidator(ComparisonOperator.GREATER_THAN, 0L);
    }
}
