/*
 * Builds DisconnectRequestProto messages: the nested disconnect message and its presence bit are
 * held here until buildPartial copies them into a new message through the package constructor.
 * Merging a request combines nested messages field by field when this builder already holds a
 * non-default one, and otherwise takes the source's message as is. build adds the check that the
 * nested message is present and itself initialized.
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
 * Builder for DisconnectRequestProto.
 */
public final class DisconnectRequestProtoBuilder extends GeneratedMessage.Builder {
    /**
     * Bit 0x1 means the nested message has been set or merged in.
     */
    private int bits;
    /**
     * Starts at the default instance, so buildPartial never hands the message a null.
     */
    private DisconnectProto disconnect = DisconnectProto.getDefaultInstance();

    DisconnectRequestProtoBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.disconnectRequestAccessorTable.ensureFieldAccessorsInitialized(DisconnectRequestProto.class, DisconnectRequestProtoBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.disconnectRequestDescriptor;
    }

    @Override
    public final DisconnectRequestProtoBuilder clear() {
        super.clear();
        this.disconnect = DisconnectProto.getDefaultInstance();
        this.bits = 0;
        return this;
    }

    @Override
    public final DisconnectRequestProtoBuilder clone() {
        // Copies through a partial message merged into a fresh builder, carrying over the nested
        // message, presence bit and unknown fields.
        return new DisconnectRequestProtoBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final DisconnectRequestProto getDefaultInstanceForType() {
        return DisconnectRequestProto.getDefaultInstance();
    }

    @Override
    public final DisconnectRequestProto build() {
        final DisconnectRequestProto result = this.buildPartial();
        // Throws when the nested message is missing or not initialized.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final DisconnectRequestProto buildPartial() {
        final DisconnectRequestProto result = new DisconnectRequestProto(this, (byte) 0);
        result.disconnect = this.disconnect;
        result.bitField0 = this.bits;
        this.onBuilt();
        return result;
    }

    @Override
    public final DisconnectRequestProtoBuilder mergeFrom(final Message other) {
        if (other instanceof DisconnectRequestProto) {
            return this.mergeFrom((DisconnectRequestProto) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final DisconnectRequestProtoBuilder mergeFrom(final DisconnectRequestProto other) {
        // Merging the default request changes nothing, so it returns early.
        if (other == DisconnectRequestProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasDisconnect()) {
            // Example: if this builder holds a nested message with one field set and the source's
            // has another set, the result holds both; with nothing set here yet, or only the
            // default instance, the source's nested message is taken by reference.
            if ((this.bits & 0x00000001) == 0x00000001 && this.disconnect != DisconnectProto.getDefaultInstance()) {
                this.disconnect = DisconnectProto.newBuilder(this.disconnect).mergeFrom(other.getDisconnect()).buildPartial();
            } else {
                this.disconnect = other.getDisconnect();
            }
            this.bits |= 0x00000001;
        }
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Builds a throwaway message on every call to reuse its validity rules.
        return this.buildPartial().isInitialized();
    }

    @Override
    public final DisconnectRequestProtoBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        DisconnectRequestProto parsedMessage = null;
        try {
            parsedMessage = (DisconnectRequestProto) DisconnectRequestProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error the finally block still merges the fields read so far before the
            // exception propagates.
            parsedMessage = (DisconnectRequestProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final DisconnectRequestProtoBuilder setDisconnect(final DisconnectProto value) {
        // Null is refused; clear resets the field to the default and drops the presence bit.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000001;
        this.disconnect = value;
        this.onChanged();
        return this;
    }
}
