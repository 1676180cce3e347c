/*
 * Encodes a long as a digit string in a radix equal to the alphabet length. Each alphabet
 * character stands for its index as a digit, and negative values get a leading sign character.
 */
package app.admin;

import static com.syvaren.dictionary.util.DictionaryUtils.checkArgument;
import static com.syvaren.dictionary.util.DictionaryUtils.requireVisibleText;

public final class BaseEncoder {

	private final String alphabet;
	private final int radix;
	private final char signChar;
	public static final BaseEncoder BASE62 = new BaseEncoder('-', "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");

	static {
		new BaseEncoder('-', "0123456789abcdef");
		new BaseEncoder('-', "01");
	}

	private BaseEncoder(final char theSignChar, final String theAlphabet) {
		requireVisibleText(theAlphabet);
		// The sign character must not occur in the alphabet, so a leading sign can never be read
		// as a digit.
		checkArgument(theAlphabet.indexOf(theSignChar) == -1);
		this.signChar = theSignChar;
		this.alphabet = theAlphabet;
		this.radix = theAlphabet.length();
	}

	public String encode(final long v) {
		final StringBuilder sb = new StringBuilder();
		long i = Math.abs(v);
		// Digits come out least significant first and are reversed at the end. The do-while emits
		// one digit for zero, so encode(0) gives "0". With BASE62, encode(62) appends '0' then '1'
		// and returns "10".
		do {
			final int digit = (int) (i % radix);
			sb.append(alphabet.charAt(digit));
			i /= radix;
		} while (i != 0);
		// With BASE62, encode(-61) appends 'Z' and then '-', which reverses to "-Z".
		if (v < 0) {
			sb.append(signChar);
		}
		return sb.reverse().toString();
	}

}
