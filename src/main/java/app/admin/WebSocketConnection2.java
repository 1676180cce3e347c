/*
 * Netty inbound handler that also serves as the WebSocket connection object. open connects the
 * Bootstrap to the URI's host and port, stores the channel and sends the upgrade request. The
 * first inbound message finishes the handshake and triggers onConnect. After that, binary frames
 * go to onMessage as byte arrays, text to onText, a close frame closes the channel, and a pong is
 * logged. Any other message throws ProtocolException. Netty passes that exception to
 * exceptionCaught, which reports it through onError and closes the channel.
 */
package app.admin;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.util.CharsetUtil;

import java.net.InetSocketAddress;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class WebSocketConnection2 extends SimpleChannelInboundHandler
		implements WebSocketConnection {
	private static final Logger LOG = LoggerFactory
			.getLogger(WebSocketConnection2.class);
	final URI uri;
	private final Bootstrap bootstrap;
	private final WebSocketCallbacks listener;
	private final WebSocketClientHandshaker handshaker;
	/**
	 * Volatile because open() assigns it on the caller's thread while close() and send() may run
	 * on other threads; it stays null until open() connects.
	 */
	private volatile Channel channel;

	public WebSocketConnection2(final URI uri, final Bootstrap bootstrap,
			final WebSocketCallbacks listener,
			final WebSocketClientHandshaker handshaker) {
		DictionaryUtils.requireNonNull(uri);
		DictionaryUtils.requireNonNull(bootstrap);
		DictionaryUtils.requireNonNull(listener);
		DictionaryUtils.requireNonNull(handshaker);

		this.uri = uri;
		this.bootstrap = bootstrap;
		this.listener = listener;

		this.handshaker = handshaker;
	}

	@Override
	public final void channelActive(ChannelHandlerContext ctx) throws Exception {
		super.channelActive(ctx);
	}

	@Override
	public final void channelInactive(ChannelHandlerContext ctx) {
		// Runs on every channel close, whether it comes from close(), a received close frame or
		// exceptionCaught.
		this.listener.onDisconnect(this);
	}

	// Each received message is released once it has been handled.
	@Override
	public final void channelRead0(ChannelHandlerContext ctx, Object msg)
			throws ProtocolException {
		Channel ch = ctx.channel();
		if (!this.handshaker.isHandshakeComplete()) {
			// finishHandshake swaps the HTTP codecs in the pipeline for WebSocket frame codecs, so
			// later messages arrive as frames. It throws when the response does not complete the
			// upgrade, and onConnect is then skipped.
			handshaker.finishHandshake(ch, (FullHttpResponse) msg);

			this.listener.onConnect(this);
			return;
		}

		if ((msg instanceof FullHttpResponse)) {
			FullHttpResponse response = (FullHttpResponse) msg;
			throw new ProtocolException("Unexpected HttpResponse (status="
					+ response.getStatus() + ", content="
					+ response.content().toString(CharsetUtil.UTF_8) + ")");
		}

		if ((msg instanceof PongWebSocketFrame)) {
			LOG.info("WebSocket Client received pong");
		} else if ((msg instanceof CloseWebSocketFrame)) {
			LOG.info("WebSocket Client received closing");
			ch.close();
		} else if ((msg instanceof BinaryWebSocketFrame)) {
			BinaryWebSocketFrame binaryFrame = (BinaryWebSocketFrame) msg;
			ByteBuf bb = binaryFrame.content();
			byte[] bytes = new byte[bb.readableBytes()];
			// Copies the content from index 0 into a new array that the listener can keep after
			// the frame is released.
			bb.getBytes(0, bytes, 0, bb.readableBytes());
			listener.onMessage(bytes);
		} else if ((msg instanceof TextWebSocketFrame)) {
			TextWebSocketFrame textFrame = (TextWebSocketFrame) msg;
			String text = textFrame.text().toString();

			listener.onText(this, text);
		} else {
			throw new ProtocolException("Unexpected message: " + msg);
		}
	}

	@Override
	public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		Channel ch = ctx.channel();
		this.listener.onError(cause);
		ch.close();
	}

	@Override
	public void open() {
		// Failures are logged and reported through the listener's onError callback, never through
		// an exception.
		try {
			int port = this.uri.getPort();
			if (port == -1) {
				port = "wss".equalsIgnoreCase(this.uri.getScheme()) ? 443 : 80;
			}

			final ChannelFuture cf = bootstrap
					.connect(new InetSocketAddress(this.uri.getHost(), port));

			// sync() rethrows a connect failure, which the catch below reports.
			cf.awaitUninterruptibly().sync();
			this.channel = cf.channel();
			ChannelFuture hs = handshaker.handshake(this.channel);
			// The handshake future completes once the upgrade request is written; onConnect comes
			// later, from channelRead0, when the response arrives.
			hs.awaitUninterruptibly().sync();

		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			this.listener.onError(e);
		}
	}

	@Override
	public void close() {
		// close also works before open: a null channel is skipped, but the event loop group is
		// shut down either way, so a later open would use a group that is shutting down.
		Channel ch = this.channel;
		if (ch != null) {
			ch.close();
		}
		// The event loop group is this connection's own.
		this.bootstrap.config().group().shutdownGracefully();
	}

	@Override
	public void send(byte[] data) {
		// wrappedBuffer shares the caller's array, so data must stay unchanged until the write is
		// done; writeAndFlush is asynchronous and returns before the frame is sent.
		ByteBuf buffer = Unpooled.wrappedBuffer(data);
		BinaryWebSocketFrame frame = new BinaryWebSocketFrame(buffer);

		// It throws NullPointerException if open() has not set the channel.
		this.channel.writeAndFlush(frame);
	}
}
