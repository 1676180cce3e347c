/*
 * Collects the four Location string fields and their presence bits, then hands them to a new
 * Location in buildPartial. Setters reject null and turn the field's bit on. mergeFrom copies only
 * the fields whose bits are set in the source and ORs those bits in. build is buildPartial plus
 * the required-field check, so a message missing any of the four fields is refused by build, while
 * buildPartial returns it as it is.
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
 * Builder for Location.
 */
public final class LocationBuilder extends GeneratedMessage.Builder {
    /**
     * Presence bits laid out like Location.bitField0; buildPartial copies them into it.
     */
    private int bits;
    private Object version = "";
    private Object serviceType = "";
    private Object serviceName = "";
    private Object senderAddress = "";

    LocationBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.locationAccessorTable.ensureFieldAccessorsInitialized(Location.class, LocationBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.locationDescriptor;
    }

    @Override
    public final LocationBuilder clear() {
        super.clear();
        this.version = "";
        this.serviceType = "";
        this.serviceName = "";
        this.senderAddress = "";
        // Clearing the bits is what unsets the fields: without this step the reset values would
        // still count as set.
        this.bits = 0;
        return this;
    }

    @Override
    public final LocationBuilder clone() {
        // Copies by taking a snapshot through buildPartial and merging it into a fresh builder, so
        // only the set fields and unknown fields carry over.
        return new LocationBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final Location getDefaultInstanceForType() {
        return Location.getDefaultInstance();
    }

    @Override
    public final Location build() {
        final Location result = this.buildPartial();
        if (!result.isInitialized()) {
            // Example: setting only version and serviceType and then calling build throws here,
            // because isInitialized finds serviceName unset.
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final Location buildPartial() {
        // The field values are shared with the message rather than copied. Both String and
        // ByteString are immutable, so later setter calls on this builder do not affect the built
        // message.
        final Location result = new Location(this, (byte) 0);
        result.version = this.version;
        result.serviceType = this.serviceType;
        result.serviceName = this.serviceName;
        result.senderAddress = this.senderAddress;
        result.bitField0 = this.bits;
        this.onBuilt();
        return result;
    }

    @Override
    public final LocationBuilder mergeFrom(final Message other) {
        if (other instanceof Location) {
            return this.mergeFrom((Location) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final LocationBuilder mergeFrom(final Location other) {
        // An identity check: merging the default instance changes nothing, so the method returns
        // early.
        if (other == Location.getDefaultInstance()) {
            return this;
        }
        if (other.hasVersion()) {
            // Takes the field in whichever form, String or ByteString, the source holds it; a set
            // field overwrites the builder's value.
            this.version = other.version;
            this.bits |= 0x00000001;
        }
        if (other.hasServiceType()) {
            this.serviceType = other.serviceType;
            this.bits |= 0x00000002;
        }
        if (other.hasServiceName()) {
            this.serviceName = other.serviceName;
            this.bits |= 0x00000004;
        }
        if (other.hasSenderAddress()) {
            this.senderAddress = other.senderAddress;
            this.bits |= 0x00000008;
        }
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Answers by building a throwaway partial message on each call.
        return this.buildPartial().isInitialized();
    }

    @Override
    public final LocationBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        Location parsedMessage = null;
        try {
            parsedMessage = (Location) Location.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // When parsing fails partway, the finally block still merges in the fields read before
            // the error, and then the exception propagates.
            parsedMessage = (Location) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final LocationBuilder setVersion(final String value) {
        // Rejecting null keeps every field a String or a ByteString, which the message's getters
        // cast to.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000001;
        this.version = value;
        this.onChanged();
        return this;
    }

    public final LocationBuilder setServiceType(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000002;
        this.serviceType = value;
        this.onChanged();
        return this;
    }

    public final LocationBuilder setServiceName(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000004;
        this.serviceName = value;
        this.onChanged();
        return this;
    }

    public final LocationBuilder setSenderAddress(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000008;
        this.senderAddress = value;
        this.onChanged();
        return this;
    }
}
