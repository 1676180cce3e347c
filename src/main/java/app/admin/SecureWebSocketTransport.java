/*
 * WebSocket transport that reports only the WEBSOCKET2_SECURE type and opens its connections with
 * AsyncWebSocketClient; everything else comes from WebSocketTransport.
 */
package app.admin;

import java.net.URI;

import com.obvevex.ostp.configuration.ConfigurationSource;

public final class SecureWebSocketTransport extends WebSocketTransport
{

    public SecureWebSocketTransport(
        ConfigurationSource config,
        SessionConfig sessionConfig,
        TransportType transportType,
        TransportListener listener)
    {
        super(config, sessionConfig, transportType, listener);
    }

    @Override
    public final TransportType[] getTransportTypes()
    {
        return new TransportType[]
        {
            TransportType.WEBSOCKET2_SECURE
        };
    }

    /**
     * Called by WebSocketTransport.connect with the built URI and the transport's event handler.
     */
    @Override
    public final WebSocketConnection createSocket(URI uri, WebSocketCallbacks callock)
    {
        return new AsyncWebSocketClient(uri, callock);
    }
}
