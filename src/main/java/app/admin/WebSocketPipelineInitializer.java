/*
 * Runs once for each channel the connection's Bootstrap creates, when open() connects. The TLS
 * handler comes from SslHandlerFactory and uses the connection's URI. The same
 * WebSocketConnection2 instance goes into every pipeline. Netty refuses to add a handler without
 * @Sharable to a second pipeline, so a second channel for one connection would fail to initialize.
 */
package app.admin;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpRequestEncoder;
import io.netty.handler.codec.http.HttpResponseDecoder;
import io.netty.handler.ssl.SslHandler;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * Builds the client pipeline in this order: optional TLS, HTTP response decoder, HTTP aggregator,
 * HTTP request encoder, then the shared connection handler.
 */
final class WebSocketPipelineInitializer extends
		ChannelInitializer {
	private boolean secure;
	private WebSocketConnection2 handler;

	WebSocketPipelineInitializer(final WebSocketConnector webSocketConnectorServer,
			final boolean isSecure, final WebSocketConnection2 handler) {
		this.secure = isSecure;
		this.handler = handler;
	}

	@Override
	protected final void initChannel(Channel ch) throws KeyManagementException,
			KeyStoreException, NoSuchAlgorithmException,
			NoSuchProviderException {
		SocketChannel channel = (SocketChannel) ch;
		WebSocketPipelineInitializer initializer = this;

		if (this.secure) {
			SslHandler ssl = SslHandlerFactory.createHandler(true, this.handler.uri);
			channel.pipeline().addLast("ssl", ssl);
		}

		channel.pipeline().addLast("decoder", new HttpResponseDecoder());

		// The upgrade response reaches the handler as one FullHttpResponse.
		channel.pipeline().addLast("aggregator", new HttpObjectAggregator(8192));

		channel.pipeline().addLast("encoder", new HttpRequestEncoder());

		// Sitting last, the connection handler first sees aggregated HTTP responses and, after the
		// handshake, WebSocket frames.
		channel.pipeline().addLast("ws-handler", initializer.handler);
	}
}
