/*
 * Rebuilds messages that arrived in pieces. reassemble passes an unchunked payload straight
 * through. Otherwise it stores each piece in a shared map keyed by message id and returns null
 * until the stored count reaches the total declared in ChunkInfo. Then it sorts the pieces and
 * joins them into one array. A background timer task reads the same map and drops messages whose
 * pieces stop arriving.
 */
package app.admin;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ChunkAssembler {
    static final Logger LOG = LoggerFactory.getLogger(ChunkAssembler.class);
    /**
     * Raw map from message id to ChunkedMessage; it is concurrent because reassemble and the
     * cleanup timer thread both use it.
     */
    final Map messages = new ConcurrentHashMap();

    /**
     * One daemon timer serves the whole class, and every assembler adds its own cleanup task to
     * it.
     */
    private static final Timer cleaner = new Timer("valdilator-chunk-cleaner",
            true);

    public ChunkAssembler() {
        ChunkCleanupTask clean = new ChunkCleanupTask(this);
        long delay = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.MINUTES);
        // The first run is one minute (60000 ms) after construction, then the task repeats every
        // minute.
        cleaner.schedule(clean, delay, delay);
    }

    public final byte[] reassemble(final int connectionId,
            final ClientMessage msg) {
        byte[] data = msg.getData();
        ChunkInfo chunkInfo = msg.getChunkInfo();

        byte[] combinedData = null;
        if (chunkInfo == null) {
            combinedData = data;
        } else {
            // chunks are tracked under the connection id they arrived on
            int chunkConnectionId = connectionId;
            String id = chunkInfo.getMessageId();

            ChunkedMessage chunked = (ChunkedMessage) messages.get(id);
            if (chunked == null) {
                chunked = new ChunkedMessage(chunkConnectionId, data, chunkInfo);
                messages.put(id, chunked);
            } else if (chunkConnectionId == chunked.getConnectionId()) {
                chunked.addChunk(data, chunkInfo);
            } else {
                LOG.error("received chunk [" + id + "] with wrong connection id: "
                        + chunkConnectionId + " / " + chunked.getConnectionId());
                // A piece for a known id that comes from another connection is dropped, and the
                // stored pieces stay as they were.
                return null;
            }

            int count = chunked.getChunkCount();
            // The total comes from the newest piece's ChunkInfo. Example: with a total of 3, the
            // first two calls return null and the third returns the joined bytes; with a total of
            // 1, the first piece completes at once.
            if (count == chunkInfo.getChunkCount()) {
                // The entry is removed before joining, so a later piece with the same id starts a
                // fresh entry.
                messages.remove(chunkInfo.getMessageId());

                chunked.sortChunks();
                // The array is sized from the running total of piece lengths, so the copies below
                // fill it exactly.
                combinedData = new byte[chunked.getTotalSize()];
                int offset = 0;
                for (Iterator i = chunked.getChunks().iterator(); i.hasNext();) {
                    Chunk chunk = (Chunk) i.next();
                    byte[] d = chunk.getData();
                    System.arraycopy(d, 0, combinedData, offset, d.length);
                    offset += d.length;
                }
            }
        }

        return combinedData;
    }
}
