package app.admin;

import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * The HTTP polling transport, and the base of the two HTTP streaming ones. Their wire protocol
 * (how they reach the server and obtain the server info) is not shown anywhere in the code, so
 * they are not implemented: creating one fails, and the configuration must choose a WebSocket
 * transport (ClientTransportType WEBSOCKET_SECURE or WEBSOCKET2_SECURE).
 */
class HttpPollSecureTransport extends BaseTransport {

    HttpPollSecureTransport(ConfigurationSource config, SessionConfig sessionConfig, TransportType transportType, TransportListener listener) {
        super(config, sessionConfig, transportType, listener);
        throw new UnsupportedOperationException("transport not implemented: " + transportType + " - configure ClientTransportType WEBSOCKET_SECURE or WEBSOCKET2_SECURE");
    }

    @Override
    public final TransportType[] getTransportTypes() {
        return new TransportType[] { TransportType.HTTP_POLL_SECURE, TransportType.HTTP_STREAMING_SECURE, TransportType.HTTP_STREAMING2_SECURE };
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
