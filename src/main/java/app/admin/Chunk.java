/*
 * Holds one piece of a chunked message, meaning its bytes and its ChunkInfo; only code in this
 * package can create one.
 */
package app.admin;

public final class Chunk {
	private final byte[] data;
	private final ChunkInfo info;

	Chunk(byte[] data, ChunkInfo info) {
		this.data = data;
		this.info = info;
	}

	public byte[] getData() {
		return data;
	}

	public ChunkInfo getInfo() {
		return info;
	}
}
