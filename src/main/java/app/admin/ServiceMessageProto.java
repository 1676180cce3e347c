/*
 * Immutable protobuf message with three fields: an int32 session number as field 1, a bytes
 * payload as field 2 and a nested ChunkInfoProto as field 3. Instances come from the
 * stream-parsing constructor behind PARSER, from ServiceMessageProtoBuilder through the
 * package-level constructor, or from the static default instance. bitField0 records which fields
 * were present, and isInitialized, writeTo and getSerializedSize all read it, so an unset field is
 * neither counted as valid nor written. Validity and encoded size are each computed once and then
 * memoized in per-instance fields.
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
 * Payload addressed to one session; the chunk info is present only on a chunk of a split message.
 */
public final class ServiceMessageProto extends GeneratedMessage {
    /**
     * Entry point for wire parsing. parsePartialFrom builds the message through the stream
     * constructor and does not enforce required fields.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ServiceMessageProto(input, extensionRegistry);
        }
    };
    private static final ServiceMessageProto DEFAULT_INSTANCE;
    /**
     * Presence flags: 0x01 for the session number, 0x02 for the message and 0x04 for the chunk
     * info. A field whose flag is clear keeps its default value.
     */
    int bitField0;
    int sessionNo;
    ByteString message;
    ChunkInfoProto chunkInfo;
    /**
     * -1 means not yet checked, 0 means invalid and 1 means valid.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs; after that the cached byte count is returned.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private ServiceMessageProto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ServiceMessageProto() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    ServiceMessageProto(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static ServiceMessageProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ServiceMessageProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private ServiceMessageProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set first, so any field absent from the input reads as 0, empty bytes or
        // the default chunk info.
        this.initFields();
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs the field number and the wire type as number << 3 | type. So 8 is
                // field 1 as a varint, and 18 and 26 are fields 2 and 3, both length-delimited. A
                // tag of 0 means the input has ended.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        mutableBits |= 0x00000001;
                        this.sessionNo = input.readInt32();
                        break;
                    }
                    case 18: {
                        mutableBits |= 0x00000002;
                        this.message = input.readBytes();
                        break;
                    }
                    case 26: {
                        ChunkInfoProtoBuilder subBuilder = null;
                        // If chunk info already appeared earlier in the same input, the new
                        // occurrence is merged into the earlier one instead of replacing it.
                        if ((mutableBits & 0x00000004) == 0x00000004) {
                            subBuilder = this.chunkInfo.toBuilder();
                        }
                        this.chunkInfo = (ChunkInfoProto) input.readMessage(ChunkInfoProto.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.chunkInfo);
                            this.chunkInfo = subBuilder.buildPartial();
                        }
                        mutableBits |= 0x00000004;
                        break;
                    }
                    default: {
                        // Unrecognized tags are kept in the unknown-field set so they are written
                        // back on serialization. A false return also ends the loop.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so that callers see a single exception type, with the
            // partial message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so an unfinished message attached to an
            // exception still has consistent presence bits and unknown fields.
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.serviceMessageAccessorTable.ensureFieldAccessorsInitialized(ServiceMessageProto.class, ServiceMessageProtoBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasSessionNo() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    public final int getSessionNo() {
        return this.sessionNo;
    }

    public final boolean hasMessage() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    public final ByteString getMessage() {
        return this.message;
    }

    public final boolean hasChunkInfo() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }

    public final ChunkInfoProto getChunkInfo() {
        return this.chunkInfo;
    }

    private void initFields() {
        this.sessionNo = 0;
        this.message = ByteString.EMPTY;
        this.chunkInfo = ChunkInfoProto.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // The session number and the message are required. Chunk info is optional, but when
        // present it must itself be valid.
        if (!this.hasSessionNo()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasMessage()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasChunkInfo() && !this.chunkInfo.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the memoized size before writing. Fields are then written in field-number order,
        // each one only if its presence bit is set.
        this.getSerializedSize();
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeInt32(1, this.sessionNo);
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            output.writeBytes(2, this.message);
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            output.writeMessage(3, this.chunkInfo);
        }
        // Unknown fields kept from parsing are written back after the known ones.
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // Returns the cached count when there is one. Example: session 5 plus a 3-byte message,
        // with no chunk info, gives (1 tag + 1 varint) + (1 tag + 1 length + 3) = 7 bytes.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeInt32Size(1, this.sessionNo);
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, this.message);
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeMessageSize(3, this.chunkInfo);
        }
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static ServiceMessageProto parseFromStream(final CodedInputStream input) throws InvalidProtocolBufferException {
        // Unlike parsePartialFrom, parseFrom rejects a message that is missing required fields.
        return (ServiceMessageProto) PARSER.parseFrom(input);
    }

    public static ServiceMessageProtoBuilder newBuilder() {
        return new ServiceMessageProtoBuilder();
    }

    public static ServiceMessageProtoBuilder newBuilder(final ServiceMessageProto prototype) {
        // Starts from a blank builder and merges the prototype's set fields into it, so the
        // builder's presence bits match the prototype's.
        return new ServiceMessageProtoBuilder().mergeFrom(prototype);
    }

    @Override
    public final ServiceMessageProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final ServiceMessageProtoBuilder newBuilderForType() {
        return new ServiceMessageProtoBuilder();
    }

    @Override
    protected final ServiceMessageProtoBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new ServiceMessageProtoBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new ServiceMessageProto()).initFields();
    }
}
