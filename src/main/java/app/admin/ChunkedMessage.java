/*
 * Collects the pieces of one chunked message that arrived on a single connection. The first piece
 * creates it and stamps the creation time used for expiry. Later pieces are appended in arrival
 * order, and their byte counts are added to a running total. sortChunks reorders them by index
 * before they are joined. Nothing here is synchronized.
 */
package app.admin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class ChunkedMessage {
	private static final Comparator ORDER = new ChunkIndexComparator();
	private final int connectionId;
	private final List chunks;
	private final long timestamp;
	private final String messageId;
	/**
	 * Sum of the lengths of all added pieces. Example: pieces of 70000, 70000 and 5000 bytes give
	 * 145000.
	 */
	private int totalSize;

	public ChunkedMessage(final int connectionId, final byte[] data,
			final ChunkInfo chunkInfo) {
		DictionaryUtils.requireNonNull(data);
		DictionaryUtils.requireNonNull(chunkInfo);

		this.connectionId = connectionId;
		timestamp = System.currentTimeMillis();

		chunks = new ArrayList();
		messageId = chunkInfo.getMessageId();

		addChunk(data, chunkInfo);
	}

	public int getConnectionId() {
		return connectionId;
	}

	public String getMessageId() {
		return messageId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void addChunk(byte[] data, ChunkInfo chunkInfo) {
		chunks.add(new Chunk(data, chunkInfo));
		totalSize += data.length;
	}

	public int getChunkCount() {
		return chunks.size();
	}

	/**
	 * Returns the live list, so later sorting or adding changes what the caller holds.
	 */
	public List getChunks() {
		return chunks;
	}

	public void sortChunks() {
		Collections.sort(chunks, ORDER);
	}
}
