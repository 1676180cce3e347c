/*
 * Holds one client payload made of a required bytes field, data, and an optional embedded
 * ChunkInfoProto, chunkInfo, with presence bits 0x01 and 0x02 in bitField0. Messages come either
 * from ClientMessageProtoBuilder through the package constructor or from PARSER. PARSER reads the
 * wire form tag by tag and keeps unrecognized fields, so writeTo can emit them again. Absent
 * fields read as ByteString.EMPTY and the ChunkInfoProto default instance rather than null.
 * isInitialized and getSerializedSize cache their first result, relying on the fields not changing
 * once the message is in use.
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
 * Payload exchanged with the client; the chunk info is present only on a chunk of a split message.
 */
public final class ClientMessageProto extends GeneratedMessage {
    /**
     * Builds straight from the stream without the required-data check; parseFromStream goes
     * through parseFrom, which adds it.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ClientMessageProto(input, extensionRegistry);
        }
    };
    /**
     * Has no field present; the builder's merge compares against it by identity to skip work.
     */
    private static final ClientMessageProto DEFAULT_INSTANCE;
    int bitField0;
    ByteString data;
    ChunkInfoProto chunkInfo;
    /**
     * -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until first computed; the cached size includes unknown fields.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private ClientMessageProto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ClientMessageProto() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    ClientMessageProto(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static ClientMessageProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ClientMessageProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private ClientMessageProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set first, so a field absent from the input reads as EMPTY or the default
        // instance, never null.
        this.initFields();
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop. Each tag is (field
                // number << 3) | wire type, so 10 is field 1 with wire type 2 (length-delimited)
                // and 18 is field 2 with the same type.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        mutableBits |= 0x00000001;
                        this.data = input.readBytes();
                        break;
                    }
                    case 18: {
                        ChunkInfoProtoBuilder subBuilder = null;
                        // A second chunk info in the same input is merged over the first: fields
                        // present in the later one win, and the others keep the earlier values.
                        if ((mutableBits & 0x00000002) == 0x00000002) {
                            subBuilder = this.chunkInfo.toBuilder();
                        }
                        this.chunkInfo = (ChunkInfoProto) input.readMessage(ChunkInfoProto.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.chunkInfo);
                            this.chunkInfo = subBuilder.buildPartial();
                        }
                        mutableBits |= 0x00000002;
                        break;
                    }
                    default: {
                        // Unknown tags are kept in unknownFields; a false result from
                        // parseUnknownField (an end-group tag) also ends parsing.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message rides on the exception, so callers such as the builder's
            // stream merge can keep what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even the unfinished message carries its
            // presence bits and unknown fields.
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.clientMessageAccessorTable.ensureFieldAccessorsInitialized(ClientMessageProto.class, ClientMessageProtoBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasData() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    public final ByteString getData() {
        return this.data;
    }

    public final boolean hasChunkInfo() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    public final ChunkInfoProto getChunkInfo() {
        return this.chunkInfo;
    }

    private void initFields() {
        this.data = ByteString.EMPTY;
        this.chunkInfo = ChunkInfoProto.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // data is required: a message without it never counts as initialized, whatever the chunk
        // info holds.
        if (!this.hasData()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // Chunk info is checked only when present, because an absent one is the default instance
        // and adds no demands.
        if (this.hasChunkInfo() && !this.chunkInfo.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; writeMessage writes chunkInfo's length prefix from
        // its own serialized size.
        this.getSerializedSize();
        // Fields go out in field-number order and only when present, so an absent field costs no
        // bytes; unknown fields come last.
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeBytes(1, this.data);
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            output.writeMessage(2, this.chunkInfo);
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
            // Counts tag, length prefix and bytes: 3 bytes of data on field 1 take 1 + 1 + 3 = 5.
            size += CodedOutputStream.computeBytesSize(1, this.data);
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeMessageSize(2, this.chunkInfo);
        }
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static ClientMessageProto parseFromStream(final CodedInputStream input) throws InvalidProtocolBufferException {
        // Unlike parsePartialFrom, this also throws when the parsed message lacks data.
        return (ClientMessageProto) PARSER.parseFrom(input);
    }

    public static ClientMessageProtoBuilder newBuilder() {
        return new ClientMessageProtoBuilder();
    }

    public static ClientMessageProtoBuilder newBuilder(final ClientMessageProto prototype) {
        // Fields absent from prototype stay at the builder's defaults; a default prototype yields
        // an empty builder.
        return new ClientMessageProtoBuilder().mergeFrom(prototype);
    }

    @Override
    public final ClientMessageProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final ClientMessageProtoBuilder newBuilderForType() {
        return new ClientMessageProtoBuilder();
    }

    @Override
    protected final ClientMessageProtoBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new ClientMessageProtoBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new ClientMessageProto()).initFields();
    }
}
