/*
 * Collects the six client-info values one setter or merge at a time and turns them into
 * ClientInfoProto messages. Each field owns one bit in bits, which is set whenever that field is
 * written, so a field set to its default can be told apart from one never set. buildPartial hands
 * the values and bits over as they stand, while build also rejects a message that fails
 * isInitialized. Merges copy only the fields the source reports as present, so values the builder
 * already holds survive where the source is silent.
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
 * Builder for ClientInfoProto.
 */
public final class ClientInfoProtoBuilder extends GeneratedMessage.Builder {
    /**
     * Presence bits: 0x01 host name, 0x02 port, 0x04 user agent, 0x08 mode, 0x10 source local,
     * 0x20 client public IP.
     */
    private int bits;
    private Object hostName = "";
    private int port = 0;
    private Object userAgent = "";
    private int mode = 0;
    private Object sourceLocal = "";
    private Object clientPublicIp = "";

    ClientInfoProtoBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.clientInfoAccessorTable.ensureFieldAccessorsInitialized(ClientInfoProto.class, ClientInfoProtoBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.clientInfoDescriptor;
    }

    @Override
    public final ClientInfoProtoBuilder clear() {
        super.clear();
        this.hostName = "";
        this.port = 0;
        this.userAgent = "";
        this.mode = 0;
        this.sourceLocal = "";
        this.clientPublicIp = "";
        // Zeroing the bits with the values means a later build marks no field as present, not
        // merely fields holding defaults.
        this.bits = 0;
        return this;
    }

    @Override
    public final ClientInfoProtoBuilder clone() {
        // Copies by round trip: buildPartial snapshots the values and bits, and mergeFrom copies
        // only the fields whose bits are set. The snapshot is always a new instance, so the
        // default-instance shortcut never skips it.
        return new ClientInfoProtoBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final ClientInfoProto getDefaultInstanceForType() {
        return ClientInfoProto.getDefaultInstance();
    }

    @Override
    public final ClientInfoProto build() {
        final ClientInfoProto result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final ClientInfoProto buildPartial() {
        final ClientInfoProto result = new ClientInfoProto(this, (byte) 0);
        result.hostName = this.hostName;
        result.port = this.port;
        result.userAgent = this.userAgent;
        result.mode = this.mode;
        result.sourceLocal = this.sourceLocal;
        result.clientPublicIp = this.clientPublicIp;
        // The bits travel with the values, so the message keeps the record of which fields were
        // set here.
        result.bitField0 = this.bits;
        // onBuilt runs on every build, including the one inside this builder's isInitialized.
        this.onBuilt();
        return result;
    }

    @Override
    public final ClientInfoProtoBuilder mergeFrom(final Message other) {
        if (other instanceof ClientInfoProto) {
            return this.mergeFrom((ClientInfoProto) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final ClientInfoProtoBuilder mergeFrom(final ClientInfoProto other) {
        // Merging the shared default would change nothing, so it returns without merging unknown
        // fields or calling onChanged.
        if (other == ClientInfoProto.getDefaultInstance()) {
            return this;
        }
        // Present fields overwrite and absent ones keep this builder's value: if this holds port
        // 80 and other never set a port, 80 stays, while an explicitly set port 0 replaces it.
        if (other.hasHostName()) {
            this.hostName = other.hostName;
            this.bits |= 0x00000001;
        }
        if (other.hasPort()) {
            this.port = other.getPort();
            this.bits |= 0x00000002;
        }
        if (other.hasUserAgent()) {
            this.userAgent = other.userAgent;
            this.bits |= 0x00000004;
        }
        if (other.hasMode()) {
            this.mode = other.getMode();
            this.bits |= 0x00000008;
        }
        if (other.hasSourceLocal()) {
            this.sourceLocal = other.sourceLocal;
            this.bits |= 0x00000010;
        }
        if (other.hasClientPublicIp()) {
            this.clientPublicIp = other.clientPublicIp;
            this.bits |= 0x00000020;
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
    public final ClientInfoProtoBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        ClientInfoProto parsedMessage = null;
        try {
            parsedMessage = (ClientInfoProto) ClientInfoProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is taken from the exception and merged by the finally block
            // before the exception propagates, so fields read before the error stay in this
            // builder.
            parsedMessage = (ClientInfoProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final ClientInfoProtoBuilder setHostName(final String value) {
        // Null is rejected before the bit is set, so a failed call leaves the builder unchanged;
        // the other string setters follow the same order.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000001;
        this.hostName = value;
        this.onChanged();
        return this;
    }

    public final ClientInfoProtoBuilder setPort(final int value) {
        // No range check: any int, zero included, is stored and marked present.
        this.bits |= 0x00000002;
        this.port = value;
        this.onChanged();
        return this;
    }

    public final ClientInfoProtoBuilder setUserAgent(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000004;
        this.userAgent = value;
        this.onChanged();
        return this;
    }

    public final ClientInfoProtoBuilder setMode(final int value) {
        this.bits |= 0x00000008;
        this.mode = value;
        this.onChanged();
        return this;
    }

    public final ClientInfoProtoBuilder setSourceLocal(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000010;
        this.sourceLocal = value;
        this.onChanged();
        return this;
    }

    public final ClientInfoProtoBuilder setClientPublicIp(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000020;
        this.clientPublicIp = value;
        this.onChanged();
        return this;
    }
}
