package app.admin;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * Common part of the client transports. Once started, a transport thread prepares the connection
 * (server address from the configuration, and the server info with the public keys the session
 * login needs), connects, and then sends the queued data, calling onIdle whenever nothing is
 * queued for a second.
 *
 * The server info is fetched with an HTTP GET of InfoPath (default "/info", with the service type as
 * the "service" parameter) on the server's host and port; the answer is a KeyValueList text such as
 * "PUBLIC_KEY_SERVER=...,PUBLIC_KEY_SERVICE=...".
 *
 * The HTTP transports use the same host and port, with a connection id of the client's own (a
 * random UUID) as the "id" parameter: each frame the client sends is the body of a POST of HTTP_PATH
 * ("/http"), answered with an empty body. HTTP_POLL_SECURE fetches the server's frames with POSTs of
 * a USER_HTTP_POLL message, answered with the frames waiting (none or more, one after the other)
 * as soon as there are any, or empty after a while. HTTP_STREAMING_SECURE and HTTP_STREAMING2_SECURE
 * GET STREAM_PATH ("/stream") once: the server's frames follow one another in that response, which
 * is cut into frames by their length headers (MessageCodec.readFrame), as on the TLS socket.
 */
public abstract class BaseTransport implements Transport {

    protected static final String HTTP_PATH = "/http";
    protected static final String STREAM_PATH = "/stream";

    protected final Logger logger;
    protected final MessageCodec codec = MessageCodec.getInstance();
    protected final TransportListener listener;
    protected volatile URI uri;

    private final ConfigurationSource config;
    private final SessionConfig sessionConfig;
    private final TransportType type;
    /**
     * Unbounded, so offer always accepts the data.
     */
    private final BlockingQueue<byte[]> outbound = new LinkedBlockingQueue<>();
    private final MessageStats sendStats = new MessageStats();
    private final MessageStats receiveStats = new MessageStats();
    /**
     * Empty until prepareConnection succeeds. It is then replaced whole, so readers never see a
     * half-parsed list.
     */
    private volatile KeyValueList info = new KeyValueList();
    private volatile boolean running = true;
    private volatile long connectTime;
    private volatile long disconnectTime;

    protected BaseTransport(ConfigurationSource config, SessionConfig sessionConfig, TransportType type, TransportListener listener) {
        DictionaryUtils.requireNonNull(config);
        DictionaryUtils.requireNonNull(sessionConfig);
        DictionaryUtils.requireNonNull(type);
        DictionaryUtils.requireNonNull(listener);
        // getTransportTypes is called during construction, so an override must not use the
        // subclass's own fields.
        DictionaryUtils.checkArgumentWithMessage(Arrays.asList(this.getTransportTypes()).contains(type), "unsupported transport type: " + type);
        this.logger = LoggerFactory.getLogger(this.getClass());
        this.config = config;
        this.sessionConfig = sessionConfig;
        this.type = type;
        // Wrapped so every frame and status is recorded here before the session sees it.
        this.listener = new StatusRecorder(listener);
    }

    /** @return the transport types this implementation serves. */
    public abstract TransportType[] getTransportTypes();

    /** Opens the connection to uri; the subclass reports CONNECTED through the listener. */
    protected abstract void connect() throws IOException;

    /** Closes the connection, if any. */
    protected abstract void closeConnection();

    /** Writes one message to the open connection. */
    protected abstract int handleMessage(byte[] message);

    /** Called on the transport thread when nothing was sent for a second. */
    protected abstract void onIdle();

    /**
     * Reads the server address and fetches the server info.
     */
    protected void prepareConnection() throws ConfigurationException, IOException {
        // Set first, because request builds its URL from this host and port.
        this.uri = URI.create(this.buildUrl(this.config));

        String infoPath = (String) this.config.getValue(String.class, "InfoPath", "/info");
        // The service type is URL-encoded, e.g. "a b" becomes "a+b".
        HttpURLConnection connection = this.request(infoPath + "?service="
            + URLEncoder.encode(this.sessionConfig.getServiceType(), StandardCharsets.UTF_8.name()));
        try {
            // trim removes a trailing newline before parsing.
            String text = new String(answer(connection).readAllBytes(), StandardCharsets.UTF_8);
            KeyValueList serverInfo = new KeyValueList();
            serverInfo.parse(text.trim());
            this.info = serverInfo;
        } finally {
            // Disconnected even when the answer fails or cannot be parsed.
            connection.disconnect();
        }
    }

    /** @return the URL of the path (with its query) on the server's host and port. */
    protected final String httpUrl(String path) {
        String scheme = this.type.getServerProtocol().isSecure() ? "https" : "http";
        return scheme + "://" + this.uri.getHost() + ":" + this.uri.getPort() + path;
    }

