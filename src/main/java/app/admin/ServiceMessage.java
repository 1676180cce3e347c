/*
 * Carries one payload from a service, addressed to a single session number, with optional chunk
 * details held as a ChunkInfoProto. Instances come from fromProto. toMessage writes session
 * number, payload and chunk details back, setting the chunk details only when present so that
 * hasChunkInfo stays false otherwise. Equality and hashing use the proto chunk details rather than
 * a ChunkInfo object.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.google.protobuf.ByteString;
import com.google.protobuf.Message;

import java.util.Arrays;

public final class ServiceMessage implements Envelope {
    /**
     * Boxed so that requireNonNull can check it; fromProto autoboxes the int returned by the proto
     * getter.
     */
    private final Integer sessionNo;
    private final ByteString message;
    private final ChunkInfoProto chunkInfoProto;
    private ChunkInfo chunkInfo;

    private ServiceMessage(Integer sessionNo, ByteString message, ChunkInfoProto chunkInfoProto) {
        DictionaryUtils.requireNonNull(sessionNo);
        this.sessionNo = sessionNo;
        this.message = message;
        this.chunkInfoProto = chunkInfoProto;
    }

    @Override
    public final MessageType getType() { return MessageType.SERVICE_MESSAGE; }

    public static ServiceMessage fromProto(ServiceMessageProto proto) {
        // hasChunkInfo keeps an absent field as null rather than the empty default instance the
        // getter would return.
        return new ServiceMessage(proto.getSessionNo(), proto.getMessage(), proto.hasChunkInfo() ? proto.getChunkInfo() : null);
    }

    @Override
    public final int hashCode() {
        int result = 31 + (this.chunkInfoProto == null ? 0 : this.chunkInfoProto.hashCode());
        result = 31 * result + (this.message == null ? 0 : this.message.hashCode());
        result = 31 * result + (this.sessionNo == null ? 0 : this.sessionNo.hashCode());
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
            ServiceMessage other = (ServiceMessage)obj;
            equal = Checks.equalsNullSafe(this.sessionNo, other.sessionNo) 
                && Checks.equalsNullSafe(this.message, other.message) 
                && Checks.equalsNullSafe(this.chunkInfoProto, other.chunkInfoProto);
        }
        return equal;
    }

    @Override
    public final String toString() {
        // The payload is printed byte by byte through Arrays.toString, so a two-byte message shows
        // as [1, 2].
        return "serviceMessage - sessionNo: " + this.sessionNo + ", chunkInfo" + this.chunkInfo + ", message: " + 
            Arrays.toString(this.message.toByteArray());
    }

    @Override
    public final Message toMessage() {
        ServiceMessageProtoBuilder builder = ServiceMessageProto.newBuilder();
        // Unboxes sessionNo, which the constructor passed through requireNonNull.
        builder.setSessionNo(this.sessionNo);
        builder.setMessage(this.message);
        if (this.chunkInfoProto != null) {
            builder.setChunkInfo(this.chunkInfoProto);
        }
        return builder.build();
    }
}
