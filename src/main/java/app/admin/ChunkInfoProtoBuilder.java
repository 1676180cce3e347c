/*
 * Mutable counterpart of ChunkInfoProto that mirrors its three fields and keeps their presence in
 * bits. A setter or a merge sets a field's bit, and the matching clearer drops it. buildPartial
 * copies the fields and bits into a new message through the package constructor, and build does
 * the same but throws when a required field is missing. Merging from a stream parses a whole
 * message first and then merges it field by field.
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
 * Builder for ChunkInfoProto.
 */
public final class ChunkInfoProtoBuilder extends GeneratedMessage.Builder {
    private int bits;
    /**
     * Holds a String from setMessageId, or whatever form, String or ByteString, a merged message
     * had.
     */
    private Object messageId = "";
    private int chunkIndex = 0;
    private int chunkCount = 0;

    ChunkInfoProtoBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.chunkInfoAccessorTable.ensureFieldAccessorsInitialized(ChunkInfoProto.class, ChunkInfoProtoBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.chunkInfoDescriptor;
    }

    @Override
    public final ChunkInfoProtoBuilder clear() {
        super.clear();
        this.messageId = "";
        this.chunkIndex = 0;
        this.chunkCount = 0;
        this.bits = 0;
        return this;
    }

    @Override
    public final ChunkInfoProtoBuilder clone() {
        // Copies by building a partial message and merging it into a new builder, so the required
        // fields need not be set yet.
        return new ChunkInfoProtoBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final ChunkInfoProto getDefaultInstanceForType() {
        return ChunkInfoProto.getDefaultInstance();
    }

    @Override
    public final ChunkInfoProto build() {
        final ChunkInfoProto result = this.buildPartial();
        // Example: after setMessageId("m") and setChunkIndex(0) only, bits is 0x3, hasChunkCount
        // is false and build throws.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final ChunkInfoProto buildPartial() {
        // The byte argument only selects the package constructor; the message takes the builder's
        // unknown fields, and the field values and bits are assigned directly after it.
        final ChunkInfoProto result = new ChunkInfoProto(this, (byte) 0);
        result.messageId = this.messageId;
        result.chunkIndex = this.chunkIndex;
        result.chunkCount = this.chunkCount;
        result.bitField0 = this.bits;
        this.onBuilt();
        return result;
    }

    @Override
    public final ChunkInfoProtoBuilder mergeFrom(final Message other) {
        if (other instanceof ChunkInfoProto) {
            return this.mergeFrom((ChunkInfoProto) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final ChunkInfoProtoBuilder mergeFrom(final ChunkInfoProto other) {
        // The default instance carries no set fields, so merging it would change nothing, and the
        // identity check skips that work.
        if (other == ChunkInfoProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasMessageId()) {
            // Only the fields present in other overwrite this builder's values; absent ones leave
            // them untouched.
            this.messageId = other.messageId;
            this.bits |= 0x00000001;
        }
        if (other.hasChunkIndex()) {
            this.chunkIndex = other.getChunkIndex();
            this.bits |= 0x00000002;
        }
        if (other.hasChunkCount()) {
            this.chunkCount = other.getChunkCount();
            this.bits |= 0x00000004;
        }
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Builds a partial message on each call to apply the same required-field check that build
        // uses.
        return this.buildPartial().isInitialized();
    }

    @Override
    public final ChunkInfoProtoBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        ChunkInfoProto parsedMessage = null;
        try {
            parsedMessage = (ChunkInfoProto) ChunkInfoProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Keeps the partly parsed message, so the finally block merges it into this builder
            // before the exception propagates.
            parsedMessage = (ChunkInfoProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final boolean hasMessageId() {
        return (this.bits & 0x00000001) == 0x00000001;
    }

    public final String getMessageId() {
        final Object ref = this.messageId;
        // Unlike the message getter, this decodes without storing the String back.
        return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
    }

    public final ChunkInfoProtoBuilder clearMessageId() {
        this.bits &= ~0x00000001;
        this.messageId = "";
        this.onChanged();
        return this;
    }

    public final ChunkInfoProtoBuilder setMessageId(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000001;
        this.messageId = value;
        this.onChanged();
        return this;
    }

    public final boolean hasChunkIndex() {
        return (this.bits & 0x00000002) == 0x00000002;
    }

    public final int getChunkIndex() {
        return this.chunkIndex;
    }

    public final ChunkInfoProtoBuilder clearChunkIndex() {
        this.bits &= ~0x00000002;
        this.chunkIndex = 0;
        this.onChanged();
        return this;
    }

    public final ChunkInfoProtoBuilder setChunkIndex(final int value) {
        // Setting a value marks it present even when it equals the default: setChunkIndex(0) makes
        // the index serialize as two bytes, while clearChunkIndex leaves it out.
        this.bits |= 0x00000002;
        this.chunkIndex = value;
        this.onChanged();
        return this;
    }

    public final boolean hasChunkCount() {
        return (this.bits & 0x00000004) == 0x00000004;
    }

    public final int getChunkCount() {
        return this.chunkCount;
    }

    public final ChunkInfoProtoBuilder clearChunkCount() {
        this.bits &= ~0x00000004;
        this.chunkCount = 0;
        this.onChanged();
        return this;
    }

    public final ChunkInfoProtoBuilder setChunkCount(final int value) {
        this.bits |= 0x00000004;
        this.chunkCount = value;
        this.onChanged();
        return this;
    }
}
