/*
 * Collects the four fields of a SessionEventProto plus a mask of which were set, and copies them
 * into a new message in buildPartial. Setters and merges set a field's bit along with its value,
 * and clear resets both. Build, clone and isInitialized all go through buildPartial, so a field
 * added here must also be copied there.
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
 * Builder for SessionEventProto.
 */
public final class SessionEventProtoBuilder extends GeneratedMessage.Builder {
    /**
     * Presence mask: 0x1 sequence, 0x2 name, 0x4 sent time, 0x8 time zone id. It is copied
     * unchanged into the message's bitField0.
     */
    private int bits;
    private long sequence = 0L;
    /**
     * Held as Object so a merge can copy another message's stored value as it is; the setters only
     * store Strings.
     */
    private Object name = "";
    private long sentTime = 0L;
    private Object timeZoneId = "";

    SessionEventProtoBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.sessionEventAccessorTable.ensureFieldAccessorsInitialized(SessionEventProto.class, SessionEventProtoBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.sessionEventDescriptor;
    }

    @Override
    public final SessionEventProtoBuilder clear() {
        super.clear();
        this.sequence = 0L;
        this.name = "";
        this.sentTime = 0L;
        this.timeZoneId = "";
        this.bits = 0;
        return this;
    }

    @Override
    public final SessionEventProtoBuilder clone() {
        // Copies by merging a snapshot into a fresh builder. The snapshot carries the mask, so
        // only fields set here end up set in the copy.
        return new SessionEventProtoBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final SessionEventProto getDefaultInstanceForType() {
        return SessionEventProto.getDefaultInstance();
    }

    @Override
    public final SessionEventProto build() {
        final SessionEventProto result = this.buildPartial();
        // Required fields are checked on the built message, not on the builder, so a builder may
        // stay incomplete until build.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final SessionEventProto buildPartial() {
        final SessionEventProto result = new SessionEventProto(this, (byte) 0);
        result.sequence = this.sequence;
        result.name = this.name;
        result.sentTime = this.sentTime;
        result.timeZoneId = this.timeZoneId;
        result.bitField0 = this.bits;
        this.onBuilt();
        return result;
    }

    @Override
    public final SessionEventProtoBuilder mergeFrom(final Message other) {
        if (other instanceof SessionEventProto) {
            return this.mergeFrom((SessionEventProto) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final SessionEventProtoBuilder mergeFrom(final SessionEventProto other) {
        // Merging the shared default instance would change nothing, so this returns early without
        // calling onChanged.
        if (other == SessionEventProto.getDefaultInstance()) {
            return this;
        }
        // Only fields present in other overwrite ours. For example, merging a message holding only
        // sequence 5 sets our sequence to 5 and bit 0x1 and keeps our name and times.
        if (other.hasSequence()) {
            this.sequence = other.getSequence();
            this.bits |= 0x00000001;
        }
        if (other.hasName()) {
            this.name = other.name;
            this.bits |= 0x00000002;
        }
        if (other.hasSentTime()) {
            this.sentTime = other.getSentTime();
            this.bits |= 0x00000004;
        }
        if (other.hasTimeZoneId()) {
            this.timeZoneId = other.timeZoneId;
            this.bits |= 0x00000008;
        }
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return this.buildPartial().isInitialized();
    }

    @Override
    public final SessionEventProtoBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        SessionEventProto parsedMessage = null;
        try {
            parsedMessage = (SessionEventProto) SessionEventProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the fields read before the failure are still merged in the finally
            // block before the exception propagates.
            parsedMessage = (SessionEventProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final SessionEventProtoBuilder setSequence(final long value) {
        // The bit is set even for 0, so an explicit default still counts as set.
        this.bits |= 0x00000001;
        this.sequence = value;
        this.onChanged();
        return this;
    }

    public final SessionEventProtoBuilder setName(final String value) {
        // Null is rejected before the mask changes, so the failed call leaves the builder as it
        // was.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000002;
        this.name = value;
        this.onChanged();
        return this;
    }

    public final SessionEventProtoBuilder setSentTime(final long value) {
        this.bits |= 0x00000004;
        this.sentTime = value;
        this.onChanged();
        return this;
    }

    public final SessionEventProtoBuilder setTimeZoneId(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000008;
        this.timeZoneId = value;
        this.onChanged();
        return this;
    }
}
