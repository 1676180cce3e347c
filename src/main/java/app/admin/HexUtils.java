/*
 * Converts between byte arrays and strings of lower-case two-digit hex pairs separated by blanks,
 * such as "0a ff".
 */
package app.admin;

import static app.admin.Checks.hasText;
import static app.admin.Checks.isNotEmpty;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HexUtils {

	/**
	 * The pattern needs at least two pairs, so a single pair like "0a" does not match; upper-case
	 * pairs do not match either.
	 */
	public static final Pattern HEX_PATTERN = Pattern.compile("^([0-9a-f]{2}\\p{Blank})+[0-9a-f]{2}$");

	/**
	 * Blank input gives an empty array. Otherwise each pair is parsed in base 16 and narrowed to a
	 * byte, so "ff" becomes -1.
	 */
	public static byte[] parseHex(final String hexString) {
		byte[] result;
		if (!hasText(hexString)) {
			result = new byte[0];
		} else {
			final Matcher hexMatcher = HEX_PATTERN.matcher(hexString);
			if (!hexMatcher.matches()) {
				throw new IllegalArgumentException("not hex string: " + hexString);
			}
			final String[] chunks = hexString.split(" ");
			result = new byte[chunks.length];
			for (int i = 0; i < chunks.length; i++) {
				final String chunk = chunks[i].trim();
				result[i] = (byte) Integer.parseInt(chunk, 16);
			}
		}
		return result;
	}

	public static String toHex(final byte[] bytes) {
		return toHexLength(bytes, bytes.length);
	}

	/**
	 * Formats the first expectedLength bytes with "%02X " and lower-cases the trimmed result, so
	 * {10, -1} gives "0a ff". The result is null when isNotEmpty rejects the array. An
	 * expectedLength above the array length throws ArrayIndexOutOfBoundsException.
	 */
	public static String toHexLength(final byte[] bytes, final int expectedLength) {
		String hex;
		if (!isNotEmpty(bytes)) {
			hex = null;
		} else {
			final StringBuilder sb = new StringBuilder();
			for (int i = 0; i < expectedLength; i++) {
				final byte b = bytes[i];
				sb.append(String.format("%02X ", b));
			}
			hex = sb.toString().trim().toLowerCase();
		}
		return hex;
	}

}
