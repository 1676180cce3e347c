package app.admin;

import java.io.IOException;

import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * The TLS socket transport (SOCKET_SECURE): the session's MessageCodec frames go as they are over
 * an SSL socket to the configured Host and Port (by default the TCPS port); the frames read are
 * split off the stream by MessageCodec.readFrame. The server info with the public keys is fetched
 * as by every transport (see BaseTransport). The socket, its reader, writer and dispatch threads
 * and its reconnects are a SocketConnection, whose status and frames come back through a
 * ConnectionStateListener.
 */
final class ConnectionContext extends BaseTransport {

    private final ConfigurationSource config;
    private volatile SocketConnection connection;

    ConnectionContext(ConfigurationSource config, SessionConfig sessionConfig, TransportType transportType, TransportListener listener) {
        super(config, sessionConfig, transportType, listener);
        this.config = config;
    }

    @Override
    public final TransportType[] getTransportTypes() {
        return new TransportType[] { TransportType.SOCKET_SECURE };
    }

    @Override
    protected final void prepareConnection() throws ConfigurationException, IOException {
        // Runs first, so the base transport's preparation is done before the socket is built from
        // uri and codec.
        super.prepareConnection();

        SocketConfig socketConfig = new SocketConfig(this.config, SocketType.SSL, this.uri.getHost(), this.uri.getPort());
        // reconnects on its own when the connection is lost; the session then logs in again
        SocketConnection connection = new SocketConnection(socketConfig, this.codec::readFrame, true, false);
        connection.setListener(new ConnectionStateListener(this));
        // Not connected yet: each connect attempt starts with a disconnect, which must not be
        // reported to the session as a lost connection.
        connection.socketStatus = SocketStatus.DISCONNECTED;
        this.connection = connection;
    }

    @Override
    protected final void connect() {
        // Depends on prepareConnection having set the field; before that it is null and this
        // throws.
        this.connection.start();
    }

    @Override
    protected final void closeConnection() {
        // One read of the volatile field, so the null check and the refresh act on the same
        // connection.
        SocketConnection connection = this.connection;
        if (connection != null) {
            connection.refresh();
        }
    }

    @Override
    protected final int handleMessage(byte[] message) {
        try {
            // enqueue may block. If interrupted, the message is dropped and logged, and the
            // interrupt flag is set again so callers can still see it.
            this.connection.enqueue(message, false);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            this.logger.error("interrupted, message not sent: " + e.getMessage());
        }
        // Always 0, whether or not the message was queued.
        return 0;
    }

    @Override
    protected final void onIdle() {
    }
}
