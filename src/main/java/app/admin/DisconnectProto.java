/*
 * Protocol buffer message for why a connection ends, with a string id, a string reason, an enum
 * type and an int32 password error as fields 1 to 4. Bytes are parsed through PARSER into the
 * stream constructor, and Builder.buildPartial makes messages in code. Both record which fields
 * were present in bit flags that the has methods read. String fields are held as either String or
 * ByteString and converted lazily when read or written. The serialized size and the required-field
 * check are computed once and memoized per instance.
 */
package app.admin;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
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
 * Why a connection ends; passwordExceptionType is the ordinal of the password error type, -1 for none.
 */
public final class DisconnectProto extends GeneratedMessage {
    /**
     * Each parse makes a fresh message through the stream constructor, and a partly read message
     * comes back through InvalidProtocolBufferException.getUnfinishedMessage.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new DisconnectProto(input, extensionRegistry);
        }
    };
    private static final DisconnectProto DEFAULT_INSTANCE;
    /**
     * Presence bits: 0x1 id, 0x2 reason, 0x4 type and 0x8 passwordExceptionType. A field is
     * written and counted in the size only when its bit is set.
     */
    int bitField0;
    /**
     * Holds a String or a ByteString; getId and getIdBytes switch it to the form last asked for.
     */
    Object id;
    Object reason;
    DisconnectTypeProto type;
    int passwordExceptionType;
    /**
     * -1 when not yet checked, 0 when a required field is missing, 1 when all are present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs, then the cached size, which assumes the fields no
     * longer change.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private DisconnectProto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private DisconnectProto() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    DisconnectProto(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static DisconnectProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final DisconnectProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private DisconnectProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults go in first, so fields absent from the input keep them while their presence
        // bits stay clear.
        this.initFields();
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                // Each tag is the field number shifted left three bits, or-ed with the wire type.
                // So 1<<3|2 = 10 and 2<<3|2 = 18 are the length-delimited strings, 3<<3|0 = 24 and
                // 4<<3|0 = 32 are the varints, and 0 marks the end of input.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        mutableBits |= 0x00000001;
                        // Kept as raw bytes; UTF-8 decoding waits until getId is called.
                        this.id = input.readBytes();
                        break;
                    }
                    case 18: {
                        mutableBits |= 0x00000002;
                        this.reason = input.readBytes();
                        break;
                    }
                    case 24: {
                        final int rawValue = input.readEnum();
                        final DisconnectTypeProto value = DisconnectTypeProto.forNumber(rawValue);
                        if (value == null) {
                            // unknown numbers are kept as unknown fields
                            unknownFields.mergeVarintField(3, rawValue);
                        } else {
                            // Only a known enum number sets the type bit, so a message whose type
                            // number is unknown fails isInitialized.
                            mutableBits |= 0x00000004;
                            this.type = value;
                        }
                        break;
                    }
                    case 32: {
                        mutableBits |= 0x00000008;
                        this.passwordExceptionType = input.readInt32();
                        break;
                    }
                    default: {
                        // parseUnknownField keeps the field in unknownFields and returns false on
                        // an end-group tag, which ends the loop.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message travels with the exception, so Builder.mergeFrom can still
            // merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so an unfinished message carries the presence bits and unknown
            // fields read so far.
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.disconnectAccessorTable.ensureFieldAccessorsInitialized(DisconnectProto.class, DisconnectProto.Builder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasId() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    public final String getId() {
        final Object ref = this.id;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        // Bytes that are not valid UTF-8 are decoded again on each call and stay stored as bytes,
        // so they serialize back unchanged.
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.id = s;
        }
        return s;
    }

    private ByteString getIdBytes() {
        final Object ref = this.id;
        if (ref instanceof String) {
            // Encodes once and caches the bytes, so writeTo and getSerializedSize do not encode
            // the string again.
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.id = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasReason() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    public final String getReason() {
        final Object ref = this.reason;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.reason = s;
        }
        return s;
    }

    private ByteString getReasonBytes() {
        final Object ref = this.reason;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.reason = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasType() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }

    public final DisconnectTypeProto getType() {
        return this.type;
    }

    public final boolean hasPasswordExceptionType() {
        return (this.bitField0 & 0x00000008) == 0x00000008;
    }

    public final int getPasswordExceptionType() {
        return this.passwordExceptionType;
    }

    private void initFields() {
        this.id = "";
        this.reason = "";
        // The enum's first declared value serves as the default type.
        this.type = DisconnectTypeProto.values()[0];
        this.passwordExceptionType = 0;
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // All four fields are required: with any presence bit clear the answer is false and
        // Builder.build throws. The default instance has no bits set, so it never passes.
        if (!this.hasId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasReason()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasType()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasPasswordExceptionType()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Fills memoizedSerializedSize and caches the byte form of both strings before anything is
        // written.
        this.getSerializedSize();
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeBytes(1, this.getIdBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            output.writeBytes(2, this.getReasonBytes());
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            // The enum goes out by its protocol number, matching forNumber on the parse side.
            output.writeEnum(3, this.type.getNumber());
        }
        if ((this.bitField0 & 0x00000008) == 0x00000008) {
            output.writeInt32(4, this.passwordExceptionType);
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
            size += CodedOutputStream.computeBytesSize(1, this.getIdBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, this.getReasonBytes());
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeEnumSize(3, this.type.getNumber());
        }
        if ((this.bitField0 & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeInt32Size(4, this.passwordExceptionType);
        }
        // Unknown fields, including type numbers that were not recognized, are counted and written
        // back out, so they survive a round trip.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static DisconnectProto.Builder newBuilder() {
        return new DisconnectProto.Builder();
    }

    public static DisconnectProto.Builder newBuilder(final DisconnectProto prototype) {
        return new DisconnectProto.Builder().mergeFrom(prototype);
    }

    @Override
    public final DisconnectProto.Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final DisconnectProto.Builder newBuilderForType() {
        return new DisconnectProto.Builder();
    }

    @Override
    protected final DisconnectProto.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new DisconnectProto.Builder();
    }

    /**
     * Builder for DisconnectProto.
     */
    public static final class Builder extends GeneratedMessage.Builder {
        private int bits;
        private Object id = "";
        private Object reason = "";
        private DisconnectTypeProto type = DisconnectTypeProto.values()[0];
        private int passwordExceptionType = 0;

