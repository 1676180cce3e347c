/*
 * Opens one binary WebSocket connection with the async-http-client library, going through an HTTP
 * proxy when configuration resolves one for the URI. open builds the client, registers a
 * WebSocketEventListener that holds the live socket and forwards events to the supplied callbacks,
 * and waits for the upgrade request to complete. send and close reach the socket through that
 * listener, so send needs the listener to have seen the socket open. close sends a close frame
 * when a socket is live, then shuts the client down.
 */
package app.admin;

import java.net.InetSocketAddress;
import java.net.URI;

import org.asynchttpclient.DefaultAsyncHttpClient;
import org.asynchttpclient.DefaultAsyncHttpClientConfig;
import org.asynchttpclient.proxy.ProxyServer;
import org.asynchttpclient.proxy.ProxyType;
import org.asynchttpclient.ws.WebSocket;
import org.asynchttpclient.ws.WebSocketUpgradeHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.configuration.ConfigurationManager;

public final class AsyncWebSocketClient implements WebSocketConnection
{
	private final static Logger log = LoggerFactory.getLogger(AsyncWebSocketClient.class);
	
	private final WebSocketCallbacks listener;
	private final URI uri;
	private final InetSocketAddress proxyAddress;

	private volatile WebSocketEventListener socketListener;
	private volatile DefaultAsyncHttpClient client;

	public AsyncWebSocketClient(URI uri, WebSocketCallbacks listener)
	{
		DictionaryUtils.requireNonNull(uri);
		DictionaryUtils.requireNonNull(listener);
		this.uri = uri;
		this.listener = listener;
		
		// The proxy is resolved once, here; a null result makes open connect directly.
		this.proxyAddress = ProxyResolver.resolveProxy(ConfigurationManager.getConfiguration(), uri.toString());
	}

	@Override
	public final void open()
	{
		// Kept local so the catch block can close a client that was built before the failure.
		DefaultAsyncHttpClient client = null;
		try
		{
			DefaultAsyncHttpClientConfig.Builder clientBuilder = 
				new DefaultAsyncHttpClientConfig.Builder();

			if (this.proxyAddress != null)
			{
				// the secured port is the same as the proxy port
				clientBuilder.setProxyServer(new ProxyServer(
					this.proxyAddress.getHostName(), 
					this.proxyAddress.getPort(), 
					this.proxyAddress.getPort(),
					null,
					null,
					ProxyType.HTTP
				));
			}

			String agent = "VTL";

			clientBuilder.setUserAgent(agent);

			// A frame must hold a whole message of up to the read limit.
			clientBuilder.setWebSocketMaxFrameSize(MessageCodec.getInstance().getMaxReadSize() + MessageCodec.getHeaderLength());

			DefaultAsyncHttpClientConfig config = clientBuilder.build();
			client = new DefaultAsyncHttpClient(config);
			// Published to the volatile field before connecting, so a close from another thread
			// during the handshake can shut the client down.
			this.client = client;
			// get() on the upgrade future makes open wait until the handshake succeeds or fails;
			// exceptions are logged and the client closed rather than thrown to the caller.
			WebSocketUpgradeHandler.Builder wsBuilder = new WebSocketUpgradeHandler.Builder();
			// The listener is stored in socketListener as it is built; its socket stays null until
			// the library calls onOpen.
			WebSocketUpgradeHandler wsHandler = wsBuilder
				.addWebSocketListener(this.socketListener = new WebSocketEventListener(this, listener))
				.build();

			// perform connection
			client.prepareGet(uri.toString()).execute(wsHandler).get();
		}
		catch (Exception e)
		{
			log.error(e.getMessage(), e);
			closeClient(client);
		}
	}

	@Override
	public final void close()
	{
		// Local copy of the volatile field. Before open, or after the socket has closed, no close
		// frame is sent.
		WebSocketEventListener socketListener = this.socketListener;

		if (socketListener != null)
		{
		    WebSocket socket = socketListener.getSocket();
		    
		    if (socket != null)
            {
                socket.sendCloseFrame();
            }
		}

		// Clearing the field before closing means a second close finds null, and closeClient
		// returns at once.
		DefaultAsyncHttpClient client = this.client;
		this.client = null;
		closeClient(client);
	}

	@Override
	public final void send(byte[] data)
	{
		// Needs open to have registered the listener and the socket to be open; getSocket returns
		// null before onOpen and after onClose.
		this.socketListener.getSocket().sendBinaryFrame(data);
	}

	/**
	 * Close failures are logged at warn level and swallowed, so both close and the failure path in
	 * open carry on.
	 */
	private void closeClient(DefaultAsyncHttpClient client)
	{
		if (client == null)
		{
			return;
		}
		try
		{
			client.close();
		}
		catch (Exception e)
		{
			log.warn(e.getMessage(), e);
		}
	}

	
}
