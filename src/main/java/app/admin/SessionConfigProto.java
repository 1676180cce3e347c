/*
 * Immutable protobuf message holding seven string fields as fields 1 to 7 (user id, password,
 * session name, service type, service version, app name and environment), plus a repeated list of
 * SessionProto entries as field 8. Each string is stored as an Object that is either a String or a
 * raw UTF-8 ByteString. The parser stores bytes, the nested Builder stores whatever its setters or
 * merges received, and the getters convert lazily and cache the converted form. bitField0 records
 * which strings were present and drives isInitialized, writeTo and getSerializedSize: all seven
 * strings are required and each property must itself be valid. The nested Builder gathers values
 * and passes them to the package-level constructor in buildPartial.
 */
package app.admin;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Login details of a session; the user id and the password travel encrypted.
 */
public final class SessionConfigProto extends GeneratedMessage {
    public static Parser PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new SessionConfigProto(input, extensionRegistry);
        }
    };
    private static final SessionConfigProto DEFAULT_INSTANCE;
    /**
     * Presence flags, one per string field in field order: 0x01 user id, 0x02 password, 0x04
     * session name, 0x08 service type, 0x10 service version, 0x20 app name and 0x40 environment.
     * The property list has no flag; its size tells whether it holds entries.
     */
    int bitField0;
    /**
     * Holds either a String or a ByteString. The getter and the bytes accessor for this field swap
     * one form for the other and cache the result, and the six string fields below work the same
     * way.
     */
    Object encryptedUserId;
    Object password;
    Object sessionName;
    Object serviceType;
    Object serviceVersion;
    Object appName;
    Object environment;
    /**
     * Read-only list. It is empty by default and after parsing input that has no field 8.
     */
    java.util.List<SessionProto> properties;
    /**
     * -1 means not yet checked, 0 means invalid and 1 means valid.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until the first getSerializedSize call; after that it holds the cached byte count.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;

    private SessionConfigProto(final GeneratedMessage.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private SessionConfigProto() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Package-level access to the builder constructor.
    SessionConfigProto(final GeneratedMessage.Builder builder, final byte unused) {
        this(builder);
    }

    public static SessionConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final SessionConfigProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private SessionConfigProto(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set first, so fields absent from the input keep their initial values with
        // their presence bits clear.
        this.initFields();
        int mutableBits = 0;
        // Properties are collected in a local list and published only in the finally block,
        // wrapped as read-only.
        final java.util.List<SessionProto> propertiesList = new java.util.ArrayList<>();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Every known tag here is field number << 3 | 2, the length-delimited wire type:
                // 10 is field 1, 18 is field 2, and so on up to 58 for field 7 and 66 for the
                // repeated field 8. A tag of 0 means the input has ended.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        mutableBits |= 0x00000001;
                        // Stored as raw bytes with no UTF-8 check at parse time. Conversion to
                        // String waits for the first getter call.
                        this.encryptedUserId = input.readBytes();
                        break;
                    }
                    case 18: {
                        mutableBits |= 0x00000002;
                        this.password = input.readBytes();
                        break;
                    }
                    case 26: {
                        mutableBits |= 0x00000004;
                        this.sessionName = input.readBytes();
                        break;
                    }
                    case 34: {
                        mutableBits |= 0x00000008;
                        this.serviceType = input.readBytes();
                        break;
                    }
                    case 42: {
                        mutableBits |= 0x00000010;
                        this.serviceVersion = input.readBytes();
                        break;
                    }
                    case 50: {
                        mutableBits |= 0x00000020;
                        this.appName = input.readBytes();
                        break;
                    }
                    case 58: {
                        mutableBits |= 0x00000040;
                        this.environment = input.readBytes();
                        break;
                    }
                    case 66: {
                        // Each occurrence of field 8 adds one entry in input order. Entries are
                        // appended, never merged with earlier ones.
                        propertiesList.add((SessionProto) input.readMessage(SessionProto.PARSER, extensionRegistry));
                        break;
                    }
                    default: {
                        // Unrecognized tags go into the unknown-field set so they are written back
                        // later. A false return also ends the loop.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception so that a builder merging from a
            // stream can keep what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so callers only see InvalidProtocolBufferException,
            // again carrying the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so an unfinished message attached to an exception
            // still has a read-only property list, its presence bits and the unknown fields read
            // so far.
            this.properties = java.util.Collections.unmodifiableList(propertiesList);
            this.bitField0 = mutableBits;
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the accessor table to this class and its nested Builder on first use.
        return ProtoDescriptors.sessionConfigAccessorTable.ensureFieldAccessorsInitialized(SessionConfigProto.class, SessionConfigProto.Builder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public final boolean hasEncryptedUserId() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    /**
     * Decodes the raw bytes on demand. The String replaces the bytes only when they are valid
     * UTF-8, so invalid input keeps its original bytes for serialization and is decoded again on
     * each call.
     */
    public final String getEncryptedUserId() {
        final Object ref = this.encryptedUserId;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.encryptedUserId = s;
        }
        return s;
    }

    /**
     * Reverse of the getter: encodes a String to UTF-8 once and caches the ByteString. writeTo and
     * getSerializedSize use it so they do not re-encode on every call.
     */
    private ByteString getEncryptedUserIdBytes() {
        final Object ref = this.encryptedUserId;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.encryptedUserId = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasPassword() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    /**
     * Decodes lazily, as getEncryptedUserId does. Valid UTF-8 is then held as a String.
     */
    public final String getPassword() {
        final Object ref = this.password;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.password = s;
        }
        return s;
    }

    /**
     * Encodes a cached String back to bytes once, for writing and sizing.
     */
    private ByteString getPasswordBytes() {
        final Object ref = this.password;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.password = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasSessionName() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }

    /**
     * Lazy decode with caching only when the bytes are valid UTF-8, as for the other string
     * fields.
     */
    public final String getSessionName() {
        final Object ref = this.sessionName;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.sessionName = s;
        }
        return s;
    }

    /**
     * Caches the encoded bytes in place of the String.
     */
    private ByteString getSessionNameBytes() {
        final Object ref = this.sessionName;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.sessionName = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasServiceType() {
        return (this.bitField0 & 0x00000008) == 0x00000008;
    }

    /**
     * Lazy decode; invalid UTF-8 keeps its raw bytes stored.
     */
    public final String getServiceType() {
        final Object ref = this.serviceType;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.serviceType = s;
        }
        return s;
    }

    /**
     * Converts to bytes once and caches them for serialization.
     */
    private ByteString getServiceTypeBytes() {
        final Object ref = this.serviceType;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.serviceType = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasServiceVersion() {
        return (this.bitField0 & 0x00000010) == 0x00000010;
    }

    /**
     * Lazy decode, cached as a String only for valid UTF-8.
     */
    public final String getServiceVersion() {
        final Object ref = this.serviceVersion;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.serviceVersion = s;
        }
        return s;
    }

    /**
     * Caches the UTF-8 bytes in place of the String.
     */
    private ByteString getServiceVersionBytes() {
        final Object ref = this.serviceVersion;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.serviceVersion = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasAppName() {
        return (this.bitField0 & 0x00000020) == 0x00000020;
    }

    /**
     * Lazy decode with the same caching rule as the other string getters.
     */
    public final String getAppName() {
        final Object ref = this.appName;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.appName = s;
        }
        return s;
    }

    /**
     * Encodes once and caches the result for writeTo and getSerializedSize.
     */
    private ByteString getAppNameBytes() {
        final Object ref = this.appName;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.appName = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public final boolean hasEnvironment() {
        return (this.bitField0 & 0x00000040) == 0x00000040;
    }

    /**
     * Lazy decode; the field stays as bytes when they are not valid UTF-8.
     */
    public final String getEnvironment() {
        final Object ref = this.environment;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.environment = s;
        }
        return s;
    }

    /**
     * Caches the encoded bytes for later writes.
     */
    private ByteString getEnvironmentBytes() {
        final Object ref = this.environment;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.environment = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    /**
     * Returns the read-only list itself, so callers can read it but not change it.
     */
    public final java.util.List<SessionProto> getPropertiesList() {
        return this.properties;
    }

    public final int getPropertiesCount() {
        return this.properties.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getPropertiesCount() - 1.
     */
    public final SessionProto getProperties(final int index) {
        return this.properties.get(index);
    }

    private void initFields() {
        // Defaults for unset fields. The presence bits, not these values, tell whether a field was
        // given.
        this.encryptedUserId = "";
        this.password = "";
        this.sessionName = "";
        this.serviceType = "";
        this.serviceVersion = "";
        this.appName = "";
        this.environment = "";
        // Shared empty list; both the default instance and parsed messages hand out only read-only
        // lists.
        this.properties = java.util.Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        // Returns the cached answer after the first full check.
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Presence is checked here, not content: a field counts as given once its bit is set,
        // whatever its value.
        if (!this.hasEncryptedUserId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasPassword()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasSessionName()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasServiceType()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasServiceVersion()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasAppName()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasEnvironment()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // Every property must pass its own check. One invalid entry makes the whole message
        // invalid, and that result is cached.
        for (int i = 0; i < this.getPropertiesCount(); i++) {
            if (!this.getProperties(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the memoized size before writing. Fields then go out in field-number order, each
        // string only if its bit is set.
        this.getSerializedSize();
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            // Writes the byte form. A field held as a String is encoded once through the bytes
            // accessor, which also caches the bytes.
            output.writeBytes(1, this.getEncryptedUserIdBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            output.writeBytes(2, this.getPasswordBytes());
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            output.writeBytes(3, this.getSessionNameBytes());
        }
        if ((this.bitField0 & 0x00000008) == 0x00000008) {
            output.writeBytes(4, this.getServiceTypeBytes());
        }
        if ((this.bitField0 & 0x00000010) == 0x00000010) {
            output.writeBytes(5, this.getServiceVersionBytes());
        }
        if ((this.bitField0 & 0x00000020) == 0x00000020) {
            output.writeBytes(6, this.getAppNameBytes());
        }
        if ((this.bitField0 & 0x00000040) == 0x00000040) {
            output.writeBytes(7, this.getEnvironmentBytes());
        }
        // Each property is written as its own field 8 entry, in list order.
        for (int i = 0; i < this.properties.size(); i++) {
            output.writeMessage(8, this.properties.get(i));
        }
        // Unknown fields kept from parsing are written after the known ones.
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // Returns the cached count once computed. Example: a message with only the session name
        // "abc" set takes 1 tag byte + 1 length byte + 3 = 5 bytes.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeBytesSize(1, this.getEncryptedUserIdBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, this.getPasswordBytes());
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeBytesSize(3, this.getSessionNameBytes());
        }
        if ((this.bitField0 & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeBytesSize(4, this.getServiceTypeBytes());
        }
        if ((this.bitField0 & 0x00000010) == 0x00000010) {
            size += CodedOutputStream.computeBytesSize(5, this.getServiceVersionBytes());
        }
        if ((this.bitField0 & 0x00000020) == 0x00000020) {
            size += CodedOutputStream.computeBytesSize(6, this.getAppNameBytes());
        }
        if ((this.bitField0 & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeBytesSize(7, this.getEnvironmentBytes());
        }
        // Each entry adds its tag, its length prefix and its own serialized size.
        for (int i = 0; i < this.properties.size(); i++) {
            size += CodedOutputStream.computeMessageSize(8, this.properties.get(i));
        }
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static SessionConfigProto.Builder newBuilder() {
        return new SessionConfigProto.Builder();
    }

    public static SessionConfigProto.Builder newBuilder(final SessionConfigProto prototype) {
        // Starts blank and merges the prototype's set fields, so the builder's presence bits match
        // the prototype's.
        return new SessionConfigProto.Builder().mergeFrom(prototype);
    }

    @Override
    public final SessionConfigProto.Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final SessionConfigProto.Builder newBuilderForType() {
        return new SessionConfigProto.Builder();
    }

    @Override
    protected final SessionConfigProto.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Builders here are never nested in a parent builder, so the parent is not kept.
        return new SessionConfigProto.Builder();
    }

    /**
     * Builder for SessionConfigProto.
     */
    public static final class Builder extends GeneratedMessage.Builder {
        /**
         * Presence flags in the same layout as the message's bitField0.
         */
        private int bits;
        /**
         * Holds a String from a setter, or whichever form, String or ByteString, mergeFrom copied
         * from a message.
         */
        private Object encryptedUserId = "";
        private Object password = "";
        private Object sessionName = "";
        private Object serviceType = "";
        private Object serviceVersion = "";
        private Object appName = "";
        private Object environment = "";
        /**
         * Mutable list filled by addProperties and mergeFrom; it is copied whenever a message is
         * built.
         */
        private java.util.List<SessionProto> properties = new java.util.ArrayList<>();

        Builder() {
            super();
        }

        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ProtoDescriptors.sessionConfigAccessorTable.ensureFieldAccessorsInitialized(SessionConfigProto.class, SessionConfigProto.Builder.class);
        }

        @Override
        public final Descriptors.Descriptor getDescriptorForType() {
            return ProtoDescriptors.sessionConfigDescriptor;
        }

        @Override
        public final Builder clear() {
            super.clear();
            this.encryptedUserId = "";
            this.password = "";
            this.sessionName = "";
            this.serviceType = "";
            this.serviceVersion = "";
            this.appName = "";
            this.environment = "";
            // A fresh list is used; messages built earlier keep their own copies either way.
            this.properties = new java.util.ArrayList<>();
            this.bits = 0;
            return this;
        }

        @Override
        public final Builder clone() {
            // Clones by building a snapshot and merging it into a new builder. The new builder
            // appends the snapshot's properties into its own list, so the two builders do not
            // share a list.
            return new Builder().mergeFrom(this.buildPartial());
        }

        @Override
        public final SessionConfigProto getDefaultInstanceForType() {
            return SessionConfigProto.getDefaultInstance();
        }

        @Override
        public final SessionConfigProto build() {
            final SessionConfigProto result = this.buildPartial();
            if (!result.isInitialized()) {
                // Throws when any of the seven strings is unset or any property is invalid.
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public final SessionConfigProto buildPartial() {
            final SessionConfigProto result = new SessionConfigProto(this, (byte) 0);
            // String values are handed over in whatever form they hold; the message getters
            // convert them later if needed.
            result.encryptedUserId = this.encryptedUserId;
            result.password = this.password;
            result.sessionName = this.sessionName;
            result.serviceType = this.serviceType;
            result.serviceVersion = this.serviceVersion;
            result.appName = this.appName;
            result.environment = this.environment;
            // A read-only copy, so later addProperties or mergeFrom calls cannot reach a message
            // already built.
            result.properties = java.util.Collections.unmodifiableList(new java.util.ArrayList<>(this.properties));
            result.bitField0 = this.bits;
            this.onBuilt();
            return result;
        }

        @Override
        public final Builder mergeFrom(final Message other) {
            if (other instanceof SessionConfigProto) {
                return this.mergeFrom((SessionConfigProto) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public final Builder mergeFrom(final SessionConfigProto other) {
            // Compared by identity, so only the shared default instance skips the merge.
            if (other == SessionConfigProto.getDefaultInstance()) {
                return this;
            }
            if (other.hasEncryptedUserId()) {
                // Copies the raw field rather than calling getEncryptedUserId(), so bytes stay
                // bytes and no UTF-8 decoding happens during a merge. The same holds for the six
                // fields below.
                this.encryptedUserId = other.encryptedUserId;
                this.bits |= 0x00000001;
            }
            if (other.hasPassword()) {
                this.password = other.password;
                this.bits |= 0x00000002;
            }
            if (other.hasSessionName()) {
                this.sessionName = other.sessionName;
                this.bits |= 0x00000004;
            }
            if (other.hasServiceType()) {
                this.serviceType = other.serviceType;
                this.bits |= 0x00000008;
            }
            if (other.hasServiceVersion()) {
                this.serviceVersion = other.serviceVersion;
                this.bits |= 0x00000010;
            }
            if (other.hasAppName()) {
                this.appName = other.appName;
                this.bits |= 0x00000020;
            }
            if (other.hasEnvironment()) {
                this.environment = other.environment;
                this.bits |= 0x00000040;
            }
            // Properties are appended, never replaced: merging a message with two entries into a
            // builder holding one leaves three, in that order.
            this.properties.addAll(other.getPropertiesList());
            this.mergeUnknownFields(other.getUnknownFields());
            this.onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Builds a partial message on each call and asks it, so the validity rules live only
            // in the message.
            return this.buildPartial().isInitialized();
        }

        @Override
        public final Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            SessionConfigProto parsedMessage = null;
            try {
                parsedMessage = (SessionConfigProto) SessionConfigProto.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keeps the partly parsed message so the finally block can merge it before the
                // exception is rethrown. Fields read before the bad input stay in the builder.
                parsedMessage = (SessionConfigProto) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Setters take only Strings and reject null before changing any state, so a failed call
         * leaves the value and its presence bit as they were.
         */
        public final Builder setEncryptedUserId(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bits |= 0x00000001;
            this.encryptedUserId = value;
            this.onChanged();
            return this;
        }

        public final Builder setPassword(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bits |= 0x00000002;
            this.password = value;
            this.onChanged();
            return this;
        }

        public final Builder setSessionName(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bits |= 0x00000004;
            this.sessionName = value;
            this.onChanged();
            return this;
        }

        public final Builder setServiceType(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bits |= 0x00000008;
            this.serviceType = value;
            this.onChanged();
            return this;
        }

        public final Builder setServiceVersion(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bits |= 0x00000010;
            this.serviceVersion = value;
            this.onChanged();
            return this;
        }

        public final Builder setAppName(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bits |= 0x00000020;
            this.appName = value;
            this.onChanged();
            return this;
        }

        public final Builder setEnvironment(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bits |= 0x00000040;
            this.environment = value;
            this.onChanged();
            return this;
        }

        /**
         * Rejects null before adding, so the list never holds a null entry from this path.
         */
        public final Builder addProperties(final SessionProto value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.properties.add(value);
            this.onChanged();
            return this;
        }

        /**
         * Adds one element at a time through addProperties. An element that is not a SessionProto
         * throws ClassCastException and a null element throws NullPointerException, and entries
         * added before the failing one stay in the list.
         */
        public final Builder addAllProperties(final Iterable values) {
            for (Object value : values) {
                this.addProperties((SessionProto) value);
            }
            return this;
        }
    }

    static {
        (DEFAULT_INSTANCE = new SessionConfigProto()).initFields();
    }
}
