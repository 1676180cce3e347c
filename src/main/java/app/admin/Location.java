/*
 * Holds the four string fields that identify a sending service as a protocol buffer message, with
 * a presence bit in bitField0 for each field. Messages come either from the wire, through PARSER
 * and the stream constructor, or from LocationBuilder, whose buildPartial copies its fields and
 * bits into a fresh instance. Each string field is stored as a String or a ByteString and the
 * getters switch the form lazily, so reading text and serializing each convert only once.
 * isInitialized and getSerializedSize memoize their answers, which relies on the fields not
 * changing once the message is handed out.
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
 * Identity of a sending service (version, service type, service name, sender address), all required.
 */
public final class Location extends GeneratedMessage {
    /**
     * Parses by running the stream constructor; a message that was only partly read travels inside
     * the thrown exception.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Location(input, extensionRegistry);
        }
    };
    private static final Location DEFAULT_INSTANCE;
    /**
     * Presence bits: 0x1 version, 0x2 serviceType, 0x4 serviceName, 0x8 senderAddress. A field
     * counts as set only when its bit is on, whatever its value.
     */
    int bitField0;
    /**
     * Holds either a String or a UTF-8 ByteString; the getters below swap between the two forms on
     * demand.
     */
    Object version;
    Object serviceType;
    Object serviceName;
    Object senderAddress;
    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private Location(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private Location() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    Location(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static Location getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Location getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input (tag 0) or a tag that parseUnknownField refuses. A tag is
     * the field number shifted left three bits plus wire type 2 for length-delimited data, so
     * field 1 gives 10, field 2 gives 18, field 3 gives 26 and field 4 gives 34. Unrecognised tags
     * are kept in unknownFields so they are written back out unchanged.
     */
    private Location(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set first, so fields absent from the input read as empty strings.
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
                        mutableBits |= 0x00000001;
                        // Kept as raw bytes; decoding to a String waits until getVersion is
                        // called.
                        this.version = input.readBytes();
                        break;
                    }
                    case 18: {
                        mutableBits |= 0x00000002;
                        this.serviceType = input.readBytes();
                        break;
                    }
                    case 26: {
                        mutableBits |= 0x00000004;
                        this.serviceName = input.readBytes();
                        break;
                    }
                    case 34: {
                        mutableBits |= 0x00000008;
                        this.senderAddress = input.readBytes();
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
            // Plain I/O errors are rewrapped, so callers only ever see
            // InvalidProtocolBufferException here.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the unfinished message attached to an
            // exception still carries the bits, fields and unknown fields read so far.
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.locationAccessorTable.ensureFieldAccessorsInitialized(Location.class, LocationBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasVersion() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    /**
     * A ByteString is decoded on each call until it proves valid UTF-8; only then does the String
     * replace it. Invalid bytes therefore stay intact for reserialization.
     */
    public final String getVersion() {
        final Object ref = this.version;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.version = s;
        }
        return s;
    }

    /**
     * Works the opposite way to getVersion: a String is encoded once and the ByteString is cached,
     * so repeated serialization does not encode again.
     */
    private ByteString getVersionBytes() {
        final Object ref = this.version;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.version = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasServiceType() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    /**
     * Uses the same lazy String/ByteString switch as getVersion.
     */
    public final String getServiceType() {
        final Object ref = this.serviceType;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.serviceType = s;
        }
        return s;
    }

    private ByteString getServiceTypeBytes() {
        final Object ref = this.serviceType;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.serviceType = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasServiceName() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }

    /**
     * Uses the same lazy String/ByteString switch as getVersion.
     */
    public final String getServiceName() {
        final Object ref = this.serviceName;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.serviceName = s;
        }
        return s;
    }

    private ByteString getServiceNameBytes() {
        final Object ref = this.serviceName;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.serviceName = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasSenderAddress() {
        return (this.bitField0 & 0x00000008) == 0x00000008;
    }

    /**
     * Uses the same lazy String/ByteString switch as getVersion.
     */
    public final String getSenderAddress() {
        final Object ref = this.senderAddress;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.senderAddress = s;
        }
        return s;
    }

    private ByteString getSenderAddressBytes() {
        final Object ref = this.senderAddress;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.senderAddress = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    private void initFields() {
        this.version = "";
        this.serviceType = "";
        this.serviceName = "";
        this.senderAddress = "";
    }

    @Override
    public final boolean isInitialized() {
        // All four fields are required. The first missing presence bit caches false; true is
        // cached only if all four bits are on. Example: with just version and serviceType set, the
        // check fails at serviceName.
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!this.hasVersion()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasServiceType()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasServiceName()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasSenderAddress()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Computes and memoizes the size before any bytes are written, which also turns every set
        // field into its ByteString form.
        this.getSerializedSize();
        // Only fields whose presence bit is on are written, in field-number order, followed by the
        // unknown fields that were kept.
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeBytes(1, this.getVersionBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            output.writeBytes(2, this.getServiceTypeBytes());
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            output.writeBytes(3, this.getServiceNameBytes());
        }
        if ((this.bitField0 & 0x00000008) == 0x00000008) {
            output.writeBytes(4, this.getSenderAddressBytes());
        }
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // The first call stores the total in memoizedSerializedSize; later calls return it without
        // looking at the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeBytesSize(1, this.getVersionBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, this.getServiceTypeBytes());
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeBytesSize(3, this.getServiceNameBytes());
        }
        if ((this.bitField0 & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeBytesSize(4, this.getSenderAddressBytes());
        }
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static LocationBuilder newBuilder() {
        return new LocationBuilder();
    }

    public static LocationBuilder newBuilder(final Location prototype) {
        // Starts from an empty builder and merges in the prototype's set fields and unknown
        // fields.
        return new LocationBuilder().mergeFrom(prototype);
    }

    @Override
    public final LocationBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final LocationBuilder newBuilderForType() {
        return new LocationBuilder();
    }

    @Override
    protected final LocationBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new LocationBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new Location()).initFields();
    }
}
