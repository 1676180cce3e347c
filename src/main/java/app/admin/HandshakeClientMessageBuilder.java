/*
 * Collects the two fields of a HandshakeClientMessage, a session config and a transport type, from
 * setters, from another message or from a protobuf stream. It turns them into a message with
 * buildPartial, or with build, which also checks the result. A bit mask records which fields were
 * explicitly set and is handed to the message along with the values. Merging, whether from a
 * message or a parsed stream, goes through the typed mergeFrom, which copies only the fields the
 * source reports as present.
 */
package app.admin;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for HandshakeClientMessage.
 */
public final class HandshakeClientMessageBuilder extends GeneratedMessage.Builder {
    /**
     * Presence mask: 0x1 means the session config was set or merged, 0x2 the transport type;
     * clear() resets it to 0.
     */
    private int bits;
    private SessionConfigProto sessionConfig = SessionConfigProto.getDefaultInstance();
    /**
     * Starts at, and clear() returns to, the enum's first constant, so an unset type still has a
     * value to copy into a message.
     */
    private TransportType2 transportType = TransportType2.values()[0];

    HandshakeClientMessageBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.handshakeClientAccessorTable.ensureFieldAccessorsInitialized(HandshakeClientMessage.class, HandshakeClientMessageBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.handshakeClientDescriptor;
    }

    @Override
    public final HandshakeClientMessageBuilder clear() {
        super.clear();
        this.sessionConfig = SessionConfigProto.getDefaultInstance();
        this.transportType = TransportType2.values()[0];
        this.bits = 0;
        return this;
    }

    @Override
    public final HandshakeClientMessageBuilder clone() {
        // Copies through a partial build merged into a new builder, with no initialization check,
        // so an incomplete builder can still be cloned.
        return new HandshakeClientMessageBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final HandshakeClientMessage getDefaultInstanceForType() {
        return HandshakeClientMessage.getDefaultInstance();
    }

    @Override
    public final HandshakeClientMessage build() {
        final HandshakeClientMessage result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final HandshakeClientMessage buildPartial() {
        // Copies fields and mask straight across with no check; build() adds the initialization
        // check on this result.
        final HandshakeClientMessage result = new HandshakeClientMessage(this, (byte) 0);
        result.sessionConfig = this.sessionConfig;
        result.transportType = this.transportType;
        result.bitField0 = this.bits;
        this.onBuilt();
        return result;
    }

    @Override
    public final HandshakeClientMessageBuilder mergeFrom(final Message other) {
        if (other instanceof HandshakeClientMessage) {
            return this.mergeFrom((HandshakeClientMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final HandshakeClientMessageBuilder mergeFrom(final HandshakeClientMessage other) {
        // An identity check: merging the shared default instance changes nothing and skips even
        // onChanged.
        if (other == HandshakeClientMessage.getDefaultInstance()) {
            return this;
        }
        if (other.hasSessionConfig()) {
            // A config already set to something other than the default is merged field by field
            // with the incoming one; otherwise the incoming one replaces it, e.g. with nothing set
            // yet, other's config is taken as is.
            if ((this.bits & 0x00000001) == 0x00000001 && this.sessionConfig != SessionConfigProto.getDefaultInstance()) {
                this.sessionConfig = SessionConfigProto.newBuilder(this.sessionConfig).mergeFrom(other.getSessionConfig()).buildPartial();
            } else {
                this.sessionConfig = other.getSessionConfig();
            }
            this.bits |= 0x00000001;
        }
        if (other.hasTransportType()) {
            this.transportType = other.getTransportType();
            this.bits |= 0x00000002;
        }
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Builds a partial message on every call, so each check also runs onBuilt.
        return this.buildPartial().isInitialized();
    }

    @Override
    public final HandshakeClientMessageBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        HandshakeClientMessage parsedMessage = null;
        try {
            parsedMessage = (HandshakeClientMessage) HandshakeClientMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is still merged by the finally block before the exception
            // propagates, so fields read before the error stay in this builder.
            parsedMessage = (HandshakeClientMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final HandshakeClientMessageBuilder setSessionConfig(final SessionConfigProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000001;
        this.sessionConfig = value;
        this.onChanged();
        return this;
    }

    public final HandshakeClientMessageBuilder setTransportType(final TransportType2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000002;
        this.transportType = value;
        this.onChanged();
        return this;
    }
}
