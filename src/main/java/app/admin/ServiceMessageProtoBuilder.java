/*
 * Mutable builder for ServiceMessageProto. Setters and merges write private fields and set
 * presence bits, and buildPartial copies the fields and bits into a new message through its
 * package-level constructor. build adds the message's required-field check and throws when the
 * session number or the message is missing. Stream input is parsed into a message first and then
 * merged, so both input paths apply the same merge rules.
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
 * Builder for ServiceMessageProto.
 */
public final class ServiceMessageProtoBuilder extends GeneratedMessage.Builder {
    /**
     * Presence flags in the same layout as the message's bitField0: 0x01 for the session number,
     * 0x02 for the message and 0x04 for the chunk info.
     */
    private int bits;
    private int sessionNo = 0;
    private ByteString message = ByteString.EMPTY;
    private ChunkInfoProto chunkInfo = ChunkInfoProto.getDefaultInstance();

    ServiceMessageProtoBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.serviceMessageAccessorTable.ensureFieldAccessorsInitialized(ServiceMessageProto.class, ServiceMessageProtoBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.serviceMessageDescriptor;
    }

    @Override
    public final ServiceMessageProtoBuilder clear() {
        super.clear();
        this.sessionNo = 0;
        this.message = ByteString.EMPTY;
        this.chunkInfo = ChunkInfoProto.getDefaultInstance();
        this.bits = 0;
        return this;
    }

    @Override
    public final ServiceMessageProtoBuilder clone() {
        // Clones by building a snapshot and merging it into a new builder, so the copy ends up
        // with the same field values and presence bits.
        return new ServiceMessageProtoBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final ServiceMessageProto getDefaultInstanceForType() {
        return ServiceMessageProto.getDefaultInstance();
    }

    @Override
    public final ServiceMessageProto build() {
        final ServiceMessageProto result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final ServiceMessageProto buildPartial() {
        // Values are handed over by reference, and only the presence bits decide which of them
        // count as set.
        final ServiceMessageProto result = new ServiceMessageProto(this, (byte) 0);
        result.sessionNo = this.sessionNo;
        result.message = this.message;
        result.chunkInfo = this.chunkInfo;
        result.bitField0 = this.bits;
        this.onBuilt();
        return result;
    }

    @Override
    public final ServiceMessageProtoBuilder mergeFrom(final Message other) {
        if (other instanceof ServiceMessageProto) {
            return this.mergeFrom((ServiceMessageProto) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final ServiceMessageProtoBuilder mergeFrom(final ServiceMessageProto other) {
        // Compared by identity, so only the shared default instance short-circuits the merge.
        if (other == ServiceMessageProto.getDefaultInstance()) {
            return this;
        }
        // A singular field from other overwrites this builder's value only when it is set there.
        // Example: merging a message that holds only session 7 into a builder holding session 3
        // and a payload keeps the payload and changes the session to 7.
        if (other.hasSessionNo()) {
            this.sessionNo = other.getSessionNo();
            this.bits |= 0x00000001;
        }
        if (other.hasMessage()) {
            this.message = other.getMessage();
            this.bits |= 0x00000002;
        }
        if (other.hasChunkInfo()) {
            // If chunk info is already set to a non-default value, the incoming one is merged
            // field by field into it. Otherwise the incoming value replaces it.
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
        // Builds a partial message on every call and asks it, so the required-field rules live
        // only in the message.
        return this.buildPartial().isInitialized();
    }

    @Override
    public final ServiceMessageProtoBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        ServiceMessageProto parsedMessage = null;
        try {
            parsedMessage = (ServiceMessageProto) ServiceMessageProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Keeps the partly parsed message so the finally block can merge it before the error
            // is rethrown. Fields read before the bad input therefore stay in the builder.
            parsedMessage = (ServiceMessageProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final ServiceMessageProtoBuilder setSessionNo(final int value) {
        // Any int is accepted, including 0. The presence bit, not the value, marks the field as
        // set, so a session number of 0 still passes the required check.
        this.bits |= 0x00000001;
        this.sessionNo = value;
        this.onChanged();
        return this;
    }

    public final ServiceMessageProtoBuilder setMessage(final ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000002;
        this.message = value;
        this.onChanged();
        return this;
    }

    public final ServiceMessageProtoBuilder setChunkInfo(final ChunkInfoProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000004;
        this.chunkInfo = value;
        this.onChanged();
        return this;
    }
}
