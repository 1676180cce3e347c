/*
 * Carries a name string and a repeated list of ClassSerialInfoProto messages as a protocol buffer
 * message, built by MetadataBuilder or parsed through PARSER. The name has a presence bit in
 * bitField0 and is stored as a String or a ByteString, switched lazily by its getters. The list
 * has no presence bit and is simply empty when nothing was read. The message counts as initialized
 * only when the name is set and every listed entry is itself initialized; that answer and the
 * serialized size are both memoized.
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
 * Server details: a name (the implementation version) and the serial information of its classes.
 */
public final class Metadata extends GeneratedMessage {
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Metadata(input, extensionRegistry);
        }
    };
    private static final Metadata DEFAULT_INSTANCE;
    /**
     * Only bit 0x1 (name) is used, because the repeated list needs no presence bit.
     */
    int bitField0;
    Object name;
    /**
     * Parsing wraps the list as unmodifiable, so a parsed list cannot be changed through
     * getServicesList.
     */
    java.util.List<ClassSerialInfoProto> services;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private Metadata(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private Metadata() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    Metadata(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static Metadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Metadata getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Tag 10 is field 1 as length-delimited bytes ((1 << 3) | 2), and tag 18 is field 2 ((2 << 3)
     * | 2). Each tag 18 appends one nested message, so entries keep their wire order and a
     * repeated tag adds an entry rather than replacing one.
     */
    private Metadata(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.initFields();
        int mutableBits = 0;
        // Entries gather in this local list and are published only in the finally block.
        final java.util.List<ClassSerialInfoProto> servicesList = new java.util.ArrayList<>();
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
                        this.name = input.readBytes();
                        break;
                    }
                    case 18: {
                        servicesList.add((ClassSerialInfoProto) input.readMessage(ClassSerialInfoProto.PARSER, extensionRegistry));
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
            // Runs even when parsing throws, so the unfinished message exposes, read-only, the
            // entries read before the error.
            this.services = java.util.Collections.unmodifiableList(servicesList);
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.metadataAccessorTable.ensureFieldAccessorsInitialized(Metadata.class, MetadataBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasName() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    /**
     * Uses the same lazy decoding as the other string getters: the decoded String is cached only
     * when the bytes are valid UTF-8.
     */
    public final String getName() {
        final Object ref = this.name;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name = s;
        }
        return s;
    }

    private ByteString getNameBytes() {
        final Object ref = this.name;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.name = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final java.util.List<ClassSerialInfoProto> getServicesList() {
        return this.services;
    }

    public final int getServicesCount() {
        return this.services.size();
    }

    public final ClassSerialInfoProto getServices(final int index) {
        // An out-of-range index throws from the list's get.
        return this.services.get(index);
    }

    private void initFields() {
        this.name = "";
        // An empty immutable list, so getServicesCount is 0 for the default instance.
        this.services = java.util.Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!this.hasName()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // Checks each nested entry in order, and the first uninitialized one caches false. An
        // empty list passes this check.
        for (int i = 0; i < this.getServicesCount(); i++) {
            if (!this.getServices(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Computes and memoizes the total size before any bytes are written, which also leaves the
        // name in ByteString form.
        this.getSerializedSize();
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeBytes(1, this.getNameBytes());
        }
        // Writes every entry as its own field 2 record, in list order, after the name.
        for (int i = 0; i < this.services.size(); i++) {
            output.writeMessage(2, this.services.get(i));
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
            size += CodedOutputStream.computeBytesSize(1, this.getNameBytes());
        }
        for (int i = 0; i < this.services.size(); i++) {
            // Each entry adds its tag, its length prefix and its own serialized size.
            size += CodedOutputStream.computeMessageSize(2, this.services.get(i));
        }
        size += this.getUnknownFields().getSerializedSize();
        // Because the total is memoized, it reflects the list as it was when first measured.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static MetadataBuilder newBuilder() {
        return new MetadataBuilder();
    }

    public static MetadataBuilder newBuilder(final Metadata prototype) {
        return new MetadataBuilder().mergeFrom(prototype);
    }

    @Override
    public final MetadataBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final MetadataBuilder newBuilderForType() {
        return new MetadataBuilder();
    }

    @Override
    protected final MetadataBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new MetadataBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new Metadata()).initFields();
    }
}
