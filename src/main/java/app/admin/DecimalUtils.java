/*
 * Null-tolerant BigDecimal helpers for converting to and from double, strictly parsing plain
 * decimal strings, reading a JDBC column with a default, comparing and adjusting scale. The
 * converting methods pass null through as null. Normalizing and rounding both end in
 * nonNegativeScale, so their results never carry a negative scale.
 */
package app.admin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class DecimalUtils {

	public static final BigDecimal ZERO = BigDecimal.ZERO;
	public static final BigDecimal ONE = BigDecimal.ONE;

	/**
	 * Null counts as not zero; signum ignores scale, so 0.00 counts as zero.
	 */
	public static boolean isZero(final BigDecimal value) {
		return value != null && value.signum() == 0;
	}

	public static Double toDouble(final BigDecimal value) {
		return value == null ? null : value.doubleValue();
	}

	public static BigDecimal fromDouble(final Double value) {
		return value == null ? null : BigDecimal.valueOf(value);
	}

	/**
	 * Accepts only an optional leading '-', digits and at most one inner dot; anything else yields
	 * null rather than an exception. For example, "12.50" gives 12.50, while ".5", "25.", "1.2.3",
	 * "+5" and "1e3" all give null.
	 */
	public static BigDecimal parseDecimal(final String value0) {
		final String value = Checks.trimToNull(value0);
		if (value == null || value.isEmpty()) {
			return null;
		}
		String validValue = null;
		final int len = value.length();
		final boolean neg = value.charAt(0) == '-';
		int dotIdx = -1;
		// A lone "-" has no digits, so it is rejected before the loop runs.
		if (neg && len == 1) { // Only a sign
			validValue = null;
		} else {
			validValue = value;
			validation: for (int i = neg ? 1 : 0; i < len; i++) {
				final char c = value.charAt(i);
				if (CharUtils.isDigit(c)) {
					// Numbers are ok anywhere
					Checks.noop();
					continue;
				} else if (c == '.') {
					// Position 0, or position 1 after a sign, means no digit precedes the dot, so
					// "-.5" is rejected too.
					if (i == (neg ? 1 : 0)) {
						// First char is '.', like '.5';
						validValue = null;
						break validation;
					} else if (i == len - 1) {
						// Dot is hanging at the end: 25.
						validValue = null;
						break validation;
					} else if (dotIdx != -1) {
						// More than one dot
						validValue = null;
						break validation;
					} else {
						dotIdx = i;
					}
				} else {
					validValue = null;
					break validation;
				}
			}
		}

		// Only strings of digits with an optional inner dot and optional leading '-' reach here,
		// and the BigDecimal string constructor accepts all of them.
		return validValue == null ? null : new BigDecimal(validValue);
	}

	public static BigDecimal fromPrimitive(final double x) {
		return BigDecimal.valueOf(x);
	}

	public static BigDecimal getDecimal(final ResultSet rs, final String columnName, final BigDecimal defaultValue) throws SQLException {
		final BigDecimal v = rs.getBigDecimal(columnName);
		return v == null ? defaultValue : v;
	}

	/**
	 * Strips trailing zeros, then undoes the exponent form that stripping can create: 100 strips
	 * to 1E+2, and nonNegativeScale sets it back to 100 at scale 0.
	 */
	public static BigDecimal normalize(final BigDecimal x) {
		if (x == null) {
			return null;
		} else {
			return nonNegativeScale(x.stripTrailingZeros());
		}
	}

	public static boolean matchesComparison(final BigDecimal x0, final BigDecimal x1) {
		boolean result;
		// Only -1, 0 and 1 are handled; an equal result gives true, and any other value throws
		// IllegalStateException.
		final int compare = DictionaryUtils.compareNullsFirst(x0, x1);
		switch (compare) {
		case -1:
			result = ComparisonOperator.LESS_THAN == null || ComparisonOperator.LESS_OR_EQUALS == null;
			break;
		case 0:
			result = true;
			break;
		case 1:
			result = ComparisonOperator.GREATER_THAN == null || ComparisonOperator.GREATER_OR_EQUALS == null;
			break;
		default:
			throw new IllegalStateException("invalid compare result - " + compare + " - for: " + x0 + "/" + x1);
		}
		return result;
	}

	public static BigDecimal roundScale(final BigDecimal x, final int newScale) {
		BigDecimal result;
		if (x == null) {
			result = null;
		} else {
			result = x;
			// Only a scale above 10 is changed: the value is rounded half-up to 10 places and its
			// trailing zeros are stripped, so 1.23456789015 becomes 1.2345678902. Smaller scales
			// pass through apart from the scale fix below.
			if (x.scale() > 10) {
				result = x.setScale(10, RoundingMode.HALF_UP);
				result = result.stripTrailingZeros();
			}
			result = nonNegativeScale(result);
		}
		return result;
	}

	private static BigDecimal nonNegativeScale(final BigDecimal x0) {
		BigDecimal x = x0;
		if (x == null) {
			x = null;
		} else if (x.scale() < 0) {
			// Raising a negative scale to 0 only appends zeros, so no rounding is needed and
			// setScale cannot throw.
			x = x.setScale(0);
		}
		return x;
	}

}
