package app.admin;

import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * The HTTP streaming (second form) transport. Its wire protocol (how it reaches the server and obtains the server
 * info) is not shown anywhere in the code, so it is not implemented: creating it fails, and the
 * configuration must choose a WebSocket transport (ClientTransportType WEBSOCKET_SECURE or
 * WEBSOCKET2_SECURE).
 */
final class HttpStreaming2SecureTransport extends BaseTransport {

    HttpStreaming2SecureTransport(ConfigurationSource config, SessionConfig sessionConfig, TransportType transportType, TransportListener listener) {
        super(config, sessionConfig, transportType, listener);
        throw new UnsupportedOperationException("transport not implemented: " + transportType + " - configure ClientTransportType WEBSOCKET_SECURE or WEBSOCKET2_SECURE");
    }

    @Override
    public final TransportType[] getTransportTypes() {
        return new TransportType[] { TransportType.HTTP_STREAMING2_SECURE };
    }

    @Override
    protected final void connect() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected final void closeConnection() {
    }

    @Override
    protected final int handleMessage(byte[] message) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected final void onIdle() {
    }
}
