/*
 * Accumulates the name and service entries of a Metadata message and turns them into Metadata
 * instances. Setters and the merge methods change three fields: the name, the services list, and
 * bit 0x1 of bits, which records that a name was set. buildPartial copies that state into a new
 * Metadata, and build also rejects a result that reports itself uninitialized. Parsing from a
 * stream goes through Metadata.PARSER and then merges the parsed message, so stream input and
 * message input share one merge path.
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
 * Builder for Metadata.
 */
public final class MetadataBuilder extends GeneratedMessage.Builder {
    /**
     * Bit 0x1 set means the name was set or merged in; the whole value becomes the built message's
     * bitField0.
     */
    private int bits;
    private Object name = "";
    private java.util.List<ClassSerialInfoProto> services = new java.util.ArrayList<>();

    MetadataBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.metadataAccessorTable.ensureFieldAccessorsInitialized(Metadata.class, MetadataBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.metadataDescriptor;
    }

    @Override
    public final MetadataBuilder clear() {
        super.clear();
        this.name = "";
        this.services = new java.util.ArrayList<>();
        // The presence bit is reset as well, so a message built after clear reports no name.
        this.bits = 0;
        return this;
    }

    @Override
    public final MetadataBuilder clone() {
        // Copies by building a partial message and merging it into a fresh builder; the services
        // are appended to the new builder's own list, so the copy does not share this builder's
        // list.
        return new MetadataBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final Metadata getDefaultInstanceForType() {
        return Metadata.getDefaultInstance();
    }

    @Override
    public final Metadata build() {
        final Metadata result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final Metadata buildPartial() {
        final Metadata result = new Metadata(this, (byte) 0);
        result.name = this.name;
        // The list is copied before it is wrapped, so services added to this builder later do not
        // appear in a message already built.
        result.services = java.util.Collections.unmodifiableList(new java.util.ArrayList<>(this.services));
        result.bitField0 = this.bits;
        this.onBuilt();
        return result;
    }

    @Override
    public final MetadataBuilder mergeFrom(final Message other) {
        if (other instanceof Metadata) {
            return this.mergeFrom((Metadata) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final MetadataBuilder mergeFrom(final Metadata other) {
        // Identity check: merging the shared default instance changes nothing and does not call
        // onChanged.
        if (other == Metadata.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            this.name = other.name;
            this.bits |= 0x00000001;
        }
        // Services are appended, never replaced; merging the same message twice keeps duplicate
        // entries.
        this.services.addAll(other.getServicesList());
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Answers by building a partial message, so this also runs onBuilt.
        return this.buildPartial().isInitialized();
    }

    @Override
    public final MetadataBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        Metadata parsedMessage = null;
        try {
            parsedMessage = (Metadata) Metadata.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is still merged by the finally block before the exception is
            // rethrown, so fields read before the error stay in this builder.
            parsedMessage = (Metadata) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public final MetadataBuilder setName(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x00000001;
        this.name = value;
        this.onChanged();
        return this;
    }

    public final MetadataBuilder addServices(final ClassSerialInfoProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.services.add(value);
        this.onChanged();
        return this;
    }
}
