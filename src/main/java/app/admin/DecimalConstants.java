/*
 * Holds shared decimal constants and rounds values to at most ten decimal places in normalized
 * form, returning a caller-given default for null.
 */
package app.admin;

import java.math.BigDecimal;

/**
 * Constants for monetary values.
 * 
 */
public final class DecimalConstants {

	public static final BigDecimal EPSILON = new BigDecimal("0.0000001"); // 1 * 10 ^ -7
	public static final BigDecimal CENT = DecimalUtils.parseDecimal("0.01");

	public static BigDecimal round(final BigDecimal value) {
		return roundOrDefault(value, null);
	}

	public static BigDecimal roundOrDefault(final BigDecimal value, final BigDecimal defaultValue) {

		if (value == null) {
			return defaultValue;
		}

		// For example, 1.23456789015 becomes 1.2345678902, and 2.50 becomes 2.5.
		return DecimalUtils.normalize(DecimalUtils.roundScale(value, 10));
	}

}
