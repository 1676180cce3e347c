/*
 * A protobuf message with no declared fields, used as the body of a user's HTTP poll request; all
 * it holds are unknown fields seen while parsing, which it keeps and writes back out. PARSER
 * builds instances from a CodedInputStream through the private stream constructor, and
 * UserHttpProtoBuilder builds them through the package constructor. One default instance, made in
 * the static block, stands for the empty message. Serialized size and initialization are worked
 * out once and cached in the memo fields.
 */
package app.admin;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * HTTP poll request of a user; it carries no fields.
 */
public final class UserHttpProto extends GeneratedMessage {
    /**
     * Every parse path, parseFromStream and the builder's stream mergeFrom included, goes through
     * this parser.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new UserHttpProto(input, extensionRegistry);
        }
    };
    private static final UserHttpProto DEFAULT_INSTANCE;
    /**
     * -1 means not yet checked and 1 means initialized; with no required fields the value can only
     * become 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; writeTo calls getSerializedSize first, so the size is cached
     * before any output.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private UserHttpProto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private UserHttpProto() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    UserHttpProto(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static UserHttpProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UserHttpProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private UserHttpProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tag 0 marks the end of input. Every other tag is a field this message does not
                // declare, so it goes into the unknown set. parseUnknownField returns false on an
                // end-group tag, which also stops the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is attached, so a caller such as
            // UserHttpProtoBuilder.mergeFrom can still merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped as the protocol exception, again carrying the
            // partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so unknown fields read before an error stay on
            // the partial message.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.userHttpAccessorTable.ensureFieldAccessorsInitialized(UserHttpProto.class, UserHttpProtoBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // No required fields, so the answer is always true; it is cached for later calls.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Only the unknown fields are written, since the message declares none of its own.
        this.getSerializedSize();
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Example: a poll that arrived with one unknown varint field of tag 1 and value 5 takes
        // one key byte plus one value byte, so the size is 2; an empty poll is 0.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static UserHttpProto parseFromStream(final CodedInputStream input) throws InvalidProtocolBufferException {
        return (UserHttpProto) PARSER.parseFrom(input);
    }

    public static UserHttpProtoBuilder newBuilder() {
        return new UserHttpProtoBuilder();
    }

    public static UserHttpProtoBuilder newBuilder(final UserHttpProto prototype) {
        return new UserHttpProtoBuilder().mergeFrom(prototype);
    }

    @Override
    public final UserHttpProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final UserHttpProtoBuilder newBuilderForType() {
        return new UserHttpProtoBuilder();
    }

    @Override
    protected final UserHttpProtoBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new UserHttpProtoBuilder();
    }

    static {
        (DEFAULT_INSTANCE = new UserHttpProto()).initFields();
    }
}
