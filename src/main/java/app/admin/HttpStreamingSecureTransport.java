package app.admin;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * The HTTP streaming transport: the server's frames come on one long-lived streamed response (see
 * BaseTransport), here of a java.net request; the frames sent are POSTed as by the polling
 * transport.
 */
class HttpStreamingSecureTransport extends HttpPollSecureTransport {

    private volatile HttpURLConnection connection;
    /**
     * Set by open before connect starts the reader thread, and read only by that thread.
     */
    private volatile InputStream stream;

    HttpStreamingSecureTransport(ConfigurationSource config, SessionConfig sessionConfig, TransportType transportType, TransportListener listener) {
        super(config, sessionConfig, transportType, listener);
    }

    @Override
    protected final void open(String streamPath) throws IOException {
        this.stream = this.openStream(streamPath);
    }

    /** @return the body of the streamed response, as it arrives. */
    protected InputStream openStream(String streamPath) throws IOException {
        HttpURLConnection connection = this.request(streamPath);
        // the stream is quiet between the server's frames
        connection.setReadTimeout(0);
        // Kept so closeConnection can disconnect it, which also ends a read blocked on the stream.
        this.connection = connection;
        return answer(connection);
    }

    @Override
    protected final void receive() throws IOException {
        // One frame per call. An exception here ends the reader loop.
        this.listener.onData(this.codec.readFrame(this.stream));
    }

    @Override
    protected void closeConnection() {
        // Clears the read flag first, so the reader loop does not go on after the disconnect makes
        // its read fail.
        super.closeConnection();
        HttpURLConnection connection = this.connection;
        if (connection != null) {
            connection.disconnect();
        }
    }
}
