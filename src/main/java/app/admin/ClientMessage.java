/*
 * Carries an opaque byte payload from a client, optionally tagged with chunk details when it is
 * one piece of a split message. The payload is held as an immutable ByteString. The chunk details
 * are held as a ChunkInfoProto, which is what fromProto receives and what toMessage writes back. A
 * ChunkInfo object is built from that proto only when getChunkInfo is first called, and is then
 * cached.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.google.protobuf.ByteString;
import com.google.protobuf.Message;

public final class ClientMessage implements Envelope {
    private final ByteString data;
    private final ChunkInfoProto chunkInfoProto;
    private ChunkInfo chunkInfo;

    public ClientMessage(byte[] data, ChunkInfo chunkInfo) {
        // ByteString.copyFrom copies the array, so later changes to the caller's array do not
        // reach this message; a null chunkInfo means the message is not chunked.
        this(ByteString.copyFrom(data), chunkInfo == null ? null : chunkInfo.toProto());
    }

    private ClientMessage(ByteString data, ChunkInfoProto chunkInfoProto) {
        DictionaryUtils.requireNonNull(data);
        this.data = data;
        this.chunkInfoProto = chunkInfoProto;
    }

    @Override
    public final MessageType getType() { return MessageType.CLIENT_MESSAGE; }

    /**
     * toByteArray returns a fresh copy on each call, so callers cannot alter the stored payload.
     */
    public final byte[] getData() { return this.data.toByteArray(); }

    // Lazily converts the proto chunk info on first access.
    public final ChunkInfo getChunkInfo() {
        if (this.chunkInfo == null) {
            // Building the ChunkInfo re-applies its constructor checks to the index and count
            // taken from the proto.
            this.chunkInfo = this.chunkInfoProto == null ? null : new ChunkInfo(this.chunkInfoProto.getMessageId(), this.chunkInfoProto.getChunkIndex(), this.chunkInfoProto.getChunkCount());
        }
        return this.chunkInfo;
    }

    @Override
    public final String toString() {
        // Going through getChunkInfo fills the cached ChunkInfo as a side effect.
        return "client msg - size: " + this.data.toByteArray().length + ", chunkInfo: " + this.getChunkInfo();
    }

    @Override
    public final int hashCode() {
        int result = 31 + (this.data == null ? 0 : this.data.hashCode());
        result = 31 * result + (this.chunkInfoProto == null ? 0 : this.chunkInfoProto.hashCode());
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
            ClientMessage other = (ClientMessage)obj;
            // Equality uses the proto form of the chunk details, so whether the cached ChunkInfo
            // has been built yet does not matter.
            equal = Checks.equalsNullSafe(this.data, other.data) && Checks.equalsNullSafe(this.chunkInfoProto, other.chunkInfoProto);
        }
        return equal;
    }

    public static ClientMessage fromProto(ClientMessageProto proto) {
        // hasChunkInfo separates an absent field from the default instance a protobuf getter
        // returns, so an unchunked message comes back with null chunk details.
        ChunkInfoProto chunkInfoProto = proto.hasChunkInfo() ? proto.getChunkInfo() : null;
        return new ClientMessage(proto.getData(), chunkInfoProto);
    }

    @Override
    public final Message toMessage() {
        ClientMessageProtoBuilder builder = ClientMessageProto.newBuilder();
        builder.setData(this.data);
        // Leaving the field unset keeps hasChunkInfo false on the receiving side, so fromProto
        // restores null there.
        if (this.chunkInfoProto != null) {
            builder.setChunkInfo(this.chunkInfoProto);
        }
        return builder.build();
    }
}
