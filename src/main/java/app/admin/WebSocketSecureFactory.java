/*
 * Transport that reports WEBSOCKET_SECURE as its one type and creates unopened connections through
 * the shared WebSocketConnector; whether TLS is used still follows the endpoint's scheme, ws or
 * wss.
 */
package app.admin;

import java.net.URI;

import com.obvevex.ostp.configuration.ConfigurationSource;

public final class WebSocketSecureFactory extends WebSocketTransport {
	public WebSocketSecureFactory(ConfigurationSource configuration,
			SessionConfig config, TransportType transportType,
			TransportListener listener) {
		super(configuration, config, transportType, listener);
	}

	@Override
	public final TransportType[] getTransportTypes() {
		return new TransportType[] { TransportType.WEBSOCKET_SECURE };
	}

	@Override
	public final WebSocketConnection createSocket(final URI endpoint,
			final WebSocketCallbacks listener) {
		return WebSocketConnector.getInstance().createConnection(
				endpoint, listener);
	}
}
