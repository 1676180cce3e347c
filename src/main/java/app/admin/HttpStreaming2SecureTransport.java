package app.admin;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.asynchttpclient.AsyncHttpClient;
import org.asynchttpclient.DefaultAsyncHttpClient;
import org.asynchttpclient.DefaultAsyncHttpClientConfig;
import org.asynchttpclient.Response;
import org.asynchttpclient.handler.BodyDeferringAsyncHandler;

import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * The HTTP streaming transport over the async HTTP client (as WEBSOCKET2_SECURE is to
 * WEBSOCKET_SECURE): the same requests as HTTP_STREAMING_SECURE, the streamed response piped to
 * the reader thread.
 */
final class HttpStreaming2SecureTransport extends HttpStreamingSecureTransport {

    // a stream cannot be sent again
    private final AsyncHttpClient client = new DefaultAsyncHttpClient(new DefaultAsyncHttpClientConfig.Builder().setMaxRequestRetry(0).build());

    HttpStreaming2SecureTransport(ConfigurationSource config, SessionConfig sessionConfig, TransportType transportType, TransportListener listener) {
        super(config, sessionConfig, transportType, listener);
    }

    @Override
    protected final InputStream openStream(String streamPath) throws IOException {
        // Flushing after each write wakes a reader waiting on the pipe without delay.
        PipedOutputStream out = new PipedOutputStream() {
            @Override
            public void write(byte[] bytes, int offset, int length) throws IOException {
                super.write(bytes, offset, length);
                // wakes the reader at once
                this.flush();
            }
        };
        // The pipe buffer holds the largest readable frame plus its header, so a whole frame fits
        // before the reader must take any.
        PipedInputStream in = new PipedInputStream(out, this.codec.getMaxReadSize() + MessageCodec.getHeaderLength());
        // The handler writes the response body into the pipe as it arrives.
        BodyDeferringAsyncHandler handler = new BodyDeferringAsyncHandler(out);
        // the stream is quiet between the server's frames and lasts as long as the connection
        Future<Response> response = this.client.prepareGet(this.httpUrl(streamPath)).setReadTimeout(-1).setRequestTimeout(-1).execute(handler);
        // not waiting for the answer's status: the handler tells it with the first frame only, and
        // an answer that is no stream of frames ends the connection when it is read
        return new BodyDeferringAsyncHandler.BodyDeferringInputStream(response, handler, in);
    }

    @Override
    protected final byte[] post(String path, byte[] frames) throws IOException {
        Response response;
        try {
            response = this.client.preparePost(this.httpUrl(path)).setHeader("Content-Type", "application/octet-stream").setBody(frames).execute().get();
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the caller still sees it.
            Thread.currentThread().interrupt();
            throw new IOException("interrupted: " + e.getMessage());
        } catch (ExecutionException e) {
            // The cause is unwrapped so the IOException carries the request's own failure.
            throw new IOException(e.getCause());
        }
        // Only status 200 counts as answered; the body of any other answer is dropped.
        if (response.getStatusCode() != 200) {
            throw new IOException("not answered (" + response.getStatusCode() + "): " + response.getUri());
        }
        return response.getResponseBodyAsBytes();
    }

    @Override
    protected final void closeConnection() {
        // super first clears the read flag and disconnects. After the client is closed it cannot
        // make requests again, so this transport cannot reconnect.
        super.closeConnection();
        try {
            this.client.close();
        } catch (IOException e) {
            this.logger.error(e.getMessage(), e);
        }
    }
}
