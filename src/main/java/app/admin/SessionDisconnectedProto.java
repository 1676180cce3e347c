/*
 * Holds an immutable protocol buffer message with a required session number (field 1) and an
 * optional nested DisconnectProto (field 2), and converts it to and from the wire format. Reading
 * goes through PARSER into the private stream constructor, which fills the fields and a presence
 * bitmask. The has* methods, writeTo and getSerializedSize all consult that bitmask, so a field
 * counts as set only when its bit is on, whatever its value. SessionDisconnectedProtoBuilder
 * creates instances by writing the package-private fields directly after calling the byte-tagged
 * constructor. Validity and serialized size are each computed once and memoized, which relies on
 * no field changing after construction.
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
 * Notice that a session has ended, with the reason when known.
 */
public final class SessionDisconnectedProto extends GeneratedMessage {
    /**
     * Shared by parseFromStream, getParserForType and the builder's stream merge; each call
     * creates a fresh message through the stream constructor, and parsePartialFrom itself does not
     * check that the required session number is present.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new SessionDisconnectedProto(input, extensionRegistry);
        }
    };
    private static final SessionDisconnectedProto DEFAULT_INSTANCE;
    /**
     * Presence bitmask: bit 0x1 means sessionNo was set and 0x2 means disconnectInfo was set; a
     * zero sessionNo with bit 0x1 on still counts as present and is written.
     */
    int bitField0;
    int sessionNo;
    DisconnectProto disconnectInfo;
    /**
     * Three-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached byte count from getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private SessionDisconnectedProto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private SessionDisconnectedProto() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    SessionDisconnectedProto(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static SessionDisconnectedProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final SessionDisconnectedProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private SessionDisconnectedProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set first, so absent fields read as 0 and the DisconnectProto default
        // instance instead of null.
        this.initFields();
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number shifted left three bits plus the wire type; readTag
                // returns 0 at end of input, which ends the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint session number; a
                    // later occurrence overwrites an earlier one.
                    case 8: {
                        mutableBits |= 0x00000001;
                        this.sessionNo = input.readInt32();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), a length-delimited nested
                    // message. If the field appeared earlier in the stream, the new copy is merged
                    // into the old one, so fields set only in the first copy survive.
                    case 18: {
                        DisconnectProto.Builder subBuilder = null;
                        if ((mutableBits & 0x00000002) == 0x00000002) {
                            subBuilder = this.disconnectInfo.toBuilder();
                        }
                        this.disconnectInfo = (DisconnectProto) input.readMessage(DisconnectProto.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.disconnectInfo);
                            this.disconnectInfo = subBuilder.buildPartial();
                        }
                        mutableBits |= 0x00000002;
                        break;
                    }
                    default: {
                        // Unrecognised tags are kept in unknownFields so they are written back out
                        // unchanged; parseUnknownField returns false on an end-group tag, which
                        // also stops the loop.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so callers such as the
            // builder's stream merge can still use what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so an unfinished message attached to an exception
            // still carries its presence bits and the unknown fields read so far.
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.sessionDisconnectedAccessorTable.ensureFieldAccessorsInitialized(SessionDisconnectedProto.class, SessionDisconnectedProtoBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasSessionNo() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    public final int getSessionNo() {
        return this.sessionNo;
    }

    public final boolean hasDisconnectInfo() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    public final DisconnectProto getDisconnectInfo() {
        return this.disconnectInfo;
    }

    private void initFields() {
        this.sessionNo = 0;
        this.disconnectInfo = DisconnectProto.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // The session number is required; without it the message is invalid whatever else it
        // holds, and the false result is memoized.
        if (!this.hasSessionNo()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // The nested message is optional, but when present its own required fields must be set as
        // well.
        if (this.hasDisconnectInfo() && !this.disconnectInfo.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Computing the size first fills the memoized sizes, including the nested message's, which
        // writeMessage uses for its length prefix.
        this.getSerializedSize();
        // Only fields whose presence bit is set are written, in field-number order, followed by
        // any unknown fields kept from parsing.
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeInt32(1, this.sessionNo);
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            output.writeMessage(2, this.disconnectInfo);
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
            // Example: session number 300 costs one tag byte plus two varint bytes, 3 in all; a
            // negative number is sign-extended to ten varint bytes, 11 in all.
            size += CodedOutputStream.computeInt32Size(1, this.sessionNo);
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            // Counts the tag, the length prefix and the nested message's own size.
            size += CodedOutputStream.computeMessageSize(2, this.disconnectInfo);
        }
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Java serialization uses the replacement object from GeneratedMessage, not these fields
        // directly.
        return super.writeReplace();
    }

    public static SessionDisconnectedProto parseFromStream(final CodedInputStream input) throws InvalidProtocolBufferException {
        // Unlike parsePartialFrom, parseFrom rejects a message lacking the session number with
        // InvalidProtocolBufferException.
        return (SessionDisconnectedProto) PARSER.parseFrom(input);
    }

    public static SessionDisconnectedProtoBuilder newBuilder() {
        return new SessionDisconnectedProtoBuilder();
    }

    public static SessionDisconnectedProtoBuilder newBuilder(final SessionDisconnectedProto prototype) {
        // Copies only the fields whose presence bits are set in the prototype.
        return new SessionDisconnectedProtoBuilder().mergeFrom(prototype);
    }

    @Override
    public final SessionDisconnectedProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final SessionDisconnectedProtoBuilder newBuilderForType() {
        return new SessionDisconnectedProtoBuilder();
    }

    @Override
    protected final SessionDisconnectedProtoBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new SessionDisconnectedProtoBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new SessionDisconnectedProto()).initFields();
    }
}
