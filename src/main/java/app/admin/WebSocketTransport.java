/*
 * Base transport that carries messages over a WebSocket. connect asks the subclass's createSocket
 * for a connection bound to a shared WebSocketEventHandler and opens it. handleMessage sends each
 * outgoing message as one binary frame, and closeConnection closes the connection and forgets it.
 * The URL is the base transport's URL with a configurable path appended.
 */
package app.admin;

import java.io.IOException;
import java.net.URI;

import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.ConfigurationSource;

public abstract class WebSocketTransport extends BaseTransport
{

    /**
     * One handler per transport, reused by every connection this transport creates.
     */
    private final WebSocketCallbacks eventHandler = new WebSocketEventHandler(this);
    private volatile WebSocketConnection connection;

    protected WebSocketTransport(
        ConfigurationSource config,
        SessionConfig sessionConfig,
        TransportType transportType,
        TransportListener listener)
    {
        super(config, sessionConfig, transportType, listener);
    }

    @Override
    protected final void closeConnection()
    {
        WebSocketConnection connection = this.connection;

        if (connection != null)
        {
            try
            {
                connection.close();
            }
            catch (Exception e)
            {
                this.logger.error(e.getMessage(), e);
            }
            
            // Cleared even when close throws, so the next connect starts with a new connection.
            this.connection = null;
        }
    }
    
    public abstract WebSocketConnection createSocket(URI uri, WebSocketCallbacks callock);

    @Override
    protected final int handleMessage(byte[] message)
    {
        connection.send(message);
        // Returns 0 for every message sent.
        return 0;
    }

    @Override
    protected final void onIdle()
    {
    }

    @Override
    protected final void prepareConnection() throws ConfigurationException, IOException
    {
        // call base method
        super.prepareConnection();
    }

    @Override
    protected final void connect()
    {
        // A new connection is made on every connect and stored before open, so closeConnection can
        // reach it while open is still running.
        this.connection = createSocket(this.uri, this.eventHandler);
        
        connection.open();
    }

    @Override
    protected final String buildUrl(ConfigurationSource config)
    {
        String uri = super.buildUrl(config);

        String path = (String)config.getValue(String.class, "WebSocketPath", "/websocket");

        uri += path;

        return uri;
    }   
}
