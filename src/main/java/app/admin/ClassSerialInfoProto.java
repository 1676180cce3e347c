/*
 * Protobuf message pairing a UTF-8 class name (field 1) with an int64 serial version (field 2),
 * both required. Parsing goes through PARSER into the streaming constructor, while
 * ClassSerialInfoProtoBuilder fills the package-visible fields directly. The presence of each
 * field is a bit in bitField0 that decides whether getSerializedSize counts it and writeTo writes
 * it. The size and the initialization result are memoized after the first call.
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
 * Class name and serial version of one class a service exchanges.
 */
public final class ClassSerialInfoProto extends GeneratedMessage {
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ClassSerialInfoProto(input, extensionRegistry);
        }
    };
    private static final ClassSerialInfoProto DEFAULT_INSTANCE;
    /**
     * 0x1 marks the class name and 0x2 the serial version, so 0x2 alone means a version was given
     * without a name.
     */
    int bitField0;
    /**
     * Either the bytes read from the wire or a String; getClassName and getClassNameBytes swap the
     * stored form.
     */
    Object className;
    long serialVersion;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private ClassSerialInfoProto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ClassSerialInfoProto() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    ClassSerialInfoProto(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static ClassSerialInfoProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ClassSerialInfoProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private ClassSerialInfoProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Starting from defaults means an absent name reads as the empty string and an absent
        // version as 0.
        this.initFields();
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tag 10 is field 1 with the length-delimited wire type, 16 is field 2 as a
                // varint, and 0 is end of input.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        mutableBits |= 0x00000001;
                        this.className = input.readBytes();
                        break;
                    }
                    case 16: {
                        mutableBits |= 0x00000002;
                        // Read as a signed 64-bit varint, so the full long range of serial
                        // versions round-trips.
                        this.serialVersion = input.readInt64();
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
            // Attaches the fields read so far, which the builder's stream mergeFrom merges before
            // rethrowing.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Done in finally, so the unfinished message attached to a failure still shows which
            // fields arrived.
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.classSerialInfoAccessorTable.ensureFieldAccessorsInitialized(ClassSerialInfoProto.class, ClassSerialInfoProtoBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasClassName() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    public final String getClassName() {
        final Object ref = this.className;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        // Invalid UTF-8 keeps the raw bytes in the field so they are written back unchanged, while
        // the returned String holds replacement characters.
        if (bs.isValidUtf8()) {
            this.className = s;
        }
        return s;
    }

    private ByteString getClassNameBytes() {
        final Object ref = this.className;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.className = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasSerialVersion() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    public final long getSerialVersion() {
        return this.serialVersion;
    }

    private void initFields() {
        this.className = "";
        this.serialVersion = 0L;
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // A message missing either field, the default instance included, reports false, and that
        // makes the builder's build throw.
        if (!this.hasClassName()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasSerialVersion()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Sizing first converts a String class name to stored bytes, and the write then reuses
        // them.
        this.getSerializedSize();
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeBytes(1, this.getClassNameBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            output.writeInt64(2, this.serialVersion);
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
            size += CodedOutputStream.computeBytesSize(1, this.getClassNameBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            // Example: version 1 costs 1 tag byte plus 1 value byte; version -1 costs 1 plus 10,
            // since negative longs take the longest varint.
            size += CodedOutputStream.computeInt64Size(2, this.serialVersion);
        }
        // Unknown fields preserved from parsing add their own encoded length.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static ClassSerialInfoProtoBuilder newBuilder() {
        return new ClassSerialInfoProtoBuilder();
    }

    public static ClassSerialInfoProtoBuilder newBuilder(final ClassSerialInfoProto prototype) {
        // Merges only the prototype's present fields, so absent ones keep their defaults in the
        // new builder.
        return new ClassSerialInfoProtoBuilder().mergeFrom(prototype);
    }

    @Override
    public final ClassSerialInfoProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final ClassSerialInfoProtoBuilder newBuilderForType() {
        return new ClassSerialInfoProtoBuilder();
    }

    @Override
    protected final ClassSerialInfoProtoBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new ClassSerialInfoProtoBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new ClassSerialInfoProto()).initFields();
    }
}
