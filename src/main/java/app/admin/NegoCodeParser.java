/*
 * Normalizes a stored nego code into the HexUtils hex-pair format, logging codes that are outdated
 * or unreadable.
 */
package app.admin;

import static app.admin.Checks.hasText;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NegoCodeParser {

	private static final Logger LOG = LoggerFactory.getLogger(NegoCodeParser.class);
	private static final String NO_VALUE = null;

	private NegoCodeParser() {
		// Nothing
	}

	public static String parseNegoCode(final String contract, final String string) {
		String value;
		if (!hasText(string)) {
			value = NO_VALUE;
		} else if (HexUtils.HEX_PATTERN.matcher(string).matches()) {
			value = string;
		} else {
			// Comma-separated decimal bytes are the old style, so "10,-1" becomes "0a ff". Each
			// element must fit a signed byte, so "200" throws NumberFormatException.
			if (string.indexOf(',') != -1) {
				final String[] chunks = string.split(",");
				final byte[] arr = new byte[chunks.length];
				for (int i = 0; i < chunks.length; i++) {
					arr[i] = Byte.parseByte(chunks[i].trim());
				}
				value = HexUtils.toHexLength(arr, arr.length);
				LOG.error("database has old style nego code [" + string + "] for contract [" + contract + "], please reload static data for this exchange");
			} else {
				// Anything else, such as the single pair "0a" that the hex pattern does not match,
				// is logged and yields null.
				LOG.error("database has invalid nego code [" + string + "] for contract [" + contract + "]");
				value = NO_VALUE;
			}
		}
		return value;

	}

}
