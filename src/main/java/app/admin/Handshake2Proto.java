/*
 * Protocol buffer message that bundles a HandshakeClientMessage, an int request id, a token string
 * and a ClientInfoProto as fields 1 to 4. Instances come from one of two places:
 * Handshake2ProtoBuilder, whose buildPartial copies its fields and presence bits in through the
 * package constructor, or PARSER, which reads the wire format in the private stream constructor.
 * Each field has a bit in bitField0, and the has methods, writeTo and getSerializedSize all
 * consult it, so a field whose bit is clear is neither reported nor written. All four fields are
 * required, and isInitialized and getSerializedSize memoize their answers on the instance.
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
 * Second client handshake form: the client handshake with a request id, a token and the client details.
 */
public final class Handshake2Proto extends GeneratedMessage {
    /**
     * Every parse, including parseFromStream and the builder's stream merge, runs through the
     * stream constructor below.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Handshake2Proto(input, extensionRegistry);
        }
    };
    /**
     * Shared empty instance, built once in the static block with the initFields defaults and no
     * presence bits; the builder's mergeFrom treats it as having nothing to merge.
     */
    private static final Handshake2Proto DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 for handshake, 2 for request id, 4 for token, 8 for client info.
     */
    int bitField0;
    HandshakeClientMessage handshake;
    int requestId;
    /**
     * Holds either a String or the ByteString read off the wire; getToken and getTokenBytes swap
     * it for the other form on first use.
     */
    Object token;
    ClientInfoProto clientInfo;
    /**
     * -1 means not yet checked; otherwise 1 means initialized and 0 means not.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs, and the stored value is returned from then on
     * without recomputing.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    /**
     * Used by buildPartial, which fills in the fields and presence bits after this returns; the
     * unknown fields come from the builder.
     */
    private Handshake2Proto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private Handshake2Proto() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    Handshake2Proto(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static Handshake2Proto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Handshake2Proto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or an end-group tag, overwriting the initFields
     * defaults as fields arrive. A protobuf tag is the field number shifted left by three and ORed
     * with the wire type. So 10 is field 1 as a length-delimited message, 16 is field 2 as a
     * varint, 26 is field 3 as bytes and 34 is field 4 as a message.
     */
    private Handshake2Proto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.initFields();
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        HandshakeClientMessageBuilder subBuilder = null;
                        // A second occurrence of field 1 in the same input is merged into the
                        // first instead of replacing it, the usual protobuf rule for singular
                        // message fields.
                        if ((mutableBits & 0x00000001) == 0x00000001) {
                            subBuilder = this.handshake.toBuilder();
                        }
                        this.handshake = (HandshakeClientMessage) input.readMessage(HandshakeClientMessage.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.handshake);
                            this.handshake = subBuilder.buildPartial();
                        }
                        mutableBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        mutableBits |= 0x00000002;
                        this.requestId = input.readInt32();
                        break;
                    }
                    case 26: {
                        mutableBits |= 0x00000004;
                        // Stored as raw bytes; UTF-8 decoding is left to getToken.
                        this.token = input.readBytes();
                        break;
                    }
                    case 34: {
                        ClientInfoProtoBuilder subBuilder = null;
                        // A repeated field 4 is merged into the earlier value in the same way as
                        // the handshake above.
                        if ((mutableBits & 0x00000008) == 0x00000008) {
                            subBuilder = this.clientInfo.toBuilder();
                        }
                        this.clientInfo = (ClientInfoProto) input.readMessage(ClientInfoProto.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.clientInfo);
                            this.clientInfo = subBuilder.buildPartial();
                        }
                        mutableBits |= 0x00000008;
                        break;
                    }
                    default: {
                        // Fields with other numbers are kept in unknownFields so that writeTo
                        // writes them back out; a false return means an end-group tag, which ends
                        // this message.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets a caller recover the fields read before the failure, as
            // Handshake2ProtoBuilder.mergeFrom does.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so an unfinished message still reports which fields arrived.
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.handshake2AccessorTable.ensureFieldAccessorsInitialized(Handshake2Proto.class, Handshake2ProtoBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasHandshake() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    public final HandshakeClientMessage getHandshake() {
        return this.handshake;
    }

    public final boolean hasRequestId() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    public final int getRequestId() {
        return this.requestId;
    }

    public final boolean hasToken() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }

    /**
     * If the bytes are valid UTF-8, the decoded String replaces them and later calls skip
     * decoding. Otherwise the bytes stay, and each call decodes them again.
     */
    public final String getToken() {
        final Object ref = this.token;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.token = s;
        }
        return s;
    }

    /**
     * Encodes a String token once and caches the ByteString, so writeTo and getSerializedSize,
     * which both call this, encode it only the first time.
     */
    private ByteString getTokenBytes() {
        final Object ref = this.token;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.token = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasClientInfo() {
        return (this.bitField0 & 0x00000008) == 0x00000008;
    }

    public final ClientInfoProto getClientInfo() {
        return this.clientInfo;
    }

    /**
     * Values seen before a field is set: the default sub-messages, 0 and an empty token.
     */
    private void initFields() {
        this.handshake = HandshakeClientMessage.getDefaultInstance();
        this.requestId = 0;
        this.token = "";
        this.clientInfo = ClientInfoProto.getDefaultInstance();
    }

    /**
     * All four fields must be present, and the handshake and client info must themselves be
     * initialized; for example, a message parsed without field 2 answers false.
     */
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!this.hasHandshake()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasRequestId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasToken()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasClientInfo()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasHandshake() && !this.handshake.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasClientInfo() && !this.clientInfo.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Computing and caching the sizes first means the length prefixes written for the nested
        // messages use memoized values.
        this.getSerializedSize();
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeMessage(1, this.handshake);
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            output.writeInt32(2, this.requestId);
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            output.writeBytes(3, this.getTokenBytes());
        }
        if ((this.bitField0 & 0x00000008) == 0x00000008) {
            output.writeMessage(4, this.clientInfo);
        }
        // Unknown fields kept from parsing are written after the known ones.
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
            size += CodedOutputStream.computeMessageSize(1, this.handshake);
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeInt32Size(2, this.requestId);
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeBytesSize(3, this.getTokenBytes());
        }
        if ((this.bitField0 & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeMessageSize(4, this.clientInfo);
        }
        // For example, request id 5 alone costs 2 bytes: one tag byte and one varint byte.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static Handshake2Proto parseFromStream(final CodedInputStream input) throws InvalidProtocolBufferException {
        return (Handshake2Proto) PARSER.parseFrom(input);
    }

    public static Handshake2ProtoBuilder newBuilder() {
        return new Handshake2ProtoBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype in, so toBuilder gives a builder
     * holding this message's set fields.
     */
    public static Handshake2ProtoBuilder newBuilder(final Handshake2Proto prototype) {
        return new Handshake2ProtoBuilder().mergeFrom(prototype);
    }

    @Override
    public final Handshake2ProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final Handshake2ProtoBuilder newBuilderForType() {
        return new Handshake2ProtoBuilder();
    }

    @Override
    protected final Handshake2ProtoBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new Handshake2ProtoBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new Handshake2Proto()).initFields();
    }
}
