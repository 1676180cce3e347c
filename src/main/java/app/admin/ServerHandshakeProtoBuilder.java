/*
 * Collects the handshake fields and their presence bits, then hands them to a new
 * ServerHandshakeProto in buildPartial, which build follows with the required-field check. Setters
 * and mergeFrom set the field's bit; mergeFrom takes only fields present in the source, merges a
 * disconnect message into one already set and keeps unknown fields. The stream merge parses a
 * whole message first and merges it in, even when parsing fails part way.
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
 * Builder for ServerHandshakeProto.
 */
public final class ServerHandshakeProtoBuilder extends GeneratedMessage.Builder {
    /**
     * Same layout as the message's bitField0: 0x1 session id, 0x2 disconnect info, 0x4 UTC offset;
     * buildPartial copies it unchanged.
     */
    private int bits;
    private Object sessionId = "";
    private DisconnectProto disconnectInfo = DisconnectProto.getDefaultInstance();
    private int utcOffset = 0;

    ServerHandshakeProtoBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.serverHandshakeAccessorTable.ensureFieldAccessorsInitialized(ServerHandshakeProto.class, ServerHandshakeProtoBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.serverHandshakeDescriptor;
    }

    @Override
    public final ServerHandshakeProtoBuilder clear() {
        // Every field goes back to its default and all bits are cleared, so a cleared builder's
        // build throws until the session id and UTC offset are set again.
        super.clear();
        this.sessionId = "";
        this.disconnectInfo = DisconnectProto.getDefaultInstance();
        this.utcOffset = 0;
        this.bits = 0;
        return this;
    }

    @Override
    public final ServerHandshakeProtoBuilder clone() {
        // Copies through a partial message, so only fields whose bits are set carry over.
        return new ServerHandshakeProtoBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final ServerHandshakeProto getDefaultInstanceForType() {
        return ServerHandshakeProto.getDefaultInstance();
    }

    @Override
    public final ServerHandshakeProto build() {
        final ServerHandshakeProto result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final ServerHandshakeProto buildPartial() {
        // The values are shared with the message, not copied; setters and merges here assign new
        // values rather than change these, so later builder calls leave a built message as it is.
        final ServerHandshakeProto result = new ServerHandshakeProto(this, (byte) 0);
        result.sessionId = this.sessionId;
        result.disconnectInfo = this.disconnectInfo;
        result.utcOffset = this.utcOffset;
        result.bitField0 = this.bits;
        this.onBuilt();
        return result;
    }

    @Override
    public final ServerHandshakeProtoBuilder mergeFrom(final Message other) {
        if (other instanceof ServerHandshakeProto) {
            return this.mergeFrom((ServerHandshakeProto) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final ServerHandshakeProtoBuilder mergeFrom(final ServerHandshakeProto other) {
        if (other == ServerHandshakeProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasSessionId()) {
            this.sessionId = other.sessionId;
            this.bits |= 0x00000001;
        }
        if (other.hasDisconnectInfo()) {
            // A field-by-field merge happens only when this builder already holds a non-default
            // disconnect message; otherwise the incoming one is taken whole.
            if ((this.bits & 0x00000002) == 0x00000002 && this.disconnectInfo != DisconnectProto.getDefaultInstance()) {
                this.disconnectInfo = DisconnectProto.newBuilder(this.disconnectInfo).mergeFrom(other.getDisconnectInfo()).buildPartial();
            } else {
                this.disconnectInfo = other.getDisconnectInfo();
            }
            this.bits |= 0x00000002;
        }
        if (other.hasUtcOffset()) {
            this.utcOffset = other.getUtcOffset();
            this.bits |= 0x00000004;
        }
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Builds a partial message on every call, because the memoized answer lives only on
        // messages.
        return this.buildPartial().isInitialized();
    }

    @Override
    public final ServerHandshakeProtoBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        ServerHandshakeProto parsedMessage = null;
        try {
            parsedMessage = (ServerHandshakeProto) ServerHandshakeProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is still merged in the finally block before the exception is
            // rethrown, so the builder keeps each field read before the error.
            parsedMessage = (ServerHandshakeProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final ServerHandshakeProtoBuilder setSessionId(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000001;
        this.sessionId = value;
        this.onChanged();
        return this;
    }

    public final ServerHandshakeProtoBuilder setDisconnectInfo(final DisconnectProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000002;
        this.disconnectInfo = value;
        this.onChanged();
        return this;
    }

    public final ServerHandshakeProtoBuilder setUtcOffset(final int value) {
        // Setting 0 still sets the bit that isInitialized requires, so an explicit zero offset
        // differs from an unset one.
        this.bits |= 0x00000004;
        this.utcOffset = value;
        this.onChanged();
        return this;
    }
}
