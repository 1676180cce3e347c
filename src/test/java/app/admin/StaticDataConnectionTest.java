/*
 * Starts one StaticDataStandIn for the whole class on a port the system picks, builds for each
 * test the few properties the connection reads, and logs every session out in finally. The
 * parameterised test sends more than one chunk of data each way and a server exception over every
 * secure transport. The other test expects the handshake to fail through both the blocking socket
 * and the netty WebSocket client.
 */
package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.staticdata.OracleIniSetting;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.configuration.ConfigurationManager;
import com.obvevex.ostp.configuration.ConfigurationSource;
import com.obvevex.ostp.configuration.PropertiesConfig;
import com.sungard.valdilator.rpc.RpcClient;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.SessionKeys;
import standin.StaticDataStandIn;

/**
 * The static data connection as AdminTool.connect makes it (RpcClient over the project's session
 * and transport layer, wrapped in a UserSession), against the static data stand-in on loopback.
 */
class StaticDataConnectionTest {

    private static StaticDataStandIn standIn;

    @BeforeAll
    static void startStandIn() throws Exception {
        ConfigurationManager.setConfiguration(new PropertiesConfig("", new Properties()));
        // Port 0 lets the system pick a free port; config reads it back through getPort.
        standIn = StaticDataStandIn.start(0, RunningAdminTool.trustStandIns());
    }

    @AfterAll
    static void stopStandIn() {
        // The null check covers a start that threw in startStandIn, since JUnit still runs the
        // AfterAll method.
        if (standIn != null) {
            standIn.stop();
        }
    }

    /** The admin tool's configuration, as far as the connection reads it. */
    private static ConfigurationSource config(String transport) {
        final Properties properties = new Properties();
        properties.setProperty("ValdilatorService.ClientTransportType", transport);
        // localhost is the name the certificate carries, unlike the bare address used in the
        // refusal test.
        properties.setProperty("ValdilatorService.Host", "localhost");
        properties.setProperty("ValdilatorService.Port", String.valueOf(standIn.getPort()));
        properties.setProperty("ValdilatorService.LoginTimeout", "20000");
        return new PropertiesConfig("", properties);
    }

    private static UserSession connect(String user, String transport, SessionStateListener listener) throws Exception {
        return new UserSession(RpcClient.create("DEMO\\" + user, SessionKeys.issue(user), config(transport), "StaticDataService", "AdminTool",
            StaticDataServerIF.class, listener));
    }

    @ParameterizedTest
    @ValueSource(strings = { "WEBSOCKET_SECURE", "WEBSOCKET2_SECURE", "SOCKET_SECURE", "HTTP_POLL_SECURE", "HTTP_STREAMING_SECURE", "HTTP_STREAMING2_SECURE" })
    void savedDataComesBackThroughEachTransport(String transport) throws Exception {
        // The listener ignores state changes.
        final UserSession session = connect("ADMIN", transport, (from, to) -> {});
        try {
            final StaticDataServerIF server = (StaticDataServerIF) session.getSession();
            server.updateSession();
            // A first call confirms that the session is signed in as ADMIN with a non-zero admin
            // privilege.
            assertTrue(server.getTrader("ADMIN").getAdminPrivilege() != 0L);

            // larger than one chunk both ways (chunks are 70000 bytes)
            final List<OracleIniSetting> settings = new ArrayList<>();
            for (int i = 0; i < 3000; i++) {
                final OracleIniSetting setting = new OracleIniSetting();
                // For i = 42 over SOCKET_SECURE the key is KEY_00042_SOCKET_SECURE; with its
                // 30-character value that is about 53 characters a setting, some 159000 for all
                // 3000, over two chunks before any encoding.
                setting.setKey(String.format("KEY_%05d_%s", i, transport));
                setting.setValue("value of the setting number " + i);
                settings.add(setting);
            }
            server.saveIniSettings(settings.toArray(new OracleIniSetting[0]));
            final OracleIniSetting[] loaded = server.loadIniSettings();
            // The count and the last value show that nothing was lost or cut at a chunk boundary.
            assertEquals(3000, loaded.length);
            assertEquals("value of the setting number 2999", loaded[2999].getValue());

            // a server exception comes back with its own state
            final AdminGatewayException e = assertThrows(AdminGatewayException.class, () -> server.removeTraderGroup("no such group"));
            // The reason code must survive the trip, not just the exception type.
            assertEquals(AdminGatewayException.AGE_SQL_ERROR, e.getReason());
        } finally {
            UserSession.logout2(session);
        }
    }

    /** The stand-in's certificate names localhost alone, so under its address it is not the server asked for. */
    @Test
    void theSecureSocketsRefuseACertificateThatDoesNotNameTheHost() throws Exception {
        assertThrows(SSLHandshakeException.class, () -> new StreamSocketTransport(in -> null, true)
            .connect(new SocketOptions(), new InetSocketAddress("127.0.0.1", standIn.getPort())));

        // Whichever callback fires first completes the future; later completions are ignored, and
        // get waits at most 10 seconds.
        final CompletableFuture<Object> outcome = new CompletableFuture<>();
        final WebSocketConnection webSocket = WebSocketConnector.getInstance().createConnection(
            URI.create("wss://127.0.0.1:" + standIn.getPort() + "/websocket"), new WebSocketCallbacks() {
                public void onConnect(WebSocketConnection connection) {
                    outcome.complete("connected");
                }

                public void onDisconnect(WebSocketConnection connection) {
                }

                public void onText(WebSocketConnection connection, String message) {
                }

                public void onMessage(byte[] message) {
                }

                public void onError(Throwable t) {
                    outcome.complete(t);
                }
            });
        // Opened only once the callbacks are in place, so no outcome is missed.
        webSocket.open();
        try {
            // netty hands on the handshake failure as the cause of a decoder exception
            assertInstanceOf(SSLHandshakeException.class, assertInstanceOf(Throwable.class, outcome.get(10, TimeUnit.SECONDS)).getCause());
        } finally {
            // In finally, so the connection is closed whether or not the assertion holds.
            webSocket.close();
        }
    }
}
