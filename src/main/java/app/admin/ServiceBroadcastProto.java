/*
 * Reads and writes, as an immutable protobuf message, a list of session numbers (field 1), a
 * required byte payload (field 2) and an optional chunk-info message (field 3). PARSER runs the
 * stream constructor, which accepts the session numbers one per tag or packed and freezes them
 * into an unmodifiable list; writeTo always writes one tag per number. Presence of the payload and
 * chunk info is kept in bitField0, while the session list has no bit and is just empty when
 * absent. Encoded size and the isInitialized answer are memoized per instance.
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
 * Payload sent to a list of sessions; the chunk info is present only on a chunk of a split message.
 */
public final class ServiceBroadcastProto extends GeneratedMessage {
    /**
     * Returns messages even without the payload; only callers going through parseFrom, such as
     * parseFromStream, reject those.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ServiceBroadcastProto(input, extensionRegistry);
        }
    };
    /**
     * Built in the static block with no bits set, so hasData is false and the default instance
     * itself fails isInitialized.
     */
    private static final ServiceBroadcastProto DEFAULT_INSTANCE;
    /**
     * 0x2 payload, 0x4 chunk info; 0x1 is not used, as the repeated field has no presence bit.
     */
    int bitField0;
    /**
     * Unmodifiable once parsed; the empty list from initFields when no session numbers were read.
     */
    java.util.List<Integer> sessionNos;
    ByteString data;
    ChunkInfoProto chunkInfo;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private ServiceBroadcastProto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ServiceBroadcastProto() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    ServiceBroadcastProto(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static ServiceBroadcastProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ServiceBroadcastProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private ServiceBroadcastProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.initFields();
        int mutableBits = 0;
        // Numbers are gathered locally and published only in the finally block, so even a failed
        // parse leaves an unmodifiable list on the unfinished message.
        final java.util.List<Integer> sessionNosList = new java.util.ArrayList<>();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 as a single varint, tag 10 the same field as one
                    // length-delimited run of varints; both append to the same list in input
                    // order.
                    case 8: {
                        sessionNosList.add(input.readInt32());
                        break;
                    }
                    case 10: {
                        // packed form
                        final int limit = input.pushLimit(input.readRawVarint32());
                        while (input.getBytesUntilLimit() > 0) {
                            sessionNosList.add(input.readInt32());
                        }
                        input.popLimit(limit);
                        break;
                    }
                    case 18: {
                        mutableBits |= 0x00000002;
                        this.data = input.readBytes();
                        break;
                    }
                    // Tag 26 is field 3; a second occurrence merges into the chunk info read
                    // earlier instead of replacing it.
                    case 26: {
                        ChunkInfoProtoBuilder subBuilder = null;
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
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the unfinished message attached to the exception has its
            // list, bits and unknown fields in place.
            this.sessionNos = java.util.Collections.unmodifiableList(sessionNosList);
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.serviceBroadcastAccessorTable.ensureFieldAccessorsInitialized(ServiceBroadcastProto.class, ServiceBroadcastProtoBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final java.util.List<Integer> getSessionNosList() {
        return this.sessionNos;
    }

    public final int getSessionNosCount() {
        return this.sessionNos.size();
    }

    public final int getSessionNos(final int index) {
        // Unboxes the stored Integer; an index outside 0 to count minus 1 throws
        // IndexOutOfBoundsException.
        return this.sessionNos.get(index);
    }

    public final boolean hasData() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    public final ByteString getData() {
        return this.data;
    }

    public final boolean hasChunkInfo() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }

    public final ChunkInfoProto getChunkInfo() {
        return this.chunkInfo;
    }

    private void initFields() {
        // Defaults for absent fields; used before parsing and once for the default instance.
        this.sessionNos = java.util.Collections.emptyList();
        this.data = ByteString.EMPTY;
        this.chunkInfo = ChunkInfoProto.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Only the payload is required; an empty session list passes, and a chunk info is checked
        // only when present.
        if (!this.hasData()) {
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
        // Memoizes the size, chunk info's included, before writeMessage needs its length prefix.
        this.getSerializedSize();
        // Written unpacked, one tag per number, which the tag 8 branch of the stream constructor
        // reads back.
        for (int i = 0; i < this.sessionNos.size(); i++) {
            output.writeInt32(1, this.sessionNos.get(i));
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            output.writeBytes(2, this.data);
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            output.writeMessage(3, this.chunkInfo);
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
        for (int i = 0; i < this.sessionNos.size(); i++) {
            // Each number costs a tag byte plus its varint: the list 5, 300 takes 1 + 1 and 1 + 2,
            // 5 bytes in all; a negative number takes 11.
            size += CodedOutputStream.computeInt32Size(1, this.sessionNos.get(i));
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            // The payload costs its tag, a varint length prefix and the bytes: 200 bytes take 1 +
            // 2 + 200 = 203.
            size += CodedOutputStream.computeBytesSize(2, this.data);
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

    public static ServiceBroadcastProto parseFromStream(final CodedInputStream input) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when the payload is missing as well as on
        // malformed input.
        return (ServiceBroadcastProto) PARSER.parseFrom(input);
    }

    public static ServiceBroadcastProtoBuilder newBuilder() {
        return new ServiceBroadcastProtoBuilder();
    }

    public static ServiceBroadcastProtoBuilder newBuilder(final ServiceBroadcastProto prototype) {
        // Copies the prototype's present fields into a new builder; toBuilder comes through here.
        return new ServiceBroadcastProtoBuilder().mergeFrom(prototype);
    }

    @Override
    public final ServiceBroadcastProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final ServiceBroadcastProtoBuilder newBuilderForType() {
        return new ServiceBroadcastProtoBuilder();
    }

    @Override
    protected final ServiceBroadcastProtoBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new ServiceBroadcastProtoBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new ServiceBroadcastProto()).initFields();
    }
}
