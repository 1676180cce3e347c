/*
 * Represents a four-field protocol buffer message (a sequence number, a name, a send time and a
 * time zone id), all four required. The stream constructor, reached through PARSER, reads the
 * fields and records a presence bit for each; isInitialized fails unless all four bits are set,
 * and writeTo emits only fields whose bits are on. The two text fields are held as either a String
 * or a ByteString and switched lazily: getName and getTimeZoneId move them toward String, while
 * the private byte accessors move them toward ByteString for sizing and writing. Validity and size
 * are memoized once computed, so fields must not change after construction.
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
 * Heartbeat: sequence number, sender name, send time and the sender time zone.
 */
public final class SessionEventProto extends GeneratedMessage {
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new SessionEventProto(input, extensionRegistry);
        }
    };
    private static final SessionEventProto DEFAULT_INSTANCE;
    /**
     * Presence bits: 0x1 sequence, 0x2 name, 0x4 sentTime, 0x8 timeZoneId.
     */
    int bitField0;
    long sequence;
    /**
     * Holds a ByteString right after parsing, or a String once decoded or set from defaults; the
     * accessors below convert between the two and store the result.
     */
    Object name;
    long sentTime;
    /**
     * Same dual String or ByteString form as name.
     */
    Object timeZoneId;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private SessionEventProto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private SessionEventProto() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    SessionEventProto(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static SessionEventProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final SessionEventProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private SessionEventProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults make absent text fields read as the empty string and absent numbers as 0.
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
                    // Tag 8 is field 1 as a varint (1 << 3 | 0), read as a signed 64-bit value.
                    case 8: {
                        mutableBits |= 0x00000001;
                        this.sequence = input.readInt64();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2); the raw bytes stay
                    // undecoded until getName is called, so invalid UTF-8 does not fail the parse.
                    case 18: {
                        mutableBits |= 0x00000002;
                        this.name = input.readBytes();
                        break;
                    }
                    // Tag 24 is field 3 as a varint (3 << 3 | 0).
                    case 24: {
                        mutableBits |= 0x00000004;
                        this.sentTime = input.readInt64();
                        break;
                    }
                    // Tag 34 is field 4, length-delimited (4 << 3 | 2), kept as raw bytes like the
                    // name.
                    case 34: {
                        mutableBits |= 0x00000008;
                        this.timeZoneId = input.readBytes();
                        break;
                    }
                    default: {
                        // Unknown fields are retained for re-serialization; a false return marks
                        // an end-group tag and stops reading.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches what was read so far; the finally block has already stored its bits and
            // unknown fields by the time the caller sees it.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit, so even an unfinished message has its presence bits set and its
            // unknown fields built.
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.sessionEventAccessorTable.ensureFieldAccessorsInitialized(SessionEventProto.class, SessionEventProtoBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasSequence() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    public final long getSequence() {
        return this.sequence;
    }

    public final boolean hasName() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    public final String getName() {
        final Object ref = this.name;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Decodes the bytes on first use. The String is stored only when the bytes are valid
        // UTF-8; otherwise each call decodes again with replacement characters, and the original
        // bytes stay in place for writing back unchanged.
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name = s;
        }
        return s;
    }

    /**
     * Encodes a String once and stores the ByteString, so repeated size and write calls skip
     * re-encoding; the next getName call then decodes it again.
     */
    private ByteString getNameBytes() {
        final Object ref = this.name;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.name = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasSentTime() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }

    public final long getSentTime() {
        return this.sentTime;
    }

    public final boolean hasTimeZoneId() {
        return (this.bitField0 & 0x00000008) == 0x00000008;
    }

    public final String getTimeZoneId() {
        final Object ref = this.timeZoneId;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Same lazy decode and conditional caching as getName.
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.timeZoneId = s;
        }
        return s;
    }

    /**
     * Counterpart of getNameBytes for the time zone id.
     */
    private ByteString getTimeZoneIdBytes() {
        final Object ref = this.timeZoneId;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.timeZoneId = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    private void initFields() {
        this.sequence = 0L;
        this.name = "";
        this.sentTime = 0L;
        this.timeZoneId = "";
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Each of the four fields is required; the first missing one decides, and the false result
        // is memoized.
        if (!this.hasSequence()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasName()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasSentTime()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasTimeZoneId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Filling the memoized size first also converts both text fields to bytes, so the writes
        // below reuse those ByteStrings.
        this.getSerializedSize();
        // Fields go out in field-number order, each only when its presence bit is set; a set field
        // equal to its default is still written.
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeInt64(1, this.sequence);
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            output.writeBytes(2, this.getNameBytes());
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            output.writeInt64(3, this.sentTime);
        }
        if ((this.bitField0 & 0x00000008) == 0x00000008) {
            output.writeBytes(4, this.getTimeZoneIdBytes());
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
            // Example: sequence 5 takes one tag byte plus one varint byte, 2 in all; any negative
            // value takes ten varint bytes, 11 in all.
            size += CodedOutputStream.computeInt64Size(1, this.sequence);
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            // A 3-byte name costs one tag byte, one length byte and the 3 bytes, 5 in all.
            size += CodedOutputStream.computeBytesSize(2, this.getNameBytes());
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeInt64Size(3, this.sentTime);
        }
        if ((this.bitField0 & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeBytesSize(4, this.getTimeZoneIdBytes());
        }
        size += this.getUnknownFields().getSerializedSize();
        // The cached size stays valid only because fields never change after construction.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static SessionEventProto parseFromStream(final CodedInputStream input) throws InvalidProtocolBufferException {
        // Throws when any of the four required fields is missing, as well as on malformed input.
        return (SessionEventProto) PARSER.parseFrom(input);
    }

    public static SessionEventProtoBuilder newBuilder() {
        return new SessionEventProtoBuilder();
    }

    public static SessionEventProtoBuilder newBuilder(final SessionEventProto prototype) {
        // Only fields present in the prototype are copied into the new builder.
        return new SessionEventProtoBuilder().mergeFrom(prototype);
    }

    @Override
    public final SessionEventProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final SessionEventProtoBuilder newBuilderForType() {
        return new SessionEventProtoBuilder();
    }

    @Override
    protected final SessionEventProtoBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new SessionEventProtoBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new SessionEventProto()).initFields();
    }
}
