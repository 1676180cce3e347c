/*
 * Accumulates a session number and a DisconnectProto with their own presence bits and turns them
 * into a SessionDisconnectedProto. Setters and mergeFrom mark bits and call onChanged;
 * buildPartial copies the values and bits into a new message through its package-private
 * constructor, and build adds the check that required fields were set. Merging from a stream
 * parses a whole message first and then merges it, so a parse error still leaves the fields that
 * were read.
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
 * Builder for SessionDisconnectedProto.
 */
public final class SessionDisconnectedProtoBuilder extends GeneratedMessage.Builder {
    /**
     * Same meaning as the message's bitField0: 0x1 for sessionNo, 0x2 for disconnectInfo.
     */
    private int bits;
    private int sessionNo = 0;
    private DisconnectProto disconnectInfo = DisconnectProto.getDefaultInstance();

    SessionDisconnectedProtoBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.sessionDisconnectedAccessorTable.ensureFieldAccessorsInitialized(SessionDisconnectedProto.class, SessionDisconnectedProtoBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.sessionDisconnectedDescriptor;
    }

    @Override
    public final SessionDisconnectedProtoBuilder clear() {
        super.clear();
        this.sessionNo = 0;
        this.disconnectInfo = DisconnectProto.getDefaultInstance();
        // Clearing the bits makes both fields count as unset again, not merely zero-valued.
        this.bits = 0;
        return this;
    }

    @Override
    public final SessionDisconnectedProtoBuilder clone() {
        // Copying goes through an intermediate message, so the clone gets the same values,
        // presence bits and unknown fields.
        return new SessionDisconnectedProtoBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final SessionDisconnectedProto getDefaultInstanceForType() {
        return SessionDisconnectedProto.getDefaultInstance();
    }

    @Override
    public final SessionDisconnectedProto build() {
        final SessionDisconnectedProto result = this.buildPartial();
        if (!result.isInitialized()) {
            // Fails when the session number was never set, or when a set DisconnectProto is itself
            // incomplete.
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final SessionDisconnectedProto buildPartial() {
        final SessionDisconnectedProto result = new SessionDisconnectedProto(this, (byte) 0);
        result.sessionNo = this.sessionNo;
        result.disconnectInfo = this.disconnectInfo;
        // The bits are copied as they are, so has* on the result reports exactly what was set
        // here.
        result.bitField0 = this.bits;
        this.onBuilt();
        return result;
    }

    @Override
    public final SessionDisconnectedProtoBuilder mergeFrom(final Message other) {
        if (other instanceof SessionDisconnectedProto) {
            return this.mergeFrom((SessionDisconnectedProto) other);
        }
        // Other message types are merged through the superclass's reflective path.
        super.mergeFrom(other);
        return this;
    }

    public final SessionDisconnectedProtoBuilder mergeFrom(final SessionDisconnectedProto other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == SessionDisconnectedProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasSessionNo()) {
            this.sessionNo = other.getSessionNo();
            this.bits |= 0x00000001;
        }
        if (other.hasDisconnectInfo()) {
            // When this builder already holds a non-default nested message, the two are merged
            // field by field; otherwise the incoming one replaces it.
            if ((this.bits & 0x00000002) == 0x00000002 && this.disconnectInfo != DisconnectProto.getDefaultInstance()) {
                this.disconnectInfo = DisconnectProto.newBuilder(this.disconnectInfo).mergeFrom(other.getDisconnectInfo()).buildPartial();
            } else {
                this.disconnectInfo = other.getDisconnectInfo();
            }
            this.bits |= 0x00000002;
        }
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Builds a throwaway message on each call, so the answer reflects the current fields but
        // costs a full copy.
        return this.buildPartial().isInitialized();
    }

    @Override
    public final SessionDisconnectedProtoBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        SessionDisconnectedProto parsedMessage = null;
        try {
            parsedMessage = (SessionDisconnectedProto) SessionDisconnectedProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On failure the partial message is taken from the exception and merged in the finally
            // block before the exception propagates.
            parsedMessage = (SessionDisconnectedProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final SessionDisconnectedProtoBuilder setSessionNo(final int value) {
        // Setting zero still sets the bit, so the field is written and counts as present.
        this.bits |= 0x00000001;
        this.sessionNo = value;
        this.onChanged();
        return this;
    }

    public final SessionDisconnectedProtoBuilder setDisconnectInfo(final DisconnectProto value) {
        // Null is refused here, at set time, instead of surfacing at build or write time.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000002;
        this.disconnectInfo = value;
        this.onChanged();
        return this;
    }
}
