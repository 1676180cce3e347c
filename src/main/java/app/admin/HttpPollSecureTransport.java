package app.admin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * The HTTP polling transport, and the base of the two HTTP streaming ones (the requests: see
 * BaseTransport). Each frame the session sends is POSTed on the caller's thread; a reader thread
 * of the connection fetches the server's frames, here by POSTing USER_HTTP_POLL messages, and
 * reports DISCONNECTED when reading ends (a request fails, the stream ends).
 */
class HttpPollSecureTransport extends BaseTransport {

    /**
     * The poll frame is encoded once and sent again with every poll request.
     */
    private final byte[] poll;
    private volatile String postPath;
    private volatile boolean open;

    HttpPollSecureTransport(ConfigurationSource config, SessionConfig sessionConfig, TransportType transportType, TransportListener listener) {
        super(config, sessionConfig, transportType, listener);
        try {
            this.poll = this.codec.encode(new UserHttpPoll());
        } catch (IOException e) {
            // An encoding failure at construction becomes unchecked, so the constructor declares
            // no IOException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final TransportType[] getTransportTypes() {
        return new TransportType[] { TransportType.HTTP_POLL_SECURE, TransportType.HTTP_STREAMING_SECURE, TransportType.HTTP_STREAMING2_SECURE };
    }

    @Override
    protected final void connect() throws IOException {
        // The same random id goes into the stream path and every POST path of this connection.
        String id = UUID.randomUUID().toString();
        this.postPath = HTTP_PATH + "?id=" + id;
        // Set before the reader starts so its loop runs. closeConnection clears it to stop the
        // loop.
        this.open = true;
        this.open(STREAM_PATH + "?id=" + id);
        // the session sends its login on CONNECTED and must have taken that state before the
        // server's answer is read
        this.listener.onStatus(ConnectionState.CONNECTED);
        Thread reader = new Thread(this::read, "http-reader-" + id);
        // A daemon thread, so a reader still blocked in a request does not keep the JVM running.
        reader.setDaemon(true);
        reader.start();
    }

    private void read() {
        try {
            // The loop ends when open is cleared or when receive throws. In both cases this thread
            // reports DISCONNECTED once.
            while (this.open) {
                this.receive();
            }
        } catch (Exception e) {
            this.logger.info("connection ended: " + e);
        }
        this.open = false;
        this.listener.onStatus(ConnectionState.DISCONNECTED);
    }

    /** Opens what the reader thread reads from: nothing here, the stream of the streaming transports. */
    protected void open(String streamPath) throws IOException {
    }

    /** Fetches the server's next frames and hands them to the session. */
    protected void receive() throws IOException {
        List<byte[]> messages = new ArrayList<>();
        // One poll answer may carry no frame or several frames, each handed on in order.
        this.codec.decodeAll(messages, this.post(this.postPath, this.poll));
        for (byte[] message : messages) {
            this.listener.onData(message);
        }
    }

    /** @return the body of the answer to a POST of the frames to the path. */
    protected byte[] post(String path, byte[] frames) throws IOException {
        HttpURLConnection connection = this.request(path);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(frames);
        }
        return answer(connection).readAllBytes();
    }

    @Override
    protected void closeConnection() {
        this.open = false;
    }

    @Override
    protected final int handleMessage(byte[] message) {
        try {
            // A failed send is only logged. The frame is not sent again.
            this.post(this.postPath, message);
        } catch (IOException e) {
            this.logger.error("message not sent: " + e.getMessage());
        }
        return 0;
    }

    @Override
    protected final void onIdle() {
    }
}
