/*
 * Holds one session id string as a protobuf message whose field 1 is required, and moves it to and
 * from the wire. PARSER drives the private stream constructor, which reads tags until the end and
 * records field presence in bitField0; DisconnectProtoBuilder2 fills the same package-visible
 * fields through the builder constructor. The id sits in one field that switches between String
 * and ByteString, so the getters and serializers convert lazily and keep the converted form.
 * Validity and serialized size are memoized on first call, with -1 meaning not yet computed.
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
 * Session disconnect message: the id of the session that ends.
 */
public final class DisconnectProtoBuilder extends GeneratedMessage {
    /**
     * Each parse goes through the stream constructor below, so a failed read still leaves a partly
     * filled message on the thrown exception.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new DisconnectProtoBuilder(input, extensionRegistry);
        }
    };
    /**
     * Set once in the static block with an empty session id and no presence bit; the builder's
     * merge returns early when handed this exact instance.
     */
    private static final DisconnectProtoBuilder DEFAULT_INSTANCE;
    /**
     * Bit 0x1 marks that the session id was set or read; hasSessionId, writeTo and
     * getSerializedSize all test it.
     */
    int bitField0;
    /**
     * Either a String or a ByteString; starts as the empty string from initFields.
     */
    Object sessionId;
    /**
     * -1 means not yet checked, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; a message with nothing set caches 0, which is still reused.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private DisconnectProtoBuilder(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private DisconnectProtoBuilder() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    DisconnectProtoBuilder(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static DisconnectProtoBuilder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final DisconnectProtoBuilder getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads fields until tag 0 marks the end of input or parseUnknownField returns false.
     */
    private DisconnectProtoBuilder(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited field;
                    // the raw bytes are stored and decoded only when first read, and if the field
                    // appears twice the later value wins.
                    case 10: {
                        mutableBits |= 0x00000001;
                        this.sessionId = input.readBytes();
                        break;
                    }
                    default: {
                        // Unrecognized fields are kept in the unknown-field set, and writeTo emits
                        // them after the session id.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets callers recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message has its presence
            // bits and unknown fields set.
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.sessionDisconnectAccessorTable.ensureFieldAccessorsInitialized(DisconnectProtoBuilder.class, DisconnectProtoBuilder2.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasSessionId() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    /**
     * Returns the cached String, or decodes the bytes as UTF-8; the decoded String replaces the
     * bytes only when they are valid UTF-8, so invalid input is decoded again on each call and the
     * original bytes stay in place for serializing.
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
     * The reverse conversion: encodes a String as UTF-8 once and keeps the ByteString for later
     * writes and size computations.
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

    private void initFields() {
        this.sessionId = "";
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // The session id is required; a message without its presence bit is never initialized,
        // even though its value reads as an empty string.
        if (!this.hasSessionId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Fills memoizedSerializedSize before writing, so later size queries reuse it.
        this.getSerializedSize();
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeBytes(1, this.getSessionIdBytes());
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
            // Tag byte plus length varint plus payload: a session id of "abc" adds 1 + 1 + 3 = 5
            // bytes.
            size += CodedOutputStream.computeBytesSize(1, this.getSessionIdBytes());
        }
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static DisconnectProtoBuilder parseFromStream(final CodedInputStream input) throws InvalidProtocolBufferException {
        return (DisconnectProtoBuilder) PARSER.parseFrom(input);
    }

    public static DisconnectProtoBuilder2 newBuilder() {
        return new DisconnectProtoBuilder2();
    }

    public static DisconnectProtoBuilder2 newBuilder(final DisconnectProtoBuilder prototype) {
        return new DisconnectProtoBuilder2().mergeFrom(prototype);
    }

    @Override
    public final DisconnectProtoBuilder2 toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final DisconnectProtoBuilder2 newBuilderForType() {
        return new DisconnectProtoBuilder2();
    }

    @Override
    protected final DisconnectProtoBuilder2 newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new DisconnectProtoBuilder2();
    }

    static {
        (DEFAULT_INSTANCE = new DisconnectProtoBuilder()).initFields();
    }
}
