/*
 * Describes one piece of a message that has been split into several chunks: the shared message id,
 * this piece's zero-based position, and the total number of pieces. The constructor checks these
 * values once. After that, every instance keeps 0 <= chunkIndex < chunkCount with chunkCount at
 * least 2. toProto copies the three fields into a ChunkInfoProto. ClientMessage and the other
 * envelopes carry that proto and can turn it back into a ChunkInfo.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.google.protobuf.Message;

public final class ChunkInfo implements Envelope {
    private final String messageId;
    private final int chunkIndex;
    private final int chunkCount;

    public ChunkInfo(String messageId, int chunkIndex, int chunkCount) {
        DictionaryUtils.requireNonBlank(messageId, "empty messageId");
        // The conditions passed here demand a non-negative index, a count of at least 2, and an
        // index below the count; for chunkCount 3 the allowed indexes are 0, 1 and 2.
        DictionaryUtils.checkArgumentWithMessage(chunkIndex >= 0, "chunkIndex: " + chunkIndex);
        DictionaryUtils.checkArgumentWithMessage(chunkCount > 1, "invalid chunkCount: " + chunkCount);
        DictionaryUtils.checkArgumentWithMessage(chunkIndex < chunkCount, chunkIndex + " < " + chunkCount);
        this.messageId = messageId;
        this.chunkIndex = chunkIndex;
        this.chunkCount = chunkCount;
    }

    public final String getMessageId() { return this.messageId; }

    public final int getChunkIndex() { return this.chunkIndex; }

    public final int getChunkCount() { return this.chunkCount; }

    @Override
    public final MessageType getType() { return MessageType.NONE; }

    public final ChunkInfoProto toProto() {
        ChunkInfoProtoBuilder newBuilder = ChunkInfoProto.newBuilder();
        newBuilder.setMessageId(this.messageId);
        newBuilder.setChunkIndex(this.chunkIndex);
        newBuilder.setChunkCount(this.chunkCount);
        return newBuilder.build();
    }

    @Override
    public final String toString() {
        return "chunk info: " + this.messageId + " / " + this.chunkIndex + " / " + this.chunkCount;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Folds count, then index, then id with factor 31: for count 3 and index 1 this gives 31 +
        // 3 = 34, then 34 * 31 + 1 = 1055, then 1055 * 31 plus the id's hash.
        result = 31 * result + this.chunkCount;
        result = 31 * result + this.chunkIndex;
        result = 31 * result + (this.messageId == null ? 0 : this.messageId.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (this == obj) {
            equal = true;
        } else if (obj == null) {
            equal = false;
        } else if (this.getClass() != obj.getClass()) {
            equal = false;
        } else {
            ChunkInfo other = (ChunkInfo)obj;
            // Compares the same three fields that hashCode mixes, so equal instances always hash
            // alike.
            equal = this.chunkIndex == other.chunkIndex && this.chunkCount == other.chunkCount && Checks.equalsNullSafe(this.messageId, other.messageId);
        }
        return equal;
    }

    @Override
    public final Message toMessage() { return this.toProto(); }
}
