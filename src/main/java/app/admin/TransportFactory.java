/*
 * Chooses and starts the client transport for a requested TransportType, passing each one the same
 * configuration, session settings and listener.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;

import com.obvevex.ostp.configuration.ConfigurationSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TransportFactory {
	static private final Logger logger = LoggerFactory.getLogger(TransportFactory.class);

	/** prevent instantiation. */
	private TransportFactory() {
	}

	/** @return the transport instance. */
	public static Transport create(
			ConfigurationSource configurationSource,
			SessionConfig sessionConfig,
			TransportType protocol,
			TransportListener listener
			) {
		// A null protocol is rejected here instead of failing inside the switch.
		DictionaryUtils.requireNonNull(protocol);

		BaseTransport transport;
		// Each supported type maps to exactly one BaseTransport class, which receives the protocol
		// value it was chosen for.
		switch(protocol) {
			case HTTP_POLL_SECURE: transport = new HttpPollSecureTransport(configurationSource, sessionConfig, protocol, listener); break;
			case HTTP_STREAMING_SECURE: transport = new HttpStreamingSecureTransport(configurationSource, sessionConfig, protocol, listener); break;
			case HTTP_STREAMING2_SECURE: transport = new HttpStreaming2SecureTransport(configurationSource, sessionConfig, protocol, listener); break;
			case WEBSOCKET_SECURE: transport = new WebSocketSecureFactory(configurationSource, sessionConfig, protocol, listener); break;
			case WEBSOCKET2_SECURE: transport = new SecureWebSocketTransport(configurationSource, sessionConfig, protocol, listener); break;
			case SOCKET_SECURE: transport = new ConnectionContext(configurationSource, sessionConfig, protocol, listener); break;
			// Any TransportType without a case here fails at once instead of returning an
			// unstarted transport.
			default: throw new IllegalArgumentException("unknown type: "+protocol);
		}

		// Logged before start, so the creation entry comes before anything the transport logs
		// while connecting.
		logger.info("created client transport: "+transport);
		// the transport connects on its own thread
		transport.start();
		return transport;
	}
}
