/*
 * Holds a protobuf message with two required sub-messages: a Location in field 1 and a Metadata in
 * field 2. Presence is tracked in bits, and unrecognised fields are kept so they are written out
 * again. Instances come from the stream constructor through PARSER, from PairMessageBuilder
 * through the package constructor, or as the shared default instance made in the static block.
 * isInitialized and getSerializedSize each compute their answer once and memoize it in a field, so
 * later calls return the first result.
 */
package app.admin;

import com.google.protobuf.AbstractParser;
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
 * Server start message: the service identity (field 1) and the server details (field 2), both required.
 */
public final class PairMessage extends GeneratedMessage {
    /**
     * Each parse creates a message through the private stream constructor. AbstractParser's
     * parseFrom methods additionally check isInitialized; parsePartialFrom does not.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PairMessage(input, extensionRegistry);
        }
    };
    /** The protobuf test switch, readable from the separate builder class. */
    static final boolean alwaysUseFieldBuilders = GeneratedMessage.alwaysUseFieldBuilders;
    /**
     * Made in the static block with the no-argument constructor and default sub-messages. Its bits
     * are 0, so hasFirst, hasSecond and isInitialized are all false.
     */
    private static final PairMessage DEFAULT_INSTANCE;
    /**
     * Bit 0x1 marks field 1 as present and 0x2 field 2; with a bit clear, the getter returns the
     * default sub-message.
     */
    int bits;
    Location first;
    Metadata second;
    /**
     * -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private PairMessage(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private PairMessage() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    PairMessage(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static PairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final PairMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private PairMessage(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Both sub-messages start at their default instances, so a field absent from the input
        // still reads as a non-null default.
        this.initFields();
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tag 0 marks the end of input. Tags 10 and 18 are fields 1 and 2 with the
                // length-delimited wire type: the field number shifted left by 3, ORed with 2
                // (1<<3|2 = 10, 2<<3|2 = 18).
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        LocationBuilder subBuilder = null;
                        // When field 1 occurs more than once, the earlier value's builder merges
                        // the newly read one, so repeated occurrences combine rather than the last
                        // simply replacing the first.
                        if ((mutableBits & 0x00000001) == 0x00000001) {
                            subBuilder = this.first.toBuilder();
                        }
                        this.first = (Location) input.readMessage(Location.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.first);
                            this.first = subBuilder.buildPartial();
                        }
                        mutableBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        MetadataBuilder subBuilder = null;
                        // Same merge of repeated occurrences for field 2, tracked by bit 0x2.
                        if ((mutableBits & 0x00000002) == 0x00000002) {
                            subBuilder = this.second.toBuilder();
                        }
                        this.second = (Metadata) input.readMessage(Metadata.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.second);
                            this.second = subBuilder.buildPartial();
                        }
                        mutableBits |= 0x00000002;
                        break;
                    }
                    default: {
                        // Any other tag is kept as an unknown field; parseUnknownField returns
                        // false on an end-group tag, which also ends the loop.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so a caller can recover what
            // was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped the same way, with the partial message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message gets its
            // presence bits and unknown fields.
            this.bits = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.pairAccessorTable.ensureFieldAccessorsInitialized(PairMessage.class, PairMessageBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasFirst() {
        return (this.bits & 0x00000001) == 0x00000001;
    }

    public final Location getFirst() {
        return this.first;
    }

    public final boolean hasSecond() {
        return (this.bits & 0x00000002) == 0x00000002;
    }

    public final Metadata getSecond() {
        return this.second;
    }

    private void initFields() {
        this.first = Location.getDefaultInstance();
        this.second = Metadata.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Both fields are required, so a missing one fails first; after that, each present
        // sub-message must itself be initialized.
        if (!this.hasFirst()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasSecond()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasFirst() && !this.first.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasSecond() && !this.second.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Computes and memoizes the size before writing; the returned value is not used here.
        this.getSerializedSize();
        if ((this.bits & 0x00000001) == 0x00000001) {
            output.writeMessage(1, this.first);
        }
        if ((this.bits & 0x00000002) == 0x00000002) {
            output.writeMessage(2, this.second);
        }
        // Unknown fields are written after the known ones, so a message parsed with fields this
        // code does not read is written out again with them.
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bits & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeMessageSize(1, this.first);
        }
        if ((this.bits & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeMessageSize(2, this.second);
        }
        // Unknown fields count toward the size too, matching what writeTo emits.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static PairMessage parseFromStream(final CodedInputStream input) throws InvalidProtocolBufferException {
        return (PairMessage) PARSER.parseFrom(input);
    }

    public static PairMessageBuilder newBuilder() {
        return new PairMessageBuilder();
    }

    public static PairMessageBuilder newBuilder(final PairMessage prototype) {
        // Copies the prototype's state into a fresh builder; toBuilder uses this.
        return new PairMessageBuilder().mergeFrom(prototype);
    }

    @Override
    public final PairMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final PairMessageBuilder newBuilderForType() {
        return new PairMessageBuilder();
    }

    @Override
    protected final PairMessageBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new PairMessageBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new PairMessage()).initFields();
    }
}
