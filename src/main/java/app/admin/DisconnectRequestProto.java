/*
 * Wraps one required DisconnectProto under field 1 as a protobuf message and moves it to and from
 * the wire. PARSER calls the private stream constructor, which reads tags, merges repeated
 * occurrences of the nested message and records presence in bitField0;
 * DisconnectRequestProtoBuilder fills the same package-visible fields through the builder
 * constructor. Validity depends on the nested message too, and both validity and serialized size
 * are memoized on first call with -1 as the not-yet-computed marker.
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
 * Request for a client to disconnect, with the reason.
 */
public final class DisconnectRequestProto extends GeneratedMessage {
    /**
     * Each parse runs the stream constructor below, so a failed read still leaves a partly filled
     * message on the thrown exception.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new DisconnectRequestProto(input, extensionRegistry);
        }
    };
    /**
     * Built in the static block with the nested message at its own default and no presence bit.
     */
    private static final DisconnectRequestProto DEFAULT_INSTANCE;
    /**
     * Bit 0x1 marks that the nested disconnect message was set or read.
     */
    int bitField0;
    /**
     * Not null after construction: initFields sets it to DisconnectProto's default instance, so
     * getDisconnect returns that when the field is absent.
     */
    DisconnectProto disconnect;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private DisconnectRequestProto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private DisconnectRequestProto() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    DisconnectRequestProto(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static DisconnectRequestProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final DisconnectRequestProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Loops over tags until tag 0 ends the input or parseUnknownField returns false.
     */
    private DisconnectRequestProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                    // Tag 10 is field 1 with wire type 2 (length-delimited), which carries the
                    // nested message.
                    case 10: {
                        DisconnectProto.Builder subBuilder = null;
                        // If field 1 already appeared, the new occurrence is merged into the
                        // earlier one instead of replacing it: fields set in the later occurrence
                        // take its values, the rest keep the earlier ones.
                        if ((mutableBits & 0x00000001) == 0x00000001) {
                            subBuilder = this.disconnect.toBuilder();
                        }
                        this.disconnect = (DisconnectProto) input.readMessage(DisconnectProto.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.disconnect);
                            this.disconnect = subBuilder.buildPartial();
                        }
                        // Set after the read so the check above sees only earlier occurrences.
                        mutableBits |= 0x00000001;
                        break;
                    }
                    default: {
                        // Unrecognized fields go to the unknown-field set and are written back out
                        // by writeTo.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partial message lets the builder's mergeFrom keep the fields read
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so an unfinished message still carries its
            // presence bit and unknown fields.
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.disconnectRequestAccessorTable.ensureFieldAccessorsInitialized(DisconnectRequestProto.class, DisconnectRequestProtoBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasDisconnect() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    /**
     * Returns the default DisconnectProto when absent; hasDisconnect tells a set default-valued
     * message from a missing one.
     */
    public final DisconnectProto getDisconnect() {
        return this.disconnect;
    }

    private void initFields() {
        this.disconnect = DisconnectProto.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Missing field 1 makes the message invalid, and a present one must itself be initialized,
        // so one invalid nested message makes the whole request invalid.
        if (!this.hasDisconnect()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasDisconnect() && !this.disconnect.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the size memo before writing.
        this.getSerializedSize();
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeMessage(1, this.disconnect);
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
            // Counts tag, length varint and the nested message's own size: a nested message of 7
            // bytes adds 1 + 1 + 7 = 9 bytes.
            size += CodedOutputStream.computeMessageSize(1, this.disconnect);
        }
        size += this.getUnknownFields().getSerializedSize();
        // Caches even 0 for an empty message, since only -1 means not computed.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static DisconnectRequestProto parseFromStream(final CodedInputStream input) throws InvalidProtocolBufferException {
        return (DisconnectRequestProto) PARSER.parseFrom(input);
    }

    public static DisconnectRequestProtoBuilder newBuilder() {
        return new DisconnectRequestProtoBuilder();
    }

    public static DisconnectRequestProtoBuilder newBuilder(final DisconnectRequestProto prototype) {
        return new DisconnectRequestProtoBuilder().mergeFrom(prototype);
    }

    @Override
    public final DisconnectRequestProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final DisconnectRequestProtoBuilder newBuilderForType() {
        return new DisconnectRequestProtoBuilder();
    }

    @Override
    protected final DisconnectRequestProtoBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new DisconnectRequestProtoBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new DisconnectRequestProto()).initFields();
    }
}
