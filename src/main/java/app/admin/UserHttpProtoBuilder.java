/*
 * Builds UserHttpProto messages. With no declared fields, the only state a builder holds is the
 * unknown-field set it inherits: mergeFrom adds to it, and buildPartial hands it to the new
 * message through the package constructor. build and buildPartial differ only in the
 * initialization check, which cannot fail because the message has no required fields.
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
 * Builder for UserHttpProto.
 */
public final class UserHttpProtoBuilder extends GeneratedMessage.Builder {

    UserHttpProtoBuilder() {
        super();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.userHttpAccessorTable.ensureFieldAccessorsInitialized(UserHttpProto.class, UserHttpProtoBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.userHttpDescriptor;
    }

    @Override
    public final UserHttpProtoBuilder clear() {
        super.clear();
        return this;
    }

    @Override
    public final UserHttpProtoBuilder clone() {
        // Cloning goes through a built copy, so the clone shares no builder state with this one.
        return new UserHttpProtoBuilder().mergeFrom(this.buildPartial());
    }

    @Override
    public final UserHttpProto getDefaultInstanceForType() {
        return UserHttpProto.getDefaultInstance();
    }

    @Override
    public final UserHttpProto build() {
        final UserHttpProto result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final UserHttpProto buildPartial() {
        final UserHttpProto result = new UserHttpProto(this, (byte) 0);
        this.onBuilt();
        return result;
    }

    @Override
    public final UserHttpProtoBuilder mergeFrom(final Message other) {
        // A message of this type takes the direct path below; any other message is merged field by
        // field by the base class.
        if (other instanceof UserHttpProto) {
            return this.mergeFrom((UserHttpProto) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final UserHttpProtoBuilder mergeFrom(final UserHttpProto other) {
        // Merging the default instance adds nothing, so it returns without marking the builder
        // changed.
        if (other == UserHttpProto.getDefaultInstance()) {
            return this;
        }
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Checks by building a partial message, which always reports true.
        return this.buildPartial().isInitialized();
    }

    @Override
    public final UserHttpProtoBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        UserHttpProto parsedMessage = null;
        try {
            parsedMessage = (UserHttpProto) UserHttpProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the part read so far is still merged by the finally block before
            // the exception moves on.
            parsedMessage = (UserHttpProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