    /** @return a request of the path, with the ConnectionTimeout to connect and to read. */
    protected final HttpURLConnection request(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(this.httpUrl(path)).openConnection();
        // ConnectionTimeout is used for both connect and read; the default is 10000 ms.
        int timeout = ((Integer) this.config.getValue(Integer.class, "ConnectionTimeout", Integer.valueOf(10000))).intValue();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        return connection;
    }

    /** @return the body of the answer, which must be 200 OK. */
    protected static InputStream answer(HttpURLConnection connection) throws IOException {
        // Any other code, redirects included, becomes an IOException naming the code and URL.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("not answered (" + connection.getResponseCode() + "): " + connection.getURL());
        }
        return connection.getInputStream();
    }

    /**
     * @return the client protocol of the transport type, with the configured Host and Port (the
     *         port defaults to the server protocol's default port).
     */
    protected String buildUrl(ConfigurationSource config) {
        String host = (String) config.getValue(String.class, "Host", null);
        // A Host without text is refused before any URL is built.
        DictionaryUtils.checkArgumentWithMessage(Checks.hasText(host), "no Host configured for the transport");
        // Host "h" with no Port and a default port of 443 gives "<client protocol>://h:443".
        Integer port = (Integer) config.getValue(Integer.class, "Port", Integer.valueOf(this.type.getServerProtocol().getDefaultPort()));
        return this.type.getClientProtocol() + "://" + host + ":" + port;
    }

    /** Starts the transport thread, which connects and then sends the queued data. */
    final void start() {
        Thread thread = new Thread(this::run, "transport-" + this.sessionConfig.getServiceType());
        // A daemon thread, so it never keeps the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    private void run() {
        try {
            // A failure in either step reports DISCONNECTED once and ends the thread; there is no
            // retry here.
            this.prepareConnection();
            this.connect();
        } catch (Exception e) {
            this.logger.error("connect failed: " + e.getMessage(), e);
            this.listener.onStatus(ConnectionState.DISCONNECTED);
            return;
        }
        try {
            // running is checked only between polls, so after disconnect the loop ends within
            // about a second, or after the send in progress.
            while (this.running) {
                // The one-second poll timeout is what calls onIdle, about once a second while
                // nothing is queued.
                byte[] data = this.outbound.poll(1L, TimeUnit.SECONDS);
                if (data == null) {
                    this.onIdle();
                } else {
                    this.send(data);
                }
            }
        } catch (InterruptedException e) {
            this.logger.info("transport thread interrupted");
        }
    }

    @Override
    public final TransportType getType() {
        return this.type;
    }

    @Override
    public final synchronized int send(byte[] data) throws InterruptedException {
        // Synchronized, so this thread's sends and direct send calls never interleave.
        int result = this.handleMessage(data);
        // Recorded only after handleMessage returns; a send that throws is not counted.
        this.sendStats.record(data);
        return result;
    }

    /** Null data is ignored. */
    @Override
    public final void queue(byte[] data) {
        // LinkedBlockingQueue refuses null, so null data is dropped here instead.
        if (data != null) {
            this.outbound.offer(data);
        }
    }

    @Override
    public final void disconnect() {
        // Cleared before closing, so the send loop stops instead of writing to a closed
        // connection.
        this.running = false;
        this.closeConnection();
    }

    @Override
    public final KeyValueList getInfo() {
        return this.info;
    }

    @Override
    public final void writeState(DetailWriter writer) {
        writer.write(DetailKind.URI, this.uri);
        writer.write(DetailKind.SEND_DETAILS, this.sendStats);
        writer.write(DetailKind.RECEIVE_DETAILS, this.receiveStats);
        // Both times are 0 until the first status of that kind is reported.
        writer.write(DetailKind.CONNECT_LAST_TIME, this.connectTime);
        writer.write(DetailKind.DISCONNECT_LAST_TIME, this.disconnectTime);
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + " - type: " + this.type + ", uri: " + this.uri;
    }

    /**
     * Records what the connection reports before passing it on to the session.
     */
    private final class StatusRecorder implements TransportListener {
        private final TransportListener target;

        StatusRecorder(TransportListener target) {
            this.target = target;
        }

        @Override
        public void onData(byte[] data) {
            BaseTransport.this.receiveStats.record(data);
            this.target.onData(data);
        }

        @Override
        public void onStatus(ConnectionState status) {
            // Any status other than CONNECTED is recorded as a disconnect time.
            if (status == ConnectionState.CONNECTED) {
                BaseTransport.this.connectTime = System.currentTimeMillis();
            } else {
                BaseTransport.this.disconnectTime = System.currentTimeMillis();
            }
            this.target.onStatus(status);
        }
    }
}
