/*
 * Assembles ClientMessageProto values from the data bytes and the chunk info, each tracked by a
 * presence bit in bits (0x01 data, 0x02 chunk info). buildPartial hands these bits to the message
 * together with the field values. Setters replace a field outright, while merging a message or a
 * stream overwrites data but combines chunk info field by field. build is buildPartial plus the
 * message's own check, so it throws while data is unset or a present chunk info is itself
 * incomplete.
 */
package app.admin;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for ClientMessageProto.
 */
public final class ClientMessageProtoBuilder extends GeneratedMessage.Builder {
    private int bits;
    /**
     * These defaults match the message's own, so an unset field never reaches a message as null.
     */
    private ByteString data = ByteString.EMPTY;
    private ChunkInfoProto chunkInfo = ChunkInfoProto.getDefaultInstance();

    ClientMessageProtoBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.clientMessageAccessorTable.ensureFieldAccessorsInitialized(ClientMessageProto.class, ClientMessageProtoBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.clientMessageDescriptor;
    }

    @Override
    public final ClientMessageProtoBuilder clear() {
        super.clear();
        this.data = ByteString.EMPTY;
        this.chunkInfo = ChunkInfoProto.getDefaultInstance();
        // Bits are zeroed with the values, so the next build marks neither field present.
        this.bits = 0;
        return this;
    }

    @Override
    public final ClientMessageProtoBuilder clone() {
        // The round trip through buildPartial copies only fields whose bits are set. The new
        // instance is never the default, so the merge always runs.
        return new ClientMessageProtoBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final ClientMessageProto getDefaultInstanceForType() {
        return ClientMessageProto.getDefaultInstance();
    }

    @Override
    public final ClientMessageProto build() {
        final ClientMessageProto result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final ClientMessageProto buildPartial() {
        final ClientMessageProto result = new ClientMessageProto(this, (byte) 0);
        // Shared by reference; ByteString is immutable, so neither side can change the other's
        // bytes.
        result.data = this.data;
        result.chunkInfo = this.chunkInfo;
        result.bitField0 = this.bits;
        // onBuilt runs on every build, including the one inside isInitialized.
        this.onBuilt();
        return result;
    }

    @Override
    public final ClientMessageProtoBuilder mergeFrom(final Message other) {
        if (other instanceof ClientMessageProto) {
            return this.mergeFrom((ClientMessageProto) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final ClientMessageProtoBuilder mergeFrom(final ClientMessageProto other) {
        // Identity with the default means there is nothing to merge, so it returns without
        // touching unknown fields or calling onChanged.
        if (other == ClientMessageProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasData()) {
            // Bytes are replaced, not appended: merging 2 bytes of data over 3 leaves just the 2.
            this.data = other.getData();
            this.bits |= 0x00000001;
        }
        if (other.hasChunkInfo()) {
            // Only a chunk info that is present and not the default is merged field by field with
            // other's, the later fields winning. Otherwise other's instance is taken as is, which
            // gives the same result without a copy.
            if ((this.bits & 0x00000002) == 0x00000002 && this.chunkInfo != ChunkInfoProto.getDefaultInstance()) {
                this.chunkInfo = ChunkInfoProto.newBuilder(this.chunkInfo).mergeFrom(other.getChunkInfo()).buildPartial();
            } else {
                this.chunkInfo = other.getChunkInfo();
            }
            this.bits |= 0x00000002;
        }
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return this.buildPartial().isInitialized();
    }

    @Override
    public final ClientMessageProtoBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        ClientMessageProto parsedMessage = null;
        try {
            parsedMessage = (ClientMessageProto) ClientMessageProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partial message from a failed parse is still merged in by the finally block
            // before the exception propagates.
            parsedMessage = (ClientMessageProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final ClientMessageProtoBuilder setData(final ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000001;
        this.data = value;
        this.onChanged();
        return this;
    }

    public final ClientMessageProtoBuilder setChunkInfo(final ChunkInfoProto value) {
        // Null is rejected before any state changes.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000002;
        // Replaces rather than merges, unlike mergeFrom: the previous chunk info is dropped whole.
        this.chunkInfo = value;
        this.onChanged();
        return this;
    }
}
