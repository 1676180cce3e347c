/*
 * Frames protobuf envelopes for the wire and reads frames back. Each frame starts with a 4-byte
 * big-endian header. Its low 24 bits hold the length of what follows, and its top byte holds the
 * count of 1 bits in that length; decodeLength rejects a header where the two disagree. encode
 * writes the header, one type byte and the protobuf body, while readFrame and decodeAll split
 * incoming bytes into whole frames, header included. Size limits are read from configuration when
 * the lazily created singleton is first built.
 */
package app.admin;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Message;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.configuration.ConfigurationManager;
import com.obvevex.ostp.configuration.ConfigurationSource;

public final class MessageCodec {
	private static final Logger LOG = LoggerFactory
			.getLogger(MessageCodec.class);

	private final int maxReadSize;
	private final int maxWriteSize;
	private final int maxWriteSerializerSize;
	private final int chunkSize;

	private static MessageCodec INSTANCE;

	private MessageCodec() {
		try {
			ConfigurationSource configuration = ConfigurationManager
					.getConfiguration();
			this.maxReadSize = ((Integer) configuration.getValue(
					Integer.class, ValidatorConstants.GREATER_THAN_ZERO,
					"MessageMaxReadSize", Integer.valueOf(100000))).intValue();
			checkMaxSize(this.maxReadSize);
			this.maxWriteSize = ((Integer) configuration.getValue(
					Integer.class, ValidatorConstants.GREATER_THAN_ZERO,
					"MessageMaxWriteSize", Integer.valueOf(100000)))
					.intValue();
			checkMaxSize(this.maxWriteSize);
			this.maxWriteSerializerSize = ((Integer) configuration.getValue(
					Integer.class, ValidatorConstants.GREATER_THAN_ZERO,
					"MessageMaxWriteSerializerSize", Integer.valueOf(16000000)))
					.intValue();
			checkMaxSize(this.maxWriteSerializerSize);

			// For a serializer limit of 16000000, this gives 800000.
			this.chunkSize = (this.maxWriteSerializerSize / 20);
		} catch (Exception ex) {
			LOG.error(ex.getMessage(), ex);
			// Any failure, including a bad size, reaches getInstance callers as
			// ExceptionInInitializerError; INSTANCE stays null, so the next call tries again.
			throw new ExceptionInInitializerError(ex);
		}
	}

	public static synchronized MessageCodec getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MessageCodec();
		}
		return INSTANCE;
	}

	/**
	 * Checks that a size survives a header round trip. It must be positive and below 2^24
	 * (16777216), because writeLength throws for any length whose top byte is nonzero before it
	 * stores the bit count there.
	 */
	private static void checkMaxSize(final int maxSize) {
		DictionaryUtils.checkArgumentWithMessage(maxSize > 0,
				"max size invalid: " + maxSize);

		byte[] bytes = new byte[100];

		writeLength(maxSize, bytes);

		int newSize = decodeLength(bytes, 0);
		if (newSize != maxSize)
			throw new ExceptionInInitializerError("invalid max size: "
					+ maxSize);
	}

	public int getChunkSize() {
		return this.chunkSize;
	}

	public int getMaxWriteSerializerSize() {
		return this.maxWriteSerializerSize;
	}

	public int getMaxReadSize() {
		return this.maxReadSize;
	}

	public int getMaxWriteSize() {
		return this.maxWriteSize;
	}

	public static int getHeaderLength() {
		return 4;
	}

	private static void validateLength(final int len, final int maxSize)
			throws IOException {
		// A valid length is 1 to maxSize.
		if ((len <= 0) || (len > maxSize)) {
			throw new IOException(
					"received bad length in header ["
							+ maxSize
							+ "]: "
							+ len);
		}
	}

	public final void decodeAll(final List msgs, final byte[] buf)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);
		while (bais.available() > 0)
			msgs.add(readFrame(bais));
	}

	/**
	 * Returns the whole frame, header plus len bytes. Example: a header of 03 00 00 0B yields a
	 * 15-byte array. A length of zero or above maxReadSize throws IOException before the buffer is
	 * allocated.
	 */
	public final byte[] readFrame(final InputStream stream) throws IOException {
		byte[] data = new byte[4];
		DictionaryUtils.readFullyInto(stream, data, 0, 4);
		int len = decodeLength(data, 0);
		validateLength(len, this.maxReadSize);
		byte[] msg = new byte[len + 4];
		for (int j = 0; j < 4; j++)
			msg[j] = data[j];
		DictionaryUtils.readFullyInto(stream, msg, 4, len);
		return msg;
	}

	/**
	 * Example: the bytes 06 01 86 A0 give length 0x0186A0 = 100000, which has six 1 bits and so
	 * matches the top byte. A mismatch throws IllegalArgumentException, which is unchecked, not
	 * IOException.
	 */
	public static int decodeLength(final byte[] data, int startIndex) {
		int i = (data[(startIndex++)] & 0xFF) << 24
				| (data[(startIndex++)] & 0xFF) << 16
				| (data[(startIndex++)] & 0xFF) << 8 | data[(startIndex++)]
				& 0xFF;

		int type = i >>> 24;
		int length = i & 0xFFFFFF;
		if (type != Integer.bitCount(length)) {
			throw new IllegalArgumentException(
					"received bad length in header: " + i);
		}

		return length;
	}

	private static void writeLength(final int len, final byte[] bytes) {
		bytes[0] = ((byte) (len >>> 24));
		bytes[1] = ((byte) (len >>> 16));
		bytes[2] = ((byte) (len >>> 8));
		bytes[3] = ((byte) len);

		if (bytes[0] != 0)
			throw new IllegalArgumentException("len too high: " + len);
		bytes[0] = ((byte) Integer.bitCount(len));
	}

	/**
	 * For a body of S = 10 bytes, length is 11 (type byte plus body) and the array is 15 bytes.
	 * The whole frame, header included, is checked against maxWriteSize, but the header records
	 * only length. The body is written at offset 5, and the type ordinal goes at offset 4.
	 */
	public final byte[] encode(final Envelope envelope) throws IOException {
		Message message = envelope.toMessage();
		int headerLen = Integer.valueOf(
				1 + message.getSerializedSize() + 4).intValue();

		int length = Integer.valueOf(1 + message.getSerializedSize())
				.intValue();
		validateLength(headerLen, this.maxWriteSize);
		byte[] bytes = new byte[headerLen];
		writeLength(length, bytes);
		message.writeTo(CodedOutputStream.newInstance(bytes, 5, length - 1));

		// add the TYPE
		bytes[4] = ((byte) envelope.getType().ordinal());

		return bytes;
	}
}
