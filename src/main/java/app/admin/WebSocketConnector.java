/*
 * Singleton factory for WebSocket client connections. createConnection accepts only ws and wss
 * URIs and gives each connection its own NIO event loop group and Bootstrap. It prepares a version
 * 13 handshaker with no subprotocol and extensions off. It returns a WebSocketConnection2 that is
 * wired into the pipeline but not connected, so the caller must call open().
 */
package app.admin;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;

import java.net.URI;

public final class WebSocketConnector {

	private static final WebSocketConnector INSTANCE = new WebSocketConnector();

	private WebSocketConnector() {
		super();
	}

	public static WebSocketConnector getInstance() {
		return INSTANCE;
	}

	public WebSocketConnection createConnection(final URI uri,
			final WebSocketCallbacks listener) {

		try {
			final String protocol = uri.getScheme();
			// The scheme check ignores case; a URI without a scheme has a null getScheme() and
			// fails here with NullPointerException.
			if (!protocol.equalsIgnoreCase("ws")
					&& !protocol.equalsIgnoreCase("wss")) {
				throw new IllegalArgumentException("Unsupported protocol: "
						+ protocol);
			}
			final boolean isSecure = protocol.equalsIgnoreCase("wss");

			// A new event loop group is created for every connection; the connection shuts it down
			// when it closes.
			final NioEventLoopGroup group = new NioEventLoopGroup();
			final Bootstrap bootstrap = new Bootstrap().channel(
					NioSocketChannel.class).group(group);

			HttpHeaders h = new DefaultHttpHeaders();
			// These headers go out with the upgrade request. The frame limit below is maxReadSize
			// plus the 4-byte header, for example 100004 for a read limit of 100000.
			h.add("User-Agent", "VTL");

			// A frame must hold a whole message of up to the read limit.
			WebSocketClientHandshaker handshaker = WebSocketClientHandshakerFactory
					.newHandshaker(uri, WebSocketVersion.V13, null, false,
							h, MessageCodec.getInstance().getMaxReadSize()
									+ MessageCodec.getHeaderLength());

			// One object is both the channel handler and the returned connection, so callbacks and
			// open, close and send share its state.
			WebSocketConnection2 handler = new WebSocketConnection2(uri,
					bootstrap, listener, handshaker);
			bootstrap
					.handler(new WebSocketPipelineInitializer(this, isSecure, handler));

			return handler;
		} catch (Exception t) {
			throw t;
		}
	}

}
