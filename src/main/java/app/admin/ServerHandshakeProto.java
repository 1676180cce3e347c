/*
 * Reads and writes the server handshake as an immutable protobuf message with three optional
 * fields: the session id (field 1), the disconnect details (field 2) and the UTC offset (field 3).
 * Bytes come in through PARSER, which runs the stream constructor, and go out through writeTo,
 * which writes only the fields whose presence bit in bitField0 is set. ServerHandshakeProtoBuilder
 * fills the package-level fields and bitField0 directly in buildPartial. The encoded size and the
 * isInitialized answer are memoized per instance, so its values stay fixed once it is built or
 * parsed.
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
 * Server handshake: the session id, an optional disconnect, and the server UTC offset in milliseconds.
 */
public final class ServerHandshakeProto extends GeneratedMessage {
    /**
     * parsePartialFrom hands back the message even when the session id or the UTC offset is
     * missing; the required-field check happens only in the callers that ask for it.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ServerHandshakeProto(input, extensionRegistry);
        }
    };
    /**
     * Built in the static block with no presence bits set, so every has method returns false on
     * it, isInitialized returns false, and the builder's mergeFrom skips it by identity.
     */
    private static final ServerHandshakeProto DEFAULT_INSTANCE;
    /**
     * Presence bits: 0x1 session id, 0x2 disconnect info, 0x4 UTC offset; set by the stream
     * constructor or copied from the builder.
     */
    int bitField0;
    /**
     * Holds either a String or a ByteString; getSessionId and getSessionIdBytes each store the
     * form they produce, so a repeat call skips the conversion.
     */
    Object sessionId;
    DisconnectProto disconnectInfo;
    int utcOffset;
    /**
     * -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private ServerHandshakeProto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ServerHandshakeProto() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    ServerHandshakeProto(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static ServerHandshakeProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ServerHandshakeProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private ServerHandshakeProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults come first, so a field missing from the input reads as the empty string, the
        // default disconnect message or 0.
        this.initFields();
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three plus the wire type: 10 is field
                // 1 length-delimited, 18 field 2 length-delimited, 24 field 3 varint, and 0 marks
                // the end of input.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        mutableBits |= 0x00000001;
                        this.sessionId = input.readBytes();
                        break;
                    }
                    case 18: {
                        DisconnectProto.Builder subBuilder = null;
                        // A second field 2 in the same input is merged into the first one field by
                        // field instead of replacing it.
                        if ((mutableBits & 0x00000002) == 0x00000002) {
                            subBuilder = this.disconnectInfo.toBuilder();
                        }
                        this.disconnectInfo = (DisconnectProto) input.readMessage(DisconnectProto.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.disconnectInfo);
                            this.disconnectInfo = subBuilder.buildPartial();
                        }
                        // The bit is set after the read, so the check above only sees earlier
                        // occurrences.
                        mutableBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        mutableBits |= 0x00000004;
                        this.utcOffset = input.readInt32();
                        break;
                    }
                    default: {
                        // Unrecognised fields are kept in unknownFields and written back by
                        // writeTo; parseUnknownField returns false on an end-group tag, which
                        // stops the loop.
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
            // Runs on success and on failure, so an unfinished message attached to an exception
            // still has the presence bits and unknown fields read before the error.
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.serverHandshakeAccessorTable.ensureFieldAccessorsInitialized(ServerHandshakeProto.class, ServerHandshakeProtoBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasSessionId() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    /**
     * The decoded String is cached only when the bytes are valid UTF-8, so invalid bytes are
     * decoded again on every call and stay available unchanged to writeTo.
     */
    public final String getSessionId() {
        final Object ref = this.sessionId;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.sessionId = s;
        }
        return s;
    }

    /**
     * Encodes a String session id to UTF-8 once and keeps the bytes for the size computation and
     * writeTo.
     */
    private ByteString getSessionIdBytes() {
        final Object ref = this.sessionId;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.sessionId = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasDisconnectInfo() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    public final DisconnectProto getDisconnectInfo() {
        return this.disconnectInfo;
    }

    public final boolean hasUtcOffset() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }

    public final int getUtcOffset() {
        return this.utcOffset;
    }

    private void initFields() {
        this.sessionId = "";
        this.disconnectInfo = DisconnectProto.getDefaultInstance();
        this.utcOffset = 0;
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Both the session id and the UTC offset are required; a present disconnect message must
        // itself be initialized, an absent one passes.
        if (!this.hasSessionId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasUtcOffset()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasDisconnectInfo() && !this.disconnectInfo.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Memoizes the size first, the disconnect message's included, before writeMessage asks for
        // its length prefix.
        this.getSerializedSize();
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeBytes(1, this.getSessionIdBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            output.writeMessage(2, this.disconnectInfo);
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            output.writeInt32(3, this.utcOffset);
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
            size += CodedOutputStream.computeBytesSize(1, this.getSessionIdBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeMessageSize(2, this.disconnectInfo);
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            // An int32 costs one tag byte plus its varint: an offset of 3600000 needs four varint
            // bytes, five in all, while -3600000 is sign-extended to ten varint bytes, eleven in
            // all.
            size += CodedOutputStream.computeInt32Size(3, this.utcOffset);
        }
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Goes through AbstractParser.parseFrom, which throws InvalidProtocolBufferException when
     * isInitialized is false as well as on malformed input.
     */
    public static ServerHandshakeProto parseFromStream(final CodedInputStream input) throws InvalidProtocolBufferException {
        return (ServerHandshakeProto) PARSER.parseFrom(input);
    }

    public static ServerHandshakeProtoBuilder newBuilder() {
        return new ServerHandshakeProtoBuilder();
    }

    /**
     * Copies only the prototype's present fields into a fresh builder; toBuilder comes through
     * here.
     */
    public static ServerHandshakeProtoBuilder newBuilder(final ServerHandshakeProto prototype) {
        return new ServerHandshakeProtoBuilder().mergeFrom(prototype);
    }

    @Override
    public final ServerHandshakeProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final ServerHandshakeProtoBuilder newBuilderForType() {
        return new ServerHandshakeProtoBuilder();
    }

    @Override
    protected final ServerHandshakeProtoBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new ServerHandshakeProtoBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new ServerHandshakeProto()).initFields();
    }
}
