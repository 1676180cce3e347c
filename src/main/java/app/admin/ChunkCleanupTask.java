/*
 * Timer task that removes a partly received message from a ChunkAssembler's map once its first
 * piece is at least two minutes old. It scans a snapshot of the map's values and removes each
 * expired entry by message id, logging when the removed entry is not the one it saw.
 */
package app.admin;

import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

final class ChunkCleanupTask extends TimerTask {
    private ChunkAssembler assembler;

    ChunkCleanupTask(final ChunkAssembler assembler) {
        this.assembler = assembler;
    }
    @Override
    public final void run() {
        try {
            ChunkAssembler assembler = this.assembler;
            if (!Checks.isNotEmpty(assembler.messages)) {
                return;
            }

            // A snapshot is taken because reassemble keeps changing the map on other threads
            // during the scan.
            ChunkedMessage[] messages = (ChunkedMessage[]) assembler.messages
                    .values().toArray(new ChunkedMessage[0]);

            long duration = TimeUnit.MILLISECONDS.convert(2L,
                    TimeUnit.MINUTES);

            long now = System.currentTimeMillis();

            for (ChunkedMessage chunked : messages) {
                // The limit is 120000 ms; with the one-minute schedule, an entry goes roughly two
                // to three minutes after its first piece.
                if (chunked.getTimestamp() + duration <= now) {
                    String messageId = chunked.getMessageId();
                    ChunkAssembler.LOG.info("cleanup expired messageId: "
                            + messageId);

                    ChunkedMessage removed = (ChunkedMessage) assembler.messages
                            .remove(messageId);
                    // This happens when reassemble removed the entry after the snapshot, possibly
                    // leaving a new entry under the same id.
                    if (removed != chunked)
                        ChunkAssembler.LOG
                                .error("cleanup expired messageId [COULD NOT FIND IN MAP]: "
                                        + messageId);
                }
            }
        } catch (Exception t) {
            // An exception escaping a TimerTask cancels its Timer, and this Timer is shared by
            // every assembler.
            ChunkAssembler.LOG.error(t.getMessage(), t);
        }
    }
}
