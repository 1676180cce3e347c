/*
 * Receives async-http-client WebSocket events and passes them to WebSocketCallbacks along with the
 * owning connection. It holds the live WebSocket in a volatile field from onOpen until onClose,
 * and the connection object reaches the socket through it to send and close.
 */
package app.admin;

import java.util.Arrays;

import org.asynchttpclient.ws.WebSocket;
import org.asynchttpclient.ws.WebSocketListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WebSocketEventListener implements WebSocketListener
{
	private final static Logger log = LoggerFactory.getLogger(WebSocketEventListener.class);
	
	private final WebSocketCallbacks listener;
	private final WebSocketConnection connection;
	private volatile WebSocket socket;
	
	public WebSocketEventListener(WebSocketConnection connection, WebSocketCallbacks listener)
	{
		this.connection = connection;
		this.listener = listener;
	}

	public final WebSocket getSocket()
	{
		return this.socket;
	}

	@Override
	public final void onOpen(WebSocket socket)
	{
		// Stored before onConnect, so callbacks run on connect can already send through the
		// connection.
		this.socket = socket;
		this.listener.onConnect(this.connection);
	}

	@Override
	public final void onError(Throwable t)
	{
		this.listener.onError(t);
	}

	@Override
	public final void onBinaryFrame(byte[] payload, boolean finalFragment, int rsv)
	{
		// The fragment flag and rsv bits are not used; each frame's payload is passed on as it
		// arrives.
		this.listener.onMessage(payload);
	}

	@Override
	public final void onTextFrame(String payload, boolean finalFragment, int rsv)
	{
		this.listener.onText(this.connection, payload);
	}

	@Override
	public final void onPingFrame(byte[] payload)
	{
		log.info("received ping: " + Arrays.toString(payload));
	}

	@Override
	public final void onPongFrame(byte[] payload)
	{
		log.info("received pong: " + Arrays.toString(payload));
	}

	@Override
	public final void onClose(WebSocket websocket, int code, String reason)
	{
		// Cleared before notifying, so after a close getSocket returns null and the connection's
		// close sends no close frame.
		this.socket = null;
		this.listener.onDisconnect(this.connection);
	}
}
