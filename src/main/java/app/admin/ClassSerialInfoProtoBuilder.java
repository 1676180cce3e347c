/*
 * Mutable builder for ClassSerialInfoProto that records in bits which of its two fields were
 * supplied, mirroring the message's bitField0. Setters and merges set the bits, and buildPartial
 * hands the fields and bits to the message through its package constructor. build also rejects a
 * message missing the name or the version.
 */
package app.admin;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for ClassSerialInfoProto.
 */
public final class ClassSerialInfoProtoBuilder extends GeneratedMessage.Builder {
    private int bits;
    /**
     * Stores a String from setClassName, or a merged message's String or ByteString as it is.
     */
    private Object className = "";
    private long serialVersion = 0L;

    ClassSerialInfoProtoBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.classSerialInfoAccessorTable.ensureFieldAccessorsInitialized(ClassSerialInfoProto.class, ClassSerialInfoProtoBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.classSerialInfoDescriptor;
    }

    @Override
    public final ClassSerialInfoProtoBuilder clear() {
        super.clear();
        this.className = "";
        this.serialVersion = 0L;
        this.bits = 0;
        return this;
    }

    @Override
    public final ClassSerialInfoProtoBuilder clone() {
        // Clones through a partial build, so an incomplete builder can be cloned without the
        // required-field check.
        return new ClassSerialInfoProtoBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final ClassSerialInfoProto getDefaultInstanceForType() {
        return ClassSerialInfoProto.getDefaultInstance();
    }

    @Override
    public final ClassSerialInfoProto build() {
        final ClassSerialInfoProto result = this.buildPartial();
        // Example: setSerialVersion(5) without setClassName leaves bits at 0x2, so isInitialized
        // fails and build throws.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final ClassSerialInfoProto buildPartial() {
        final ClassSerialInfoProto result = new ClassSerialInfoProto(this, (byte) 0);
        result.className = this.className;
        result.serialVersion = this.serialVersion;
        result.bitField0 = this.bits;
        this.onBuilt();
        return result;
    }

    @Override
    public final ClassSerialInfoProtoBuilder mergeFrom(final Message other) {
        if (other instanceof ClassSerialInfoProto) {
            return this.mergeFrom((ClassSerialInfoProto) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final ClassSerialInfoProtoBuilder mergeFrom(final ClassSerialInfoProto other) {
        // Identity check: the default instance has nothing set, so merging it is skipped.
        if (other == ClassSerialInfoProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasClassName()) {
            // The stored form is copied as it is, avoiding a decode of bytes that may not be valid
            // UTF-8.
            this.className = other.className;
            this.bits |= 0x00000001;
        }
        if (other.hasSerialVersion()) {
            this.serialVersion = other.getSerialVersion();
            this.bits |= 0x00000002;
        }
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Builds a throwaway partial message on each call to reuse its required-field check.
        return this.buildPartial().isInitialized();
    }

    @Override
    public final ClassSerialInfoProtoBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        ClassSerialInfoProto parsedMessage = null;
        try {
            parsedMessage = (ClassSerialInfoProto) ClassSerialInfoProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The unfinished message is merged in the finally block, so the fields read before the
            // error stay in this builder.
            parsedMessage = (ClassSerialInfoProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final ClassSerialInfoProtoBuilder setClassName(final String value) {
        // Null is rejected up front; an empty string is allowed and still marks the name present.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000001;
        this.className = value;
        this.onChanged();
        return this;
    }

    public final ClassSerialInfoProtoBuilder setSerialVersion(final long value) {
        this.bits |= 0x00000002;
        this.serialVersion = value;
        this.onChanged();
        return this;
    }
}
