/*
 * Collects a SessionProto's name and token plus a presence mask, and copies them into a new
 * message in buildPartial. Setters and merges set a field's bit with its value, and clear resets
 * both. Build, clone and isInitialized all go through buildPartial. Parsing from a stream merges
 * whatever was read, even when the parse fails.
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
 * Builder for SessionProto.
 */
public final class SessionProtoBuilder extends GeneratedMessage.Builder {
    /**
     * Presence mask: 0x1 name, 0x2 token. It is copied unchanged into the message's bitField0.
     */
    private int bits;
    /**
     * Held as Object so a merge can copy another message's stored value as it is; the setters
     * store only Strings.
     */
    private Object name = "";
    private Object token = "";

    SessionProtoBuilder() {
        super();
    }

    // Entry point for SessionProto.newBuilderForType(parent). The parent type is protected in
    // GeneratedMessage and cannot be named here; builders are never nested, so it is not kept.
    SessionProtoBuilder(final Object parent, final byte unused) {
        this();
    }

    /**
     * Returns an empty builder with no fields set.
     */
    static SessionProtoBuilder create() {
        return new SessionProtoBuilder();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.sessionProtoAccessorTable.ensureFieldAccessorsInitialized(SessionProto.class, SessionProtoBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.sessionProtoDescriptor;
    }

    @Override
    public final SessionProtoBuilder clear() {
        super.clear();
        this.name = "";
        this.token = "";
        this.bits = 0;
        return this;
    }

    @Override
    public final SessionProtoBuilder clone() {
        // Copies through a built snapshot, so the mask and values travel together into the new
        // builder.
        return new SessionProtoBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final SessionProto getDefaultInstanceForType() {
        return SessionProto.getDefaultInstance();
    }

    @Override
    public final SessionProto build() {
        final SessionProto result = this.buildPartial();
        // The check runs on the built message, so the builder may stay incomplete until build is
        // called.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final SessionProto buildPartial() {
        final SessionProto result = new SessionProto(this, (byte) 0);
        result.name = this.name;
        result.token = this.token;
        result.bitField0 = this.bits;
        this.onBuilt();
        return result;
    }

    @Override
    public final SessionProtoBuilder mergeFrom(final Message other) {
        if (other instanceof SessionProto) {
            return this.mergeFrom((SessionProto) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final SessionProtoBuilder mergeFrom(final SessionProto other) {
        // Merging the shared default instance would change nothing, so this returns without
        // calling onChanged.
        if (other == SessionProto.getDefaultInstance()) {
            return this;
        }
        // Only fields present in other overwrite ours. For example, other with just a token keeps
        // our name and sets bit 0x2.
        if (other.hasName()) {
            this.name = other.name;
            this.bits |= 0x00000001;
        }
        if (other.hasToken()) {
            this.token = other.token;
            this.bits |= 0x00000002;
        }
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Builds a throwaway message on each call to answer.
        return this.buildPartial().isInitialized();
    }

    @Override
    public final SessionProtoBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        SessionProto parsedMessage = null;
        try {
            parsedMessage = (SessionProto) SessionProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged in the finally block, and then the
            // exception is rethrown.
            parsedMessage = (SessionProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final SessionProtoBuilder setName(final String value) {
        // Null is rejected before the mask changes, so the builder stays unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000001;
        this.name = value;
        this.onChanged();
        return this;
    }

    public final SessionProtoBuilder setToken(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000002;
        this.token = value;
        this.onChanged();
        return this;
    }
}
