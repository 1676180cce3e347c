/*
 * Carries one payload that a service sends to several sessions, identified by session numbers,
 * with optional chunk details. Instances are built from a ServiceBroadcastProto through fromProto.
 * toMessage writes the same three parts back. Equality and hashing use the array contents of the
 * session numbers, so two broadcasts to the same sessions in the same order are equal.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.google.protobuf.ByteString;
import com.google.protobuf.Message;

import java.util.Arrays;

public final class ServiceBroadcast implements Envelope {
    private final Integer[] sessionNos;
    private final ByteString data;
    private final ChunkInfoProto chunkInfoProto;

    private ServiceBroadcast(Integer[] sessionNos, ByteString data, ChunkInfoProto chunkInfoProto) {
        DictionaryUtils.requireNonNull(data);
        this.sessionNos = sessionNos;
        this.data = data;
        this.chunkInfoProto = chunkInfoProto;
    }

    @Override
    public final MessageType getType() { return MessageType.SERVICE_BROADCAST; }

    public static ServiceBroadcast fromProto(ServiceBroadcastProto proto) {
        ChunkInfoProto chunkInfoProto = proto.hasChunkInfo() ? proto.getChunkInfo() : null;
        // toArray with an array sized to the list count fills that array in place; an empty
        // repeated field yields an empty array, not null.
        return new ServiceBroadcast(proto.getSessionNosList().<Integer>toArray(new Integer[proto.getSessionNosCount()]), proto.getData(), chunkInfoProto);
    }

    @Override
    public final int hashCode() {
        int result = 31 + (this.data == null ? 0 : this.data.hashCode());
        // Arrays.hashCode hashes the contents, matching the Arrays.equals used in equals; the
        // array's own hashCode would depend on identity.
        result = 31 * result + Arrays.hashCode(this.sessionNos);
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
            ServiceBroadcast other = (ServiceBroadcast)obj;
            equal = this.data.equals(other.data) 
                && Arrays.equals(this.sessionNos, other.sessionNos) 
                && Checks.equalsNullSafe(this.chunkInfoProto, other.chunkInfoProto);
        }
        return equal;
    }

    @Override
    public final Message toMessage() {
        ServiceBroadcastProtoBuilder builder = ServiceBroadcastProto.newBuilder();
        // Session numbers are copied one by one only when Checks.isNotEmpty accepts the array;
        // otherwise the repeated field stays empty.
        if (Checks.isNotEmpty(this.sessionNos)) {
            Integer[] values = this.sessionNos;
            int length = values.length;
            for (int index = 0; index < length; ++index) {
                Integer value = values[index];
                builder.addSessionNos(value);
            }
        }
        builder.setData(this.data);
        // Leaving the field unset keeps hasChunkInfo false for the receiver, so fromProto restores
        // null.
        if (this.chunkInfoProto != null) {
            builder.setChunkInfo(this.chunkInfoProto);
        }
        return builder.build();
    }
}
