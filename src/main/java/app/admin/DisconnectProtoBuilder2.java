/*
 * Builds DisconnectProtoBuilder messages: the session id and its presence bit are held here until
 * buildPartial copies them into a new message through the package constructor, which also takes
 * the builder's unknown fields. build adds the required-field check, and the merge methods copy
 * only fields the source marks present. Parsing from a stream reuses the message parser and then
 * merges its result.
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
 * Builder for DisconnectProtoBuilder.
 */
public final class DisconnectProtoBuilder2 extends GeneratedMessage.Builder {
    /**
     * Same layout as the message's bitField0: bit 0x1 means a session id has been set.
     */
    private int bits;
    private Object sessionId = "";

    DisconnectProtoBuilder2() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.sessionDisconnectAccessorTable.ensureFieldAccessorsInitialized(DisconnectProtoBuilder.class, DisconnectProtoBuilder2.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.sessionDisconnectDescriptor;
    }

    @Override
    public final DisconnectProtoBuilder2 clear() {
        super.clear();
        this.sessionId = "";
        this.bits = 0;
        return this;
    }

    @Override
    public final DisconnectProtoBuilder2 clone() {
        // Copies by building a partial message and merging it into a new builder, so the copy
        // holds the same id, presence bit and unknown fields.
        return new DisconnectProtoBuilder2().mergeFrom(this.buildPartial());
    }

    @Override
    public final DisconnectProtoBuilder getDefaultInstanceForType() {
        return DisconnectProtoBuilder.getDefaultInstance();
    }

    @Override
    public final DisconnectProtoBuilder build() {
        final DisconnectProtoBuilder result = this.buildPartial();
        // Throws when no session id was set, since the message requires it.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final DisconnectProtoBuilder buildPartial() {
        final DisconnectProtoBuilder result = new DisconnectProtoBuilder(this, (byte) 0);
        // The message takes the stored object as is, String or ByteString, without converting it.
        result.sessionId = this.sessionId;
        result.bitField0 = this.bits;
        this.onBuilt();
        return result;
    }

    @Override
    public final DisconnectProtoBuilder2 mergeFrom(final Message other) {
        if (other instanceof DisconnectProtoBuilder) {
            return this.mergeFrom((DisconnectProtoBuilder) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final DisconnectProtoBuilder2 mergeFrom(final DisconnectProtoBuilder other) {
        // The default instance has no fields set, so merging it changes nothing.
        if (other == DisconnectProtoBuilder.getDefaultInstance()) {
            return this;
        }
        if (other.hasSessionId()) {
            // Takes the source's stored form directly; a set id overwrites any id already in this
            // builder.
            this.sessionId = other.sessionId;
            this.bits |= 0x00000001;
        }
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Builds a throwaway message on every call, so each check costs an allocation.
        return this.buildPartial().isInitialized();
    }

    @Override
    public final DisconnectProtoBuilder2 mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        DisconnectProtoBuilder parsedMessage = null;
        try {
            parsedMessage = (DisconnectProtoBuilder) DisconnectProtoBuilder.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error the fields read so far are still merged in by the finally block
            // before the exception propagates.
            parsedMessage = (DisconnectProtoBuilder) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final DisconnectProtoBuilder2 setSessionId(final String value) {
        // Null is refused; clear resets the id to the empty string and drops the presence bit.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000001;
        this.sessionId = value;
        this.onChanged();
        return this;
    }
}
