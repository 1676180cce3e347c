/*
 * Collects the fields of a ServiceBroadcastProto and turns them into messages that can no longer
 * be changed. Setters and both mergeFrom paths write private fields and raise presence bits in
 * bits. buildPartial copies those fields and bits into a new message, and build adds the message's
 * own required-field check on top. Stream input is first parsed through
 * ServiceBroadcastProto.PARSER and then merged, so stream input and message input follow the same
 * merge rules.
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
 * Builder for ServiceBroadcastProto.
 */
public final class ServiceBroadcastProtoBuilder extends GeneratedMessage.Builder {
    /**
     * Presence flags for the singular fields: 0x02 marks data as set and 0x04 marks chunkInfo as
     * set. buildPartial hands them over unchanged as the message's bitField0.
     */
    private int bits;
    /**
     * Session numbers gathered by addSessionNos and mergeFrom. The list stays mutable here and is
     * copied whenever a message is built.
     */
    private java.util.List<Integer> sessionNos = new java.util.ArrayList<>();
    private ByteString data = ByteString.EMPTY;
    private ChunkInfoProto chunkInfo = ChunkInfoProto.getDefaultInstance();

    ServiceBroadcastProtoBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.serviceBroadcastAccessorTable.ensureFieldAccessorsInitialized(ServiceBroadcastProto.class, ServiceBroadcastProtoBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.serviceBroadcastDescriptor;
    }

    @Override
    public final ServiceBroadcastProtoBuilder clear() {
        super.clear();
        this.sessionNos = new java.util.ArrayList<>();
        this.data = ByteString.EMPTY;
        this.chunkInfo = ChunkInfoProto.getDefaultInstance();
        this.bits = 0;
        return this;
    }

    @Override
    public final ServiceBroadcastProtoBuilder clone() {
        // Copies through a built snapshot. mergeFrom appends the snapshot's session numbers into
        // the new builder's own list, so afterwards the clone and this builder do not share a
        // list.
        return new ServiceBroadcastProtoBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final ServiceBroadcastProto getDefaultInstanceForType() {
        return ServiceBroadcastProto.getDefaultInstance();
    }

    @Override
    public final ServiceBroadcastProto build() {
        final ServiceBroadcastProto result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final ServiceBroadcastProto buildPartial() {
        final ServiceBroadcastProto result = new ServiceBroadcastProto(this, (byte) 0);
        // Copied into an unmodifiable list, so later addSessionNos or mergeFrom calls on this
        // builder cannot reach a message that is already built.
        result.sessionNos = java.util.Collections.unmodifiableList(new java.util.ArrayList<>(this.sessionNos));
        result.data = this.data;
        result.chunkInfo = this.chunkInfo;
        result.bitField0 = this.bits;
        this.onBuilt();
        return result;
    }

    @Override
    public final ServiceBroadcastProtoBuilder mergeFrom(final Message other) {
        if (other instanceof ServiceBroadcastProto) {
            return this.mergeFrom((ServiceBroadcastProto) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final ServiceBroadcastProtoBuilder mergeFrom(final ServiceBroadcastProto other) {
        // Compared by identity, so only the shared default instance is skipped. Any other message
        // runs through the merge even if none of its fields are set.
        if (other == ServiceBroadcastProto.getDefaultInstance()) {
            return this;
        }
        // Repeated values are appended, never replaced: merging a message holding [3, 4] into a
        // builder holding [1] gives [1, 3, 4].
        this.sessionNos.addAll(other.getSessionNosList());
        if (other.hasData()) {
            this.data = other.getData();
            this.bits |= 0x00000002;
        }
        if (other.hasChunkInfo()) {
            // If chunkInfo already holds a non-default value, the incoming one is merged field by
            // field into it. Otherwise the incoming value replaces it outright.
            if ((this.bits & 0x00000004) == 0x00000004 && this.chunkInfo != ChunkInfoProto.getDefaultInstance()) {
                this.chunkInfo = ChunkInfoProto.newBuilder(this.chunkInfo).mergeFrom(other.getChunkInfo()).buildPartial();
            } else {
                this.chunkInfo = other.getChunkInfo();
            }
            this.bits |= 0x00000004;
        }
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Builds a partial message on every call, so the answer follows the message's own
        // required-field rules rather than a check kept in the builder.
        return this.buildPartial().isInitialized();
    }

    @Override
    public final ServiceBroadcastProtoBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        ServiceBroadcastProto parsedMessage = null;
        try {
            parsedMessage = (ServiceBroadcastProto) ServiceBroadcastProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error the partly read message is kept, and the finally block merges it
            // before the exception is rethrown. The builder therefore holds every field read
            // before the bad input.
            parsedMessage = (ServiceBroadcastProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final ServiceBroadcastProtoBuilder addSessionNos(final int value) {
        this.sessionNos.add(value);
        this.onChanged();
        return this;
    }

    public final ServiceBroadcastProtoBuilder setData(final ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000002;
        this.data = value;
        this.onChanged();
        return this;
    }

    public final ServiceBroadcastProtoBuilder setChunkInfo(final ChunkInfoProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000004;
        this.chunkInfo = value;
        this.onChanged();
        return this;
    }
}
