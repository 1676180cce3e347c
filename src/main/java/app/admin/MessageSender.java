/*
 * Base for senders that split large payloads. A payload of up to 70% of the smaller of the codec's
 * read and write limits goes out as one envelope without chunk info. A larger one goes out page by
 * page as Paginator steps through it. Each page carries a ChunkInfo with a fresh random message
 * id, the current page and the page count. A failed doSend stops the remaining pages. Subclasses
 * build the envelopes and perform the actual send.
 */
package app.admin;

import java.io.IOException;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class MessageSender {
	private static Logger LOG = LoggerFactory.getLogger(MessageSender.class);
	private int maxChunkSize;

	static {
		// This builds the codec singleton when the class loads, so a bad size setting fails here
		// rather than on the first send.
		MessageCodec.getInstance().getMaxReadSize();
		MessageCodec.getInstance().getMaxWriteSize();
	}

	protected MessageSender() {
		this.maxChunkSize = computeMaxChunkSize();
	}

	protected int computeMaxChunkSize() {
		int maxWriteSize = Math.min(MessageCodec.getInstance()
				.getMaxReadSize(), MessageCodec.getInstance().getMaxWriteSize());

		// Example: with both limits at 100000, the cutoff is 70000 bytes.
		return (int) (maxWriteSize * 0.7D);
	}

	protected abstract Envelope buildMessage(Integer[] connectionIds,
			byte[] data, ChunkInfo chunkInfo);

	protected abstract void doSend(Envelope envelope) throws IOException,
			InterruptedException;

	public final void send(Integer[] connectionIds, byte[] data)
			throws IOException, InterruptedException {
		int size = data.length;
		if (size <= this.maxChunkSize) {
			// Small enough to send whole to the given connections.
			Envelope envelope = buildMessage(connectionIds, data, null);
			doSend(envelope);
		} else {
			String messageId = UUID.randomUUID().toString();

			Paginator paginator = new Paginator(size, this.maxChunkSize);
			while (paginator.nextPage()) {
				String description = paginator.describe();

				byte[] buffer = paginator.slice(data);

				LOG.info(description + " - sending page [" + buffer.length
						+ "]: " + buffer.length);

				long before = System.currentTimeMillis();

				ChunkInfo chunkInfo = new ChunkInfo(messageId,
						paginator.getCurrentPage(), paginator.getPageCount());
				Envelope envelope = buildMessage(connectionIds, buffer, chunkInfo);

				doSend(envelope);

				long after = System.currentTimeMillis();
				LOG.info(description + " -  finished sending page ("
						+ (after - before) + " ms): " + buffer.length);
			}
		}
	}
}
