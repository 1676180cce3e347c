/*
 * Mutable counterpart of Handshake2Proto: setters and mergeFrom fill four fields and a presence
 * mask, and buildPartial copies them into a new message through its package constructor. build
 * adds the required-field check and throws when any of the four is missing, while buildPartial
 * does not check. Setters reject null and set the field's presence bit, using the same bit values
 * as the message.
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
 * Builder for Handshake2Proto.
 */
public final class Handshake2ProtoBuilder extends GeneratedMessage.Builder {
    /**
     * Same layout as Handshake2Proto.bitField0, and copied into each built message.
     */
    private int bits;
    private HandshakeClientMessage handshake = HandshakeClientMessage.getDefaultInstance();
    private int requestId = 0;
    /**
     * Either a String from setToken or whichever form mergeFrom took from another message.
     */
    private Object token = "";
    private ClientInfoProto clientInfo = ClientInfoProto.getDefaultInstance();

    Handshake2ProtoBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.handshake2AccessorTable.ensureFieldAccessorsInitialized(Handshake2Proto.class, Handshake2ProtoBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.handshake2Descriptor;
    }

    @Override
    public final Handshake2ProtoBuilder clear() {
        super.clear();
        this.handshake = HandshakeClientMessage.getDefaultInstance();
        this.requestId = 0;
        this.token = "";
        this.clientInfo = ClientInfoProto.getDefaultInstance();
        this.bits = 0;
        return this;
    }

    @Override
    public final Handshake2ProtoBuilder clone() {
        // Copies by building a partial message from the current state and merging it into a fresh
        // builder.
        return new Handshake2ProtoBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final Handshake2Proto getDefaultInstanceForType() {
        return Handshake2Proto.getDefaultInstance();
    }

    @Override
    public final Handshake2Proto build() {
        final Handshake2Proto result = this.buildPartial();
        // Throws the library's uninitialized-message exception, for example when setRequestId was
        // never called.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final Handshake2Proto buildPartial() {
        // The package constructor takes the unknown fields from this builder; the four fields and
        // the bits are assigned afterwards.
        final Handshake2Proto result = new Handshake2Proto(this, (byte) 0);
        result.handshake = this.handshake;
        result.requestId = this.requestId;
        result.token = this.token;
        result.clientInfo = this.clientInfo;
        result.bitField0 = this.bits;
        this.onBuilt();
        return result;
    }

    @Override
    public final Handshake2ProtoBuilder mergeFrom(final Message other) {
        if (other instanceof Handshake2Proto) {
            return this.mergeFrom((Handshake2Proto) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final Handshake2ProtoBuilder mergeFrom(final Handshake2Proto other) {
        // Merging the shared default instance changes nothing.
        if (other == Handshake2Proto.getDefaultInstance()) {
            return this;
        }
        if (other.hasHandshake()) {
            // The other handshake is merged field by field only when this builder already holds a
            // set, non-default handshake; otherwise the other message's handshake replaces it.
            if ((this.bits & 0x00000001) == 0x00000001 && this.handshake != HandshakeClientMessage.getDefaultInstance()) {
                this.handshake = HandshakeClientMessage.newBuilder(this.handshake).mergeFrom(other.getHandshake()).buildPartial();
            } else {
                this.handshake = other.getHandshake();
            }
            this.bits |= 0x00000001;
        }
        if (other.hasRequestId()) {
            // Scalars are overwritten by the other message's value.
            this.requestId = other.getRequestId();
            this.bits |= 0x00000002;
        }
        if (other.hasToken()) {
            // The raw field is taken, so neither the String nor the ByteString form is converted
            // during the merge.
            this.token = other.token;
            this.bits |= 0x00000004;
        }
        if (other.hasClientInfo()) {
            if ((this.bits & 0x00000008) == 0x00000008 && this.clientInfo != ClientInfoProto.getDefaultInstance()) {
                this.clientInfo = ClientInfoProto.newBuilder(this.clientInfo).mergeFrom(other.getClientInfo()).buildPartial();
            } else {
                this.clientInfo = other.getClientInfo();
            }
            this.bits |= 0x00000008;
        }
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    /**
     * Answers by building a partial message, so the check follows Handshake2Proto.isInitialized.
     */
    @Override
    public final boolean isInitialized() {
        return this.buildPartial().isInitialized();
    }

    @Override
    public final Handshake2ProtoBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        Handshake2Proto parsedMessage = null;
        try {
            parsedMessage = (Handshake2Proto) Handshake2Proto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure, the fields read so far are still merged in the finally block
            // before the exception goes on to the caller.
            parsedMessage = (Handshake2Proto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Null is rejected with NullPointerException, so a set field always holds a message.
     */
    public final Handshake2ProtoBuilder setHandshake(final HandshakeClientMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000001;
        this.handshake = value;
        this.onChanged();
        return this;
    }

    /**
     * Any int is accepted, and setting marks the field present even when the value is 0, the
     * default.
     */
    public final Handshake2ProtoBuilder setRequestId(final int value) {
        this.bits |= 0x00000002;
        this.requestId = value;
        this.onChanged();
        return this;
    }

    public final Handshake2ProtoBuilder setToken(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000004;
        this.token = value;
        this.onChanged();
        return this;
    }

    public final Handshake2ProtoBuilder setClientInfo(final ClientInfoProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000008;
        this.clientInfo = value;
        this.onChanged();
        return this;
    }
}
