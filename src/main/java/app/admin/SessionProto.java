/*
 * Protobuf message with two length-delimited string fields, name (field 1) and token (field 2),
 * both required for isInitialized. The stream constructor reads wire data, the builder constructor
 * wraps a GeneratedMessage.Builder, and the static default instance has empty strings with neither
 * presence bit set. Each string field holds either a String or a ByteString and is switched lazily
 * to whichever form is asked for, while bitField0 records which fields were present and the
 * memoized values cache validity and encoded size.
 */
package app.admin;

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

public final class SessionProto extends GeneratedMessage implements LabeledMessageOrBuilder
{
    public static Parser PARSER;
    private static final SessionProto DEFAULT_INSTANCE;
    /**
     * Bit 0x1 marks name as present and 0x2 marks token; the has methods, writeTo and
     * getSerializedSize look only at these bits, not at the field values.
     */
    int bitField0;
    /**
     * Holds a String or a ByteString; the getters convert between them and cache the result in
     * place.
     */
    Object name;
    Object token;
    /**
     * -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs, then the cached byte count.
     */
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private SessionProto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private SessionProto() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static SessionProto getDefaultInstance() {
        return SessionProto.DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private SessionProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set first so a field absent from the input reads as an empty string.
        this.initFields();
        int mutable_bitField0_ = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                // A tag is the field number shifted left three bits plus the wire type; wire type
                // 2 is length-delimited, so field 1 is 10 and field 2 is 18, and 0 means the input
                // has ended.
                switch (tag) {
                    case 0: {
                        done = true;
                        continue;
                    }
                    default: {
                        // Unknown tags are kept in unknownFields so they are written out again; a
                        // false return, as for an end-group tag, stops the loop.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            continue;
                        }
                        continue;
                    }
                    case 10: {
                        mutable_bitField0_ |= 0x1;
                        // A repeated field number overwrites the earlier value, so the last one
                        // read wins.
                        this.name = input.readBytes();
                        continue;
                    }
                    case 18: {
                        mutable_bitField0_ |= 0x2;
                        this.token = input.readBytes();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs before the exception leaves the constructor, so the unfinished message attached
            // above already has its presence bits and unknown fields.
            this.bitField0 = mutable_bitField0_;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.sessionProtoAccessorTable.ensureFieldAccessorsInitialized(SessionProto.class, SessionProtoBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return SessionProto.PARSER;
    }

    public final boolean hasName() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    public final String getName() {
        final Object ref;
        if ((ref = this.name) instanceof String) {
            return (String)ref;
        }
        final ByteString bs;
        final String string = (bs = (ByteString)ref).toStringUtf8();
        // The decoded String replaces the bytes only when they are valid UTF-8; otherwise the
        // original bytes stay and are written back unchanged.
        if (bs.isValidUtf8()) {
            this.name = string;
        }
        return string;
    }

    private ByteString getNameBytes() {
        final Object ref;
        if ((ref = this.name) instanceof String) {
            // Caches the UTF-8 encoding so repeated writes and size computations encode only once.
            final ByteString bs = ByteString.copyFromUtf8((String)ref);
            this.name = bs;
            return bs;
        }
        return (ByteString)ref;
    }

    public final boolean hasToken() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    /**
     * Same lazy String and ByteString caching as getName.
     */
    public final String getToken() {
        final Object ref;
        if ((ref = this.token) instanceof String) {
            return (String)ref;
        }
        final ByteString bs;
        final String string = (bs = (ByteString)ref).toStringUtf8();
        if (bs.isValidUtf8()) {
            this.token = string;
        }
        return string;
    }

    private ByteString getTokenBytes() {
        final Object ref;
        if ((ref = this.token) instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String)ref);
            this.token = bs;
            return bs;
        }
        return (ByteString)ref;
    }

    private void initFields() {
        this.name = "";
        this.token = "";
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // A missing required field makes the message uninitialized; the answer is stored in
        // memoizedIsInitialized for later calls.
        if (!this.hasName()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasToken()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Computes and caches the size first, which also turns each present string field into its
        // ByteString form before writing.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            output.writeBytes(1, this.getNameBytes());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.writeBytes(2, this.getTokenBytes());
        }
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int size = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            // Each present field costs one tag byte, a varint length and the UTF-8 bytes, e.g.
            // name "abc" adds 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeBytesSize(1, this.getNameBytes());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            size += CodedOutputStream.computeBytesSize(2, this.getTokenBytes());
        }
        // Unknown fields read during parsing count toward the size and are written after the known
        // ones, so data this class does not recognise survives a round trip.
        return this.memoizedSerializedSize = size + this.getUnknownFields().getSerializedSize();
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Delegates to GeneratedMessage, so Java serialization writes the protobuf bytes rather
        // than these fields.
        return super.writeReplace();
    }

    public static SessionProtoBuilder newBuilder() {
        return SessionProtoBuilder.create();
    }

    private SessionProtoBuilder toBuilderInternal() {
        // A new builder merged from this message, so changes made through it do not touch this
        // instance.
        return SessionProtoBuilder.create().mergeFrom(this);
    }

    @Override
    protected final Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        return new SessionProtoBuilder(parent, (byte)0);
    }

    @Override
    public final Message.Builder toBuilder() {
        return this.toBuilderInternal();
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return SessionProtoBuilder.create();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return SessionProto.DEFAULT_INSTANCE;
    }

    // Package-level access to the private constructors.
    SessionProto(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final byte b) throws InvalidProtocolBufferException {
        // The trailing byte only selects this package-visible overload and is otherwise ignored.
        this(codedInputStream, extensionRegistryLite);
    }

    SessionProto(final GeneratedMessage.Builder builder, final byte b) {
        this(builder);
    }

    static {
        // The default instance gets empty strings from initFields while its presence bits stay
        // clear, so hasName and hasToken are false on it.
        SessionProto.PARSER = new SessionProtoParser();
        (DEFAULT_INSTANCE = new SessionProto()).initFields();
    }
}
