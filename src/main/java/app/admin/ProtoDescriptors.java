/*
 * Builds one proto2 file descriptor, app/admin/session.proto in package app.admin, in code when
 * the class loads, and publishes a descriptor and a field accessor table for each of its
 * twenty-one message types. The static block adds the messages in a set order with the field and
 * enumType helpers. It then validates the whole file with Descriptors.FileDescriptor.buildFrom and
 * picks each descriptor out by its position in that order. Message order, descriptor index and
 * accessor-name order therefore form one contract across the class. Every field published here is
 * final and assigned once, during class initialization.
 */
package app.admin;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * Descriptors and field accessor tables of the session messages, built from the message
 * definitions below (no .proto file exists). Field numbers follow the hand-written messages.
 */
final class ProtoDescriptors {
    /**
     * Each descriptor and table pair belongs to one message type; the static block assigns the
     * descriptor from its list index, and the table is built from that descriptor afterwards.
     */
    static final Descriptors.Descriptor labeledDescriptor;
    static final GeneratedMessage.FieldAccessorTable labeledAccessorTable;
    static final Descriptors.Descriptor sessionProtoDescriptor;
    static final GeneratedMessage.FieldAccessorTable sessionProtoAccessorTable;
    static final Descriptors.Descriptor locationDescriptor;
    static final GeneratedMessage.FieldAccessorTable locationAccessorTable;
    /**
     * Describes ClassSerialInfoProto, which Metadata holds as its repeated services field.
     */
    static final Descriptors.Descriptor classSerialInfoDescriptor;
    static final GeneratedMessage.FieldAccessorTable classSerialInfoAccessorTable;
    static final Descriptors.Descriptor metadataDescriptor;
    static final GeneratedMessage.FieldAccessorTable metadataAccessorTable;
    /**
     * Describes PairMessage, which requires both a Location and a Metadata.
     */
    static final Descriptors.Descriptor pairDescriptor;
    static final GeneratedMessage.FieldAccessorTable pairAccessorTable;
    static final Descriptors.Descriptor chunkInfoDescriptor;
    static final GeneratedMessage.FieldAccessorTable chunkInfoAccessorTable;
    static final Descriptors.Descriptor clientMessageDescriptor;
    static final GeneratedMessage.FieldAccessorTable clientMessageAccessorTable;
    static final Descriptors.Descriptor serviceMessageDescriptor;
    static final GeneratedMessage.FieldAccessorTable serviceMessageAccessorTable;
    static final Descriptors.Descriptor serviceBroadcastDescriptor;
    static final GeneratedMessage.FieldAccessorTable serviceBroadcastAccessorTable;
    static final Descriptors.Descriptor clientInfoDescriptor;
    static final GeneratedMessage.FieldAccessorTable clientInfoAccessorTable;
    static final Descriptors.Descriptor disconnectDescriptor;
    static final GeneratedMessage.FieldAccessorTable disconnectAccessorTable;
    /**
     * Holds the type added as DisconnectProtoBuilder, the thirteenth message, which has a single
     * session_id field.
     */
    static final Descriptors.Descriptor sessionDisconnectDescriptor;
    static final GeneratedMessage.FieldAccessorTable sessionDisconnectAccessorTable;
    static final Descriptors.Descriptor disconnectRequestDescriptor;
    static final GeneratedMessage.FieldAccessorTable disconnectRequestAccessorTable;
    static final Descriptors.Descriptor sessionDisconnectedDescriptor;
    static final GeneratedMessage.FieldAccessorTable sessionDisconnectedAccessorTable;
    static final Descriptors.Descriptor sessionEventDescriptor;
    static final GeneratedMessage.FieldAccessorTable sessionEventAccessorTable;
    static final Descriptors.Descriptor sessionConfigDescriptor;
    static final GeneratedMessage.FieldAccessorTable sessionConfigAccessorTable;
    static final Descriptors.Descriptor handshakeClientDescriptor;
    static final GeneratedMessage.FieldAccessorTable handshakeClientAccessorTable;
    static final Descriptors.Descriptor handshake2Descriptor;
    static final GeneratedMessage.FieldAccessorTable handshake2AccessorTable;
    static final Descriptors.Descriptor serverHandshakeDescriptor;
    static final GeneratedMessage.FieldAccessorTable serverHandshakeAccessorTable;
    /**
     * Describes UserHttpProto, which declares no fields, so its table's name list is empty.
     */
    static final Descriptors.Descriptor userHttpDescriptor;
    static final GeneratedMessage.FieldAccessorTable userHttpAccessorTable;