        Builder() {
            super();
        }

        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ProtoDescriptors.disconnectAccessorTable.ensureFieldAccessorsInitialized(DisconnectProto.class, DisconnectProto.Builder.class);
        }

        @Override
        public final Descriptors.Descriptor getDescriptorForType() {
            return ProtoDescriptors.disconnectDescriptor;
        }

        @Override
        public final Builder clear() {
            super.clear();
            this.id = "";
            this.reason = "";
            this.type = DisconnectTypeProto.values()[0];
            this.passwordExceptionType = 0;
            this.bits = 0;
            return this;
        }

        @Override
        public final Builder clone() {
            // Copies by way of a built message, so the clone shares the field values but not the
            // builder's presence bits object.
            return new Builder().mergeFrom(this.buildPartial());
        }

        @Override
        public final DisconnectProto getDefaultInstanceForType() {
            return DisconnectProto.getDefaultInstance();
        }

        @Override
        public final DisconnectProto build() {
            final DisconnectProto result = this.buildPartial();
            // For example, a builder with only setId and setReason called has bits 0x3, so the
            // missing type makes the check fail and build throws.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public final DisconnectProto buildPartial() {
            // The byte argument only selects the package-level constructor.
            final DisconnectProto result = new DisconnectProto(this, (byte) 0);
            result.id = this.id;
            result.reason = this.reason;
            result.type = this.type;
            result.passwordExceptionType = this.passwordExceptionType;
            // The builder's bits use the same layout as the message's, so they are copied as they
            // are.
            result.bitField0 = this.bits;
            this.onBuilt();
            return result;
        }

        @Override
        public final Builder mergeFrom(final Message other) {
            if (other instanceof DisconnectProto) {
                return this.mergeFrom((DisconnectProto) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public final Builder mergeFrom(final DisconnectProto other) {
            // Merging the default instance changes nothing, since none of its presence bits are
            // set.
            if (other == DisconnectProto.getDefaultInstance()) {
                return this;
            }
            if (other.hasId()) {
                // Copies the stored object, String or ByteString, without decoding it.
                this.id = other.id;
                this.bits |= 0x00000001;
            }
            if (other.hasReason()) {
                this.reason = other.reason;
                this.bits |= 0x00000002;
            }
            if (other.hasType()) {
                this.type = other.getType();
                this.bits |= 0x00000004;
            }
            if (other.hasPasswordExceptionType()) {
                this.passwordExceptionType = other.getPasswordExceptionType();
                this.bits |= 0x00000008;
            }
            this.mergeUnknownFields(other.getUnknownFields());
            this.onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Builds a partial message on each call to run the same required-field check as the
            // message.
            return this.buildPartial().isInitialized();
        }

        @Override
        public final Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            DisconnectProto parsedMessage = null;
            try {
                parsedMessage = (DisconnectProto) DisconnectProto.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The fields read before the failure are taken from the exception.
                parsedMessage = (DisconnectProto) e.getUnfinishedMessage();
                throw e;
            } finally {
                // Whatever was parsed, even partly, is merged before an exception leaves this
                // method.
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public final Builder setId(final String value) {
            // A null value throws at once; leaving a field unset means not calling its setter.
            if (value == null) {
                throw new NullPointerException();
            }
            this.bits |= 0x00000001;
            this.id = value;
            this.onChanged();
            return this;
        }

        public final Builder setReason(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bits |= 0x00000002;
            this.reason = value;
            this.onChanged();
            return this;
        }

        public final Builder setType(final DisconnectTypeProto value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bits |= 0x00000004;
            this.type = value;
            this.onChanged();
            return this;
        }

        public final Builder setPasswordExceptionType(final int value) {
            // Any int is taken as is; by the class convention -1 means no password error.
            this.bits |= 0x00000008;
            this.passwordExceptionType = value;
            this.onChanged();
            return this;
        }
    }

    static {
        (DEFAULT_INSTANCE = new DisconnectProto()).initFields();
    }
}
