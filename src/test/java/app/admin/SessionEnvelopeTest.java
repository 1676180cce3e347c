/*
 * Checks that each kind of session envelope survives a round trip through the wire format.
 * envelopes() builds one instance of each of thirteen envelope types from protobuf builders and
 * constructors. The parameterized test encodes each one with the MessageCodec singleton, parses
 * the frame back with MessageParser, then encodes the parsed envelope again. The set-up before all
 * cases gives ConfigurationManager an empty properties configuration before any envelope is built
 * or encoded.
 */
package app.admin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.protobuf.ByteString;
import com.obvevex.ostp.clientserver.password.PasswordException;
import com.obvevex.ostp.configuration.ConfigurationManager;
import com.obvevex.ostp.configuration.PropertiesConfig;

import java.util.Properties;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Every session envelope reads back from its frame (MessageCodec.encode, MessageParser.parse) as
 * it was written.
 */
class SessionEnvelopeTest {

    @BeforeAll
    static void configure() {
        // Runs once before every case; the configuration has an empty name and no properties.
        ConfigurationManager.setConfiguration(new PropertiesConfig("", new Properties()));
    }

    /**
     * One Disconnect, shared by SessionHandshakeServer, SessionDisconnectedMessage and
     * DisconnectRequest. The password exception type is carried as the ordinal of
     * PASSWORD_EXPIRED, so reordering that enum changes the encoded value.
     */
    private static Disconnect disconnect() {
        final DisconnectProto.Builder builder = DisconnectProto.newBuilder();
        builder.setId("d1").setReason("bad key").setType(DisconnectTypeProto.INVALID_CREDENTIALS_SHUTDOWN)
            .setPasswordExceptionType(PasswordException.Type.PASSWORD_EXPIRED.ordinal());
        return Disconnect.fromProto(builder.build());
    }

    static Stream<Envelope> envelopes() {
        // location feeds both InitServer and InitService; metadata feeds only InitServer.
        final Location location = Location.newBuilder().setVersion("1.0").setServiceType("StaticDataService").setServiceName("static")
            .setSenderAddress("localhost").build();
        final Metadata metadata = Metadata.newBuilder().setName("1.0")
            .addServices(ClassSerialInfoProto.newBuilder().setClassName("a.B").setSerialVersion(42L).build()).build();
        // Built once, then both listed on its own and wrapped by SessionHandshakeClientV2, so both
        // handshake forms encode the same client message.
        final SessionHandshakeClient handshake = SessionHandshakeClient.fromProto(HandshakeClientMessage.newBuilder()
            .setSessionConfig(SessionConfigProto.newBuilder().setEncryptedUserId("user").setPassword("key").setSessionName("s")
                .setServiceType("StaticDataService").setServiceVersion("v").setAppName("a").setEnvironment("AdminTool")
                .addAllProperties(java.util.List.of(SessionProto.newBuilder().setName("os.name").setToken("Linux").build())).build())
            .setTransportType(TransportType2.WEBSOCKET2_SECURE).build());
        return Stream.of(
            ServiceBroadcast.fromProto(ServiceBroadcastProto.newBuilder().addSessionNos(3).addSessionNos(5).setData(ByteString.copyFromUtf8("x"))
                .setChunkInfo(new ChunkInfo("m", 1, 2).toProto()).build()),
            ServiceMessage.fromProto(ServiceMessageProto.newBuilder().setSessionNo(7).setMessage(ByteString.copyFromUtf8("y")).build()),
            new InitServer(ServiceInfo.fromProto(location), ServiceSpec.fromProto(metadata)),
            new InitService(ServiceInfo.fromProto(location), "static"),
            handshake,
            new SessionHandshakeClientV2(handshake, 9, "token", new ClientInfo("host", 443, "VTL", 1, "local", "public")),
            new SessionHandshakeServer("session-1", disconnect(), 3600000),
            new HeartbeatMessage(12L, "[StaticDataService]"),
            new DisconnectMessage("session-1"),
            new SessionDisconnectedMessage(4, disconnect()),
            new UserHttpPoll(),
            new ClientMessage(new byte[] { 1, 2, 3 }, new ChunkInfo("m", 0, 3)),
            new DisconnectRequest(disconnect()));
    }

    @ParameterizedTest
    @MethodSource("envelopes")
    void envelopeReadsBackAsWritten(Envelope envelope) throws Exception {
        // The frame covers the whole byte array, so parse is given offset 0 and the full length.
        final byte[] frame = MessageCodec.getInstance().encode(envelope);
        final Envelope parsed = MessageParser.parse(frame, 0, frame.length);
        assertEquals(envelope.getType(), parsed.getType());
        // Re-encoding the parsed envelope and comparing bytes checks every field the codec writes,
        // without relying on equals in the envelope classes; the type check before it gives a
        // clearer failure when the parser returns the wrong kind.
        assertArrayEquals(frame, MessageCodec.getInstance().encode(parsed));
    }
}
