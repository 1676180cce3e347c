/*
 * Protobuf message with three required fields: a UTF-8 message id (field 1), and the chunk index
 * (field 2) and chunk count (field 3) as int32 values. Instances come either from PARSER, which
 * reads the wire format in the private streaming constructor, or from ChunkInfoProtoBuilder, which
 * fills the package-visible fields through the builder constructor. Each field's presence is one
 * bit of bitField0, and only fields whose bit is set are sized and written. The serialized size
 * and the initialization result are computed once and memoized.
 */
package app.admin;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Position of one chunk in a split message. Its builder also has the getters and clearers that
 * protobuf reflection (equals, hashCode, toString) looks up.
 */
public final class ChunkInfoProto extends GeneratedMessage {
    /**
     * Both this parser and the builder's stream mergeFrom build the message in the streaming
     * constructor below.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ChunkInfoProto(input, extensionRegistry);
        }
    };
    private static final ChunkInfoProto DEFAULT_INSTANCE;
    /**
     * Presence bits: 0x1 is the message id, 0x2 the chunk index and 0x4 the chunk count, so 0x6
     * means index and count were set but no id.
     */
    int bitField0;
    /**
     * Holds either a String or a ByteString, and the getters convert between the two and store the
     * result in place.
     */
    Object messageId;
    int chunkIndex;
    int chunkCount;
    /**
     * Starts at -1 for not yet computed, then holds 0 for false or 1 for true.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private ChunkInfoProto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ChunkInfoProto() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    ChunkInfoProto(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static ChunkInfoProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ChunkInfoProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private ChunkInfoProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults come first, so a field absent from the input reads as the empty string or zero.
        this.initFields();
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three plus the wire type: 10 is field
                // 1 length-delimited, 16 is field 2 as a varint, 24 is field 3 as a varint, and
                // readTag returns 0 at end of input.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        mutableBits |= 0x00000001;
                        this.messageId = input.readBytes();
                        break;
                    }
                    case 16: {
                        mutableBits |= 0x00000002;
                        this.chunkIndex = input.readInt32();
                        break;
                    }
                    case 24: {
                        mutableBits |= 0x00000004;
                        this.chunkCount = input.readInt32();
                        break;
                    }
                    default: {
                        // Unrecognised tags are kept in unknownFields so they survive
                        // reserialization, and a false return, from an end-group tag, stops the
                        // loop.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so the builder's stream
            // mergeFrom can still merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so an unfinished message carries the presence
            // bits and unknown fields gathered so far.
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.chunkInfoAccessorTable.ensureFieldAccessorsInitialized(ChunkInfoProto.class, ChunkInfoProtoBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasMessageId() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    public final String getMessageId() {
        final Object ref = this.messageId;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Not a String, so the field still holds the bytes read from the wire.
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        // The decoded String replaces the bytes only when they are valid UTF-8; otherwise the raw
        // bytes stay, so writeTo reproduces them exactly.
        if (bs.isValidUtf8()) {
            this.messageId = s;
        }
        return s;
    }

    private ByteString getMessageIdBytes() {
        final Object ref = this.messageId;
        if (ref instanceof String) {
            // Encodes once and stores the ByteString, so repeated sizing and writing do not encode
            // the string again.
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.messageId = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasChunkIndex() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    public final int getChunkIndex() {
        return this.chunkIndex;
    }

    public final boolean hasChunkCount() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }

    public final int getChunkCount() {
        return this.chunkCount;
    }

    private void initFields() {
        this.messageId = "";
        this.chunkIndex = 0;
        this.chunkCount = 0;
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // All three fields are required, so missing any one makes the message uninitialized; the
        // default instance, with no bits set, is never initialized.
        if (!this.hasMessageId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasChunkIndex()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasChunkCount()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Computing the size first also turns the message id into its stored ByteString, so the
        // write below reuses those bytes.
        this.getSerializedSize();
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeBytes(1, this.getMessageIdBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            output.writeInt32(2, this.chunkIndex);
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            output.writeInt32(3, this.chunkCount);
        }
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            // Tag, length prefix and bytes: an id of "abc" costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeBytesSize(1, this.getMessageIdBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            // An int32 varint: index 300 costs 1 tag byte plus 2 value bytes, while a negative
            // index is sign-extended to 10 value bytes.
            size += CodedOutputStream.computeInt32Size(2, this.chunkIndex);
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeInt32Size(3, this.chunkCount);
        }
        // Unknown fields kept from parsing are counted here, and writeTo writes them after the
        // known ones.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static ChunkInfoProtoBuilder newBuilder() {
        return new ChunkInfoProtoBuilder();
    }

    public static ChunkInfoProtoBuilder newBuilder(final ChunkInfoProto prototype) {
        return new ChunkInfoProtoBuilder().mergeFrom(prototype);
    }

    @Override
    public final ChunkInfoProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final ChunkInfoProtoBuilder newBuilderForType() {
        return new ChunkInfoProtoBuilder();
    }

    @Override
    protected final ChunkInfoProtoBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new ChunkInfoProtoBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new ChunkInfoProto()).initFields();
    }
}
