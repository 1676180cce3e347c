/*
 * Protocol buffer message carrying a SessionConfigProto as field 1 and a TransportType2 enum as
 * field 2, both required. It is read from the wire by the stream constructor behind PARSER, or
 * built by HandshakeClientMessageBuilder through the package constructor. Each field's presence is
 * a bit in bitField0, which the has methods, isInitialized, writeTo and getSerializedSize read;
 * isInitialized and getSerializedSize cache their results on the instance. Handshake2Proto embeds
 * it as its field 1.
 */
package app.admin;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Client handshake: the encrypted login details and the transport type in use.
 */
public final class HandshakeClientMessage extends GeneratedMessage {
    /**
     * All parsing of this message, including when Handshake2Proto reads its field 1, goes through
     * the stream constructor.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new HandshakeClientMessage(input, extensionRegistry);
        }
    };
    /**
     * Empty shared instance from the static block, holding the initFields defaults with no
     * presence bits set.
     */
    private static final HandshakeClientMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 marks the session config and bit 2 the transport type.
     */
    int bitField0;
    SessionConfigProto sessionConfig;
    /**
     * Holds the first TransportType2 constant until parsing finds a known number.
     */
    TransportType2 transportType;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private HandshakeClientMessage(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private HandshakeClientMessage() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    HandshakeClientMessage(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static HandshakeClientMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final HandshakeClientMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 or an end-group tag: 10 is field 1 as a length-delimited message, and
     * 16 is field 2 as a varint enum number.
     */
    private HandshakeClientMessage(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        SessionConfigProto.Builder subBuilder = null;
                        // A repeated field 1 in the input is merged into the earlier value rather
                        // than replacing it.
                        if ((mutableBits & 0x00000001) == 0x00000001) {
                            subBuilder = this.sessionConfig.toBuilder();
                        }
                        this.sessionConfig = (SessionConfigProto) input.readMessage(SessionConfigProto.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.sessionConfig);
                            this.sessionConfig = subBuilder.buildPartial();
                        }
                        mutableBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        final int rawValue = input.readEnum();
                        final TransportType2 value = TransportType2.forNumber(rawValue);
                        // A null leaves the presence bit clear, so hasTransportType answers false
                        // and isInitialized fails, while writeTo still sends the number back with
                        // the other unknown fields.
                        if (value == null) {
                            // unknown numbers are kept as unknown fields
                            unknownFields.mergeVarintField(2, rawValue);
                        } else {
                            mutableBits |= 0x00000002;
                            this.transportType = value;
                        }
                        break;
                    }
                    default: {
                        // Other field numbers are kept as unknown fields; a false return marks an
                        // end-group tag and stops reading.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message rides on the exception so that a builder can merge what
            // arrived.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Set even on failure, so the unfinished message's has methods are accurate.
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.handshakeClientDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.handshakeClientAccessorTable.ensureFieldAccessorsInitialized(HandshakeClientMessage.class, HandshakeClientMessageBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasSessionConfig() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    public final SessionConfigProto getSessionConfig() {
        return this.sessionConfig;
    }

    public final boolean hasTransportType() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    public final TransportType2 getTransportType() {
        return this.transportType;
    }

    private void initFields() {
        this.sessionConfig = SessionConfigProto.getDefaultInstance();
        // The first declared constant is the default while field 2 is absent; since
        // hasTransportType stays false, writeTo does not send it.
        this.transportType = TransportType2.values()[0];
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Both fields must be present and the session config must itself be initialized; for
        // example, a message with only field 1 is not initialized.
        if (!this.hasSessionConfig()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasTransportType()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasSessionConfig() && !this.sessionConfig.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Caching the sizes first means the length prefix of the nested session config comes from
        // a memoized value.
        this.getSerializedSize();
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeMessage(1, this.sessionConfig);
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            // Written as the enum's wire number, not its ordinal.
            output.writeEnum(2, this.transportType.getNumber());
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
            size += CodedOutputStream.computeMessageSize(1, this.sessionConfig);
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            // The size is the tag byte plus the varint length of the number, for example 2 bytes
            // for any number from 0 to 127.
            size += CodedOutputStream.computeEnumSize(2, this.transportType.getNumber());
        }
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static HandshakeClientMessage parseFromStream(final CodedInputStream input) throws InvalidProtocolBufferException {
        return (HandshakeClientMessage) PARSER.parseFrom(input);
    }

    public static HandshakeClientMessageBuilder newBuilder() {
        return new HandshakeClientMessageBuilder();
    }

    public static HandshakeClientMessageBuilder newBuilder(final HandshakeClientMessage prototype) {
        // Merges the prototype into a fresh builder; toBuilder uses this.
        return new HandshakeClientMessageBuilder().mergeFrom(prototype);
    }

    @Override
    public final HandshakeClientMessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final HandshakeClientMessageBuilder newBuilderForType() {
        return new HandshakeClientMessageBuilder();
    }

    @Override
    protected final HandshakeClientMessageBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new HandshakeClientMessageBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new HandshakeClientMessage()).initFields();
    }
}
