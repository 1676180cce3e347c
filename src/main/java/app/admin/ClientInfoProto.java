/*
 * Protobuf message with six optional fields: host name, port, user agent, mode, a source-local
 * string and a public IP. The four strings are UTF-8 length-delimited fields, and port and mode
 * are int32 varints. PARSER reads the wire format in the streaming constructor, and
 * ClientInfoProtoBuilder fills the package-visible fields directly. Each field owns one bit of
 * bitField0, and writeTo and getSerializedSize visit only the fields whose bit is set, in
 * field-number order. No field is required, so every instance counts as initialized.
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
 * Connection details of a client.
 */
public final class ClientInfoProto extends GeneratedMessage {
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ClientInfoProto(input, extensionRegistry);
        }
    };
    /**
     * Returned by both default-instance getters; it has default values and no presence bits, so it
     * writes no known fields.
     */
    private static final ClientInfoProto DEFAULT_INSTANCE;
    /**
     * Bits are 0x1 host name, 0x2 port, 0x4 user agent, 0x8 mode, 0x10 source local and 0x20
     * public IP, so a client sending only host and port yields 0x3.
     */
    int bitField0;
    /**
     * Each string field holds a String or a ByteString, switched lazily by its getter and its
     * bytes accessor.
     */
    Object hostName;
    int port;
    Object userAgent;
    int mode;
    Object sourceLocal;
    Object clientPublicIp;
    /**
     * Starts at -1 and becomes 1 on the first check, since nothing here can fail it.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private ClientInfoProto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ClientInfoProto() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    ClientInfoProto(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static ClientInfoProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ClientInfoProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private ClientInfoProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set before reading, so absent strings read as empty and absent numbers as
        // 0.
        this.initFields();
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tags are the field number times eight plus the wire type: 10, 26, 42 and 50 are
                // fields 1, 3, 5 and 6 as length-delimited bytes, 16 and 32 are fields 2 and 4 as
                // varints, and 0 ends the input.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        mutableBits |= 0x00000001;
                        this.hostName = input.readBytes();
                        break;
                    }
                    case 16: {
                        mutableBits |= 0x00000002;
                        this.port = input.readInt32();
                        break;
                    }
                    case 26: {
                        mutableBits |= 0x00000004;
                        this.userAgent = input.readBytes();
                        break;
                    }
                    case 32: {
                        mutableBits |= 0x00000008;
                        this.mode = input.readInt32();
                        break;
                    }
                    case 42: {
                        mutableBits |= 0x00000010;
                        this.sourceLocal = input.readBytes();
                        break;
                    }
                    case 50: {
                        mutableBits |= 0x00000020;
                        this.clientPublicIp = input.readBytes();
                        break;
                    }
                    default: {
                        // Tags for other field numbers land in unknownFields and are written back
                        // after the known fields; a false return, from an end-group tag, stops the
                        // loop.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The exception carries this partly read message, so a builder can merge the fields
            // parsed before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing throws, so the unfinished message reflects the fields and
            // unknown data read up to that point.
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.clientInfoAccessorTable.ensureFieldAccessorsInitialized(ClientInfoProto.class, ClientInfoProtoBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasHostName() {
        // True only when the host name was parsed or set, even if its value is the empty string.
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    public final String getHostName() {
        final Object ref = this.hostName;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        // Only valid UTF-8 replaces the bytes with the String; invalid bytes stay so writeTo emits
        // them unchanged, while callers still get the decoded String.
        if (bs.isValidUtf8()) {
            this.hostName = s;
        }
        return s;
    }

    private ByteString getHostNameBytes() {
        final Object ref = this.hostName;
        if (ref instanceof String) {
            // Stores the encoding in the field, so getSerializedSize and writeTo, which both call
            // this, encode the string once.
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.hostName = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasPort() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    public final int getPort() {
        return this.port;
    }

    public final boolean hasUserAgent() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }

    public final String getUserAgent() {
        final Object ref = this.userAgent;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.userAgent = s;
        }
        return s;
    }

    private ByteString getUserAgentBytes() {
        final Object ref = this.userAgent;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.userAgent = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasMode() {
        return (this.bitField0 & 0x00000008) == 0x00000008;
    }

    public final int getMode() {
        return this.mode;
    }

    public final boolean hasSourceLocal() {
        return (this.bitField0 & 0x00000010) == 0x00000010;
    }

    public final String getSourceLocal() {
        final Object ref = this.sourceLocal;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.sourceLocal = s;
        }
        return s;
    }

    private ByteString getSourceLocalBytes() {
        final Object ref = this.sourceLocal;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.sourceLocal = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasClientPublicIp() {
        return (this.bitField0 & 0x00000020) == 0x00000020;
    }

    public final String getClientPublicIp() {
        final Object ref = this.clientPublicIp;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.clientPublicIp = s;
        }
        return s;
    }

    private ByteString getClientPublicIpBytes() {
        final Object ref = this.clientPublicIp;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.clientPublicIp = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    /**
     * Defaults used by both the parsing constructor and the default instance; setting them marks
     * no field present.
     */
    private void initFields() {
        this.hostName = "";
        this.port = 0;
        this.userAgent = "";
        this.mode = 0;
        this.sourceLocal = "";
        this.clientPublicIp = "";
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // There are no required fields to check, so the first call stores 1 and every later call
        // returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Sizing first converts every present string field to stored bytes, so the writes below
        // reuse them.
        this.getSerializedSize();
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            // Fields are written in ascending field number, though the parser's loop accepts them
            // in any order.
            output.writeBytes(1, this.getHostNameBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            output.writeInt32(2, this.port);
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            output.writeBytes(3, this.getUserAgentBytes());
        }
        if ((this.bitField0 & 0x00000008) == 0x00000008) {
            output.writeInt32(4, this.mode);
        }
        if ((this.bitField0 & 0x00000010) == 0x00000010) {
            output.writeBytes(5, this.getSourceLocalBytes());
        }
        if ((this.bitField0 & 0x00000020) == 0x00000020) {
            output.writeBytes(6, this.getClientPublicIpBytes());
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
            // Example: host name "db1" with port 8080 costs (1 + 1 + 3) + (1 + 2) = 8 bytes before
            // unknown fields.
            size += CodedOutputStream.computeBytesSize(1, this.getHostNameBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            // A negative port or mode sign-extends to a ten-byte varint, making its field 11
            // bytes.
            size += CodedOutputStream.computeInt32Size(2, this.port);
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeBytesSize(3, this.getUserAgentBytes());
        }
        if ((this.bitField0 & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeInt32Size(4, this.mode);
        }
        if ((this.bitField0 & 0x00000010) == 0x00000010) {
            size += CodedOutputStream.computeBytesSize(5, this.getSourceLocalBytes());
        }
        if ((this.bitField0 & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeBytesSize(6, this.getClientPublicIpBytes());
        }
        // Unknown fields carried over from parsing are sized here and written last by writeTo.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static ClientInfoProtoBuilder newBuilder() {
        return new ClientInfoProtoBuilder();
    }

    public static ClientInfoProtoBuilder newBuilder(final ClientInfoProto prototype) {
        // Only the fields present in the prototype are copied into the new builder, each with its
        // presence bit.
        return new ClientInfoProtoBuilder().mergeFrom(prototype);
    }

    @Override
    public final ClientInfoProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final ClientInfoProtoBuilder newBuilderForType() {
        return new ClientInfoProtoBuilder();
    }

    @Override
    protected final ClientInfoProtoBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new ClientInfoProtoBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new ClientInfoProto()).initFields();
    }
}
