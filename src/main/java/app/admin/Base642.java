package app.admin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

/** A utility class that encodes and decodes data using Base64. */
public final class Base642 {

	// ******************** ATTRIBUTES ********************
	/** encode map as bytes. */
	private static byte[] encodeTable = {
		(byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E',
		(byte) 'F', (byte) 'G', (byte) 'H', (byte) 'I', (byte) 'J',
		(byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O',
		(byte) 'P', (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T',
		(byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y',
		(byte) 'Z', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd',
		(byte) 'e', (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i',
		(byte) 'j', (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n',
		(byte) 'o', (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's',
		(byte) 't', (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x',
		(byte) 'y', (byte) 'z', (byte) '0', (byte) '1', (byte) '2',
		(byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7',
		(byte) '8', (byte) '9', (byte) '+', (byte) '/'};

	/** decode map as bytes. */
	private static byte[] decodeTable = new byte[256];

	static { // initialize the decode table
		for (int i = 0; i < Base642.decodeTable.length; i ++) {
			decodeTable[i] = -1;
		}
		// A byte counter is enough because the table has 64 entries, which fits below
		// Byte.MAX_VALUE.
		for (byte i = 0; i < encodeTable.length; i ++) {
			decodeTable[encodeTable[i]] = i;
		}
		// -1 marks a byte outside the alphabet, -2 whitespace and -3 the padding sign, so
		// readDecodedByte can tell them apart.
		decodeTable['\u0020'] = -2;
		decodeTable['\n'] = -2;
		decodeTable['\r'] = -2;
		decodeTable['\t'] = -2;
		decodeTable['\f'] = -2;
		decodeTable['='] = -3;
	}

	// ******************** SYSTEM METHODS ********************
	/** encode given array of bytes to Base64 expansion as bytes. */
	public static byte[] encode(byte[] bytes) { return encodeBytes(bytes, false); }

	/** encode given array of bytes to Base64 expansion as bytes. */
	private static byte[] encodeBytes(byte[] bytes, boolean lineBreak) {
		// encode given array of bytes to Base64 expansion as bytes
		ByteArrayInputStream is = new ByteArrayInputStream(bytes);
		int length = bytes.length;
		int remains = length % 3;

		// expand to 3 byte boundary
		if (remains != 0) {
			length += 3 - remains;
		}

		// Presizes the output buffer: 4 input bytes are padded to 6 and give 8 output characters.
		int max = (length * 4) / 3;
		ByteArrayOutputStream os = new ByteArrayOutputStream(max);

		try {
			// encodeStream is always called with lineBreak false, whatever the argument to
			// encodeBytes.
			encodeStream(is, os, false);
		} catch (final IOException e) {
			throw new RuntimeException(e.getMessage());
		}

		return os.toByteArray();
	}

	/**
	 * Encode the contents of a stream.
	 * @param in stream to encode
	 * @param out encoded stream
	 * @param lineBreak TRUE for a 76 character line break.
	 * @throws IOException
	 */
	private static void encodeStream(InputStream in, OutputStream out, boolean lineBreak) throws IOException {
		int rsize = 3;
		int[] tmpbuf = new int[rsize];

		int count = 0;
		boolean done = false;

		while (!done && (tmpbuf[0] = in.read()) != -1) {
			tmpbuf[1] = in.read();
			tmpbuf[2] = in.read();

			// Splits 3 input bytes into four 6-bit indexes, for example 'M','a','n' gives "TWFu".
			out.write(encodeTable[tmpbuf[0] >> 2]);

			if (tmpbuf[1] != -1) {
				out.write(encodeTable[((tmpbuf[0] << 4) & 0x30) | (tmpbuf[1] >> 4)]);

				if (tmpbuf[2] != -1) {
					out.write(encodeTable[((tmpbuf[1] << 2) & 0x3c) | (tmpbuf[2] >> 6)]);
					out.write(encodeTable[tmpbuf[2] & 0x3f]);
				} else {
					// With 2 input bytes, 3 characters are written followed by one '='; with 1
					// byte, 2 characters and "==".
					out.write(encodeTable[(tmpbuf[1] << 2) & 0x3c]);
					out.write('=');
					done = true;
				}
			} else {
				out.write(encodeTable[(tmpbuf[0] << 4) & 0x30]);
				out.write('=');
				out.write('=');
				done = true;
			}

			count += 4;
			if (lineBreak && count >= 76) {
				out.write('\n');
				count = 0;
			}
		}
		if (lineBreak && count > 0) {
			out.write('\n');
		}

		out.flush();
	}

	/** decode given String containing Base64 expansion to the decoded String. */
	public static String decodeString(final String src) {
		return new String(decodeBytes(src.getBytes()));
	}

	/** decode given bytes containing Base64 expansion to the decoded String. */
	public static String decodeToString(final byte[] bytes) {
		return new String(decodeBytes(bytes));
	}

	/** decode given bytes containing Base64 expansion to equivalent byte array. */
	private static byte[] decodeBytes(final byte[] buffer) {
		ByteArrayInputStream is = new ByteArrayInputStream(buffer);
		int length = buffer.length;
		int remains = length % 4;

		if (remains != 0) {
			length += 4 - remains;
		}

		// Presizes the output: 6 input characters are counted as 8 and give room for 6 bytes.
		int max = length * 3 / 4;
		ByteArrayOutputStream os = new ByteArrayOutputStream(max);

		try {
			decodeStream(is, os, false);
		} catch (final IOException e) {
			throw new RuntimeException(e.getMessage());
		}

		return os.toByteArray();
	}

	/**
	 * Read a decoded byte from the stream.
	 * @return int byte
	 * @throws IOException
	 */
	private static final int readDecodedByte(InputStream in, boolean strict) throws IOException {
		int b;
		int r = 0;

		do {
			b = in.read();
			if (b == -1) {
				return -1;
			}

			// The cast makes input bytes of 0x80 and above negative, so they index before the
			// table start and throw ArrayIndexOutOfBoundsException.
			b = decodeTable[(byte) b];
			// In strict mode, an unknown byte or data after padding throws; decodeStream always
			// passes false, so these are skipped.
			if (strict && (b == -1 || (r > 0 && b >= 0))) {
				throw new Base64FormatException(MessageFormat.format("unexpectedchar",
					(Object[]) new String[] {
						"'" + (char) b + "' (0x"
						+ Integer.toHexString(b) + ")"
					}), (char) b);
			}
			if (b == -3) {
				r++;
			}
		} while (b < 0);

		return b;
	}

	private static void decodeStream(InputStream in, OutputStream out, boolean strict) throws IOException {
		int rsize = 4;
		int[] tmpbuf = new int[rsize];

		boolean done = false;

		// A group needs at least 2 data characters; a single trailing character is dropped.
		while (!done && (tmpbuf[0] = readDecodedByte(in, false)) != -1 && (tmpbuf[1] = readDecodedByte(in, false)) != -1) {
			tmpbuf[2] = readDecodedByte(in, false);
			tmpbuf[3] = readDecodedByte(in, false);

			// 4 characters of 6 bits give up to 3 bytes; OutputStream.write keeps only the low 8
			// bits of each value.
			out.write((tmpbuf[0] << 2) | (tmpbuf[1] >> 4));

			if (tmpbuf[2] != -1) {
				out.write((tmpbuf[1] << 4) | (tmpbuf[2] >> 2));

				if (tmpbuf[3] != -1) {
					out.write((tmpbuf[2] << 6) | tmpbuf[3]);
				} else {
					done = true;
				}
			} else {
				done = true;
			}
		}
		out.flush();
	}
}