    /**
     * Only static members are used; the private constructor keeps the class from being
     * instantiated.
     */
    private ProtoDescriptors() {
    }

    /**
     * Builds one field definition. For message and enum fields, typeName is given relative to
     * package app.admin, and the leading dot makes the stored name fully qualified. For example,
     * "Location" is stored as .app.admin.Location, which buildFrom can resolve without a relative
     * lookup. Scalar fields pass null.
     */
    private static FieldDescriptorProto field(final String name, final int number, final FieldDescriptorProto.Type type, final FieldDescriptorProto.Label label, final String typeName) {
        final FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type).setLabel(label);
        // Scalar fields must carry no type name, because buildFrom rejects a primitive-typed field
        // that has one.
        if (typeName != null) {
            field.setTypeName(".app.admin." + typeName);
        }
        return field.build();
    }

    /**
     * Builds an enum whose values are numbered by position from zero. For example,
     * enumType("TransportType2", "SOCKET_SECURE", "WEBSOCKET_SECURE", ...) gives SOCKET_SECURE = 0
     * and WEBSOCKET_SECURE = 1. Inserting or reordering a name therefore renumbers every later
     * value on the wire.
     */
    private static EnumDescriptorProto enumType(final String name, final String... values) {
        final EnumDescriptorProto.Builder type = EnumDescriptorProto.newBuilder().setName(name);
        // Called with no values, this yields an empty enum, which buildFrom rejects because an
        // enum needs at least one value.
        for (int i = 0; i < values.length; i++) {
            type.addValue(EnumValueDescriptorProto.newBuilder().setName(values[i]).setNumber(i));
        }
        return type.build();
    }

    static {
        // No syntax is set, so the file is proto2, which is what permits the LABEL_REQUIRED fields
        // below. The file name only identifies the descriptor and is never read from disk.
        final FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder().setName("app/admin/session.proto").setPackage("app.admin");
        // Index 0. The order of the addMessageType calls sets each type's position in
        // getMessageTypes(), which is read back in the try block, so a new message belongs at the
        // end. Location is referenced here before it is added; buildFrom resolves names across the
        // whole file, so the order does not matter for references.
        file.addMessageType(DescriptorProto.newBuilder().setName("LabeledMessage")
            .addField(field("first", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, FieldDescriptorProto.Label.LABEL_REQUIRED, "Location"))
            .addField(field("name", 2, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null)));
        // Index 1; SessionConfigProto repeats this type as its properties field.
        file.addMessageType(DescriptorProto.newBuilder().setName("SessionProto")
            .addField(field("name", 1, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("token", 2, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null)));
        // Index 2; all four fields are required strings, and both LabeledMessage and PairMessage
        // embed this type.
        file.addMessageType(DescriptorProto.newBuilder().setName("Location")
            .addField(field("version", 1, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("service_type", 2, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("service_name", 3, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("sender_address", 4, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null)));
        // Index 3; serial_version is int64 and so maps to a Java long.
        file.addMessageType(DescriptorProto.newBuilder().setName("ClassSerialInfoProto")
            .addField(field("class_name", 1, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("serial_version", 2, FieldDescriptorProto.Type.TYPE_INT64, FieldDescriptorProto.Label.LABEL_REQUIRED, null)));
        // Index 4; services is repeated, so a Metadata may hold any number of ClassSerialInfoProto
        // entries, including none.
        file.addMessageType(DescriptorProto.newBuilder().setName("Metadata")
            .addField(field("name", 1, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("services", 2, FieldDescriptorProto.Type.TYPE_MESSAGE, FieldDescriptorProto.Label.LABEL_REPEATED, "ClassSerialInfoProto")));
        // Index 5.
        file.addMessageType(DescriptorProto.newBuilder().setName("PairMessage")
            .addField(field("first", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, FieldDescriptorProto.Label.LABEL_REQUIRED, "Location"))
            .addField(field("second", 2, FieldDescriptorProto.Type.TYPE_MESSAGE, FieldDescriptorProto.Label.LABEL_REQUIRED, "Metadata")));
        // Index 6; three message types below embed this one as their optional chunk_info field.
        file.addMessageType(DescriptorProto.newBuilder().setName("ChunkInfoProto")
            .addField(field("message_id", 1, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("chunk_index", 2, FieldDescriptorProto.Type.TYPE_INT32, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("chunk_count", 3, FieldDescriptorProto.Type.TYPE_INT32, FieldDescriptorProto.Label.LABEL_REQUIRED, null)));
        // Index 7; data is required while chunk_info is optional, so a message without chunk
        // information is still complete.
        file.addMessageType(DescriptorProto.newBuilder().setName("ClientMessageProto")
            .addField(field("data", 1, FieldDescriptorProto.Type.TYPE_BYTES, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("chunk_info", 2, FieldDescriptorProto.Type.TYPE_MESSAGE, FieldDescriptorProto.Label.LABEL_OPTIONAL, "ChunkInfoProto")));
        // Index 8.
        file.addMessageType(DescriptorProto.newBuilder().setName("ServiceMessageProto")
            .addField(field("session_no", 1, FieldDescriptorProto.Type.TYPE_INT32, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("message", 2, FieldDescriptorProto.Type.TYPE_BYTES, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("chunk_info", 3, FieldDescriptorProto.Type.TYPE_MESSAGE, FieldDescriptorProto.Label.LABEL_OPTIONAL, "ChunkInfoProto")));
        // Index 9; session_nos is a repeated int32 with no options set, so under proto2 its values
        // are encoded unpacked.
        file.addMessageType(DescriptorProto.newBuilder().setName("ServiceBroadcastProto")
            .addField(field("session_nos", 1, FieldDescriptorProto.Type.TYPE_INT32, FieldDescriptorProto.Label.LABEL_REPEATED, null))
            .addField(field("data", 2, FieldDescriptorProto.Type.TYPE_BYTES, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("chunk_info", 3, FieldDescriptorProto.Type.TYPE_MESSAGE, FieldDescriptorProto.Label.LABEL_OPTIONAL, "ChunkInfoProto")));
        // Index 10; every field is optional, so an empty ClientInfoProto is already initialized,
        // unlike most types here.
        file.addMessageType(DescriptorProto.newBuilder().setName("ClientInfoProto")
            .addField(field("host_name", 1, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_OPTIONAL, null))
            .addField(field("port", 2, FieldDescriptorProto.Type.TYPE_INT32, FieldDescriptorProto.Label.LABEL_OPTIONAL, null))
            .addField(field("user_agent", 3, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_OPTIONAL, null))
            .addField(field("mode", 4, FieldDescriptorProto.Type.TYPE_INT32, FieldDescriptorProto.Label.LABEL_OPTIONAL, null))
            .addField(field("source_local", 5, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_OPTIONAL, null))
            .addField(field("client_public_ip", 6, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_OPTIONAL, null)));
        // Index 11. The type field names its enum by the nested path
        // DisconnectProto.DisconnectTypeProto, so the enum must stay nested in this message. Its
        // values run from INVALID_CREDENTIALS_SHUTDOWN = 0 to SHUTDOWN = 5.
        file.addMessageType(DescriptorProto.newBuilder().setName("DisconnectProto")
            .addField(field("id", 1, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("reason", 2, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("type", 3, FieldDescriptorProto.Type.TYPE_ENUM, FieldDescriptorProto.Label.LABEL_REQUIRED, "DisconnectProto.DisconnectTypeProto"))
            .addField(field("password_exception_type", 4, FieldDescriptorProto.Type.TYPE_INT32, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addEnumType(enumType("DisconnectTypeProto", "INVALID_CREDENTIALS_SHUTDOWN", "OTHER", "ALREADY_LOGGED_IN_SHUTDOWN", "ERROR_PROCESSING_MESSAGE", "SERVICE", "SHUTDOWN")));
        // Index 12; this is read back into sessionDisconnectDescriptor.
        file.addMessageType(DescriptorProto.newBuilder().setName("DisconnectProtoBuilder")
            .addField(field("session_id", 1, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null)));
        // Index 13; its one field requires a full DisconnectProto, so that message's required
        // fields must be set too.
        file.addMessageType(DescriptorProto.newBuilder().setName("DisconnectRequestProto")
            .addField(field("disconnect", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, FieldDescriptorProto.Label.LABEL_REQUIRED, "DisconnectProto")));
        // Index 14.
        file.addMessageType(DescriptorProto.newBuilder().setName("SessionDisconnectedProto")
            .addField(field("session_no", 1, FieldDescriptorProto.Type.TYPE_INT32, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("disconnect_info", 2, FieldDescriptorProto.Type.TYPE_MESSAGE, FieldDescriptorProto.Label.LABEL_OPTIONAL, "DisconnectProto")));
        // Index 15; sequence and sent_time are int64, and all four fields are required.
        file.addMessageType(DescriptorProto.newBuilder().setName("SessionEventProto")
            .addField(field("sequence", 1, FieldDescriptorProto.Type.TYPE_INT64, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("name", 2, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("sent_time", 3, FieldDescriptorProto.Type.TYPE_INT64, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("time_zone_id", 4, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null)));
        // Index 16; its seven strings are required, and properties is a repeated SessionProto.
        file.addMessageType(DescriptorProto.newBuilder().setName("SessionConfigProto")
            .addField(field("encrypted_user_id", 1, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("password", 2, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("session_name", 3, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("service_type", 4, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("service_version", 5, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("app_name", 6, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("environment", 7, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("properties", 8, FieldDescriptorProto.Type.TYPE_MESSAGE, FieldDescriptorProto.Label.LABEL_REPEATED, "SessionProto")));
        // Index 17; transport_type refers to the TransportType2 enum nested here, numbered
        // SOCKET_SECURE = 0 through HTTP_POLL_SECURE = 5.
        file.addMessageType(DescriptorProto.newBuilder().setName("HandshakeClientMessage")
            .addField(field("session_config", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, FieldDescriptorProto.Label.LABEL_REQUIRED, "SessionConfigProto"))
            .addField(field("transport_type", 2, FieldDescriptorProto.Type.TYPE_ENUM, FieldDescriptorProto.Label.LABEL_REQUIRED, "HandshakeClientMessage.TransportType2"))
            .addEnumType(enumType("TransportType2", "SOCKET_SECURE", "WEBSOCKET_SECURE", "WEBSOCKET2_SECURE", "HTTP_STREAMING_SECURE", "HTTP_STREAMING2_SECURE", "HTTP_POLL_SECURE")));
        // Index 18. This message nests HandshakeClientMessage, which in turn nests
        // SessionConfigProto, so a Handshake2Proto is initialized only when the required fields at
        // every level are set.
        file.addMessageType(DescriptorProto.newBuilder().setName("Handshake2Proto")
            .addField(field("handshake", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, FieldDescriptorProto.Label.LABEL_REQUIRED, "HandshakeClientMessage"))
            .addField(field("request_id", 2, FieldDescriptorProto.Type.TYPE_INT32, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("token", 3, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("client_info", 4, FieldDescriptorProto.Type.TYPE_MESSAGE, FieldDescriptorProto.Label.LABEL_REQUIRED, "ClientInfoProto")));
        // Index 19; disconnect_info is optional, while session_id and utc_offset are required.
        file.addMessageType(DescriptorProto.newBuilder().setName("ServerHandshakeProto")
            .addField(field("session_id", 1, FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Label.LABEL_REQUIRED, null))
            .addField(field("disconnect_info", 2, FieldDescriptorProto.Type.TYPE_MESSAGE, FieldDescriptorProto.Label.LABEL_OPTIONAL, "DisconnectProto"))
            .addField(field("utc_offset", 3, FieldDescriptorProto.Type.TYPE_INT32, FieldDescriptorProto.Label.LABEL_REQUIRED, null)));
        // Index 20; a message type with no fields.
        file.addMessageType(DescriptorProto.newBuilder().setName("UserHttpProto"));
        try {
            // The dependency array is empty, so every type name must resolve inside this file.
            // buildFrom cross-links names and checks numbers and types, and throws
            // DescriptorValidationException on, for example, an unknown type name or a duplicate
            // field number.
            final Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
            // getMessageTypes() lists the top-level types in the order they were added, so each
            // get(i) below must match the sequence of addMessageType calls above.
            labeledDescriptor = descriptor.getMessageTypes().get(0);
            sessionProtoDescriptor = descriptor.getMessageTypes().get(1);
            locationDescriptor = descriptor.getMessageTypes().get(2);
            classSerialInfoDescriptor = descriptor.getMessageTypes().get(3);
            metadataDescriptor = descriptor.getMessageTypes().get(4);
            pairDescriptor = descriptor.getMessageTypes().get(5);
            chunkInfoDescriptor = descriptor.getMessageTypes().get(6);
            clientMessageDescriptor = descriptor.getMessageTypes().get(7);
            serviceMessageDescriptor = descriptor.getMessageTypes().get(8);
            serviceBroadcastDescriptor = descriptor.getMessageTypes().get(9);
            clientInfoDescriptor = descriptor.getMessageTypes().get(10);
            disconnectDescriptor = descriptor.getMessageTypes().get(11);
            sessionDisconnectDescriptor = descriptor.getMessageTypes().get(12);
            disconnectRequestDescriptor = descriptor.getMessageTypes().get(13);
            sessionDisconnectedDescriptor = descriptor.getMessageTypes().get(14);
            sessionEventDescriptor = descriptor.getMessageTypes().get(15);
            sessionConfigDescriptor = descriptor.getMessageTypes().get(16);
            handshakeClientDescriptor = descriptor.getMessageTypes().get(17);
            handshake2Descriptor = descriptor.getMessageTypes().get(18);
            serverHandshakeDescriptor = descriptor.getMessageTypes().get(19);
            userHttpDescriptor = descriptor.getMessageTypes().get(20);
        } catch (Descriptors.DescriptorValidationException e) {
            // Rethrowing is also what lets the compiler treat the final fields as definitely
            // assigned after the try. A failure here aborts class initialization, and later uses
            // of the class then fail with NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
        // Each array gives the camel-case names of the descriptor's fields in field order, so
        // "First" and "Name" stand for first and name. The protobuf library binds these names to
        // the message and builder classes' accessor methods when ensureFieldAccessorsInitialized
        // is called on the table. Their count and spelling must therefore match both the
        // descriptor and those classes.
        labeledAccessorTable = new GeneratedMessage.FieldAccessorTable(labeledDescriptor, new String[] { "First", "Name" });
        sessionProtoAccessorTable = new GeneratedMessage.FieldAccessorTable(sessionProtoDescriptor, new String[] { "Name", "Token" });
        locationAccessorTable = new GeneratedMessage.FieldAccessorTable(locationDescriptor, new String[] { "Version", "ServiceType", "ServiceName", "SenderAddress" });
        classSerialInfoAccessorTable = new GeneratedMessage.FieldAccessorTable(classSerialInfoDescriptor, new String[] { "ClassName", "SerialVersion" });
        metadataAccessorTable = new GeneratedMessage.FieldAccessorTable(metadataDescriptor, new String[] { "Name", "Services" });
        pairAccessorTable = new GeneratedMessage.FieldAccessorTable(pairDescriptor, new String[] { "First", "Second" });
        chunkInfoAccessorTable = new GeneratedMessage.FieldAccessorTable(chunkInfoDescriptor, new String[] { "MessageId", "ChunkIndex", "ChunkCount" });
        clientMessageAccessorTable = new GeneratedMessage.FieldAccessorTable(clientMessageDescriptor, new String[] { "Data", "ChunkInfo" });
        serviceMessageAccessorTable = new GeneratedMessage.FieldAccessorTable(serviceMessageDescriptor, new String[] { "SessionNo", "Message", "ChunkInfo" });
        serviceBroadcastAccessorTable = new GeneratedMessage.FieldAccessorTable(serviceBroadcastDescriptor, new String[] { "SessionNos", "Data", "ChunkInfo" });
        // Six names for the six optional ClientInfoProto fields, in number order from host_name to
        // client_public_ip.
        clientInfoAccessorTable = new GeneratedMessage.FieldAccessorTable(clientInfoDescriptor, new String[] { "HostName", "Port", "UserAgent", "Mode", "SourceLocal", "ClientPublicIp" });
        disconnectAccessorTable = new GeneratedMessage.FieldAccessorTable(disconnectDescriptor, new String[] { "Id", "Reason", "Type", "PasswordExceptionType" });
        sessionDisconnectAccessorTable = new GeneratedMessage.FieldAccessorTable(sessionDisconnectDescriptor, new String[] { "SessionId" });
        disconnectRequestAccessorTable = new GeneratedMessage.FieldAccessorTable(disconnectRequestDescriptor, new String[] { "Disconnect" });
        sessionDisconnectedAccessorTable = new GeneratedMessage.FieldAccessorTable(sessionDisconnectedDescriptor, new String[] { "SessionNo", "DisconnectInfo" });
        sessionEventAccessorTable = new GeneratedMessage.FieldAccessorTable(sessionEventDescriptor, new String[] { "Sequence", "Name", "SentTime", "TimeZoneId" });
        // Properties maps the repeated field, for which the library binds list-style accessors
        // rather than single-value ones.
        sessionConfigAccessorTable = new GeneratedMessage.FieldAccessorTable(sessionConfigDescriptor, new String[] { "EncryptedUserId", "Password", "SessionName", "ServiceType", "ServiceVersion", "AppName", "Environment", "Properties" });
        handshakeClientAccessorTable = new GeneratedMessage.FieldAccessorTable(handshakeClientDescriptor, new String[] { "SessionConfig", "TransportType" });
        handshake2AccessorTable = new GeneratedMessage.FieldAccessorTable(handshake2Descriptor, new String[] { "Handshake", "RequestId", "Token", "ClientInfo" });
        serverHandshakeAccessorTable = new GeneratedMessage.FieldAccessorTable(serverHandshakeDescriptor, new String[] { "SessionId", "DisconnectInfo", "UtcOffset" });
        // The empty name array matches UserHttpProto, which declares no fields.
        userHttpAccessorTable = new GeneratedMessage.FieldAccessorTable(userHttpDescriptor, new String[] {  });
    }
}
