/*
 * Turns what a client transport reports into session state and delivered messages. The transport
 * calls onStatus and onData. On CONNECTED, onStatus sends the login and moves the session to
 * PHYSICAL_CONNECTED. A server handshake arriving in onData then moves it to LOGICAL_CONNECTED,
 * and DISCONNECTED drops the handshake. Chunked client messages are gathered in a ChunkAssembler
 * and handed to the SessionListener once complete, and every real state change also goes to that
 * listener.
 */
package app.admin;

import java.util.Arrays;

import com.syvaren.dictionary.util.DictionaryUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The session level handling of the messages and status changes reported by a client transport.
 */
public final class ClientSession2 implements TransportListener {
	static private final Logger logger = LoggerFactory.getLogger(ClientSession2.class);

	private final SessionListener listener;
	private final ClientSession connection;
	/**
	 * Starts as null, so the first setStatus call reports null as the old state.
	 */
	private volatile SessionState status;

	/**
	 * Taken from the connection's client details service type and used only to tag log lines.
	 */
	private final String sessionId;
	private volatile SessionHandshakeServer handshake;
	private volatile HeartbeatMessage heartbeat;
	/**
	 * Holds partial CLIENT_MESSAGE chunks across onData calls until a whole message can be
	 * rebuilt.
	 */
	private final ChunkAssembler chunks = new ChunkAssembler();

	public ClientSession2(ClientSession connection, SessionListener listener) {
		DictionaryUtils.requireNonNull(connection);
		DictionaryUtils.requireNonNull(listener);
		this.listener = listener;

		this.connection = connection;
		sessionId = connection.getClientDetails().getServiceType();
	}

	public final SessionState getStatus() {
		return status;
	}

	@Override
	public final void onData(byte[] bytes) {
		try {
			// The whole array is parsed as one envelope, from offset 0 to its full length.
			final Envelope msg = MessageParser.parse(bytes, 0, bytes.length);
			switch(msg.getType()) {
			case SESSION_HANDSHAKE_SERVER:
				handshake = (SessionHandshakeServer)msg;
				logger.info("received handshake ["+Sanitizer.encodeForHtml(sessionId)+"]: "+handshake);

				// register session onto logical connected
				setStatus(SessionState.LOGICAL_CONNECTED);
				break;
			case SESSION_HEARTBEAT:
				// the new heartbeat is updated from the previously received one
				HeartbeatMessage heartbeat = (HeartbeatMessage)msg;
				heartbeat.markReceived(this.heartbeat);
				this.heartbeat = heartbeat;
				logger.info("received heartbeat ["+sessionId+"]: "+heartbeat);
				break;
			case CLIENT_MESSAGE:
				// chunks are collected until the whole message is available, only then is it passed to the listener
				ClientMessage message = (ClientMessage)msg;
				// Returns null while chunks are still missing, so the listener only ever sees
				// complete payloads.
				byte[] data = chunks.reassemble(-1, message);
				if(data == null) {
					logger.info("received chunk ["+Sanitizer.encodeForHtml(sessionId)+"]: "+message.getChunkInfo());
				} else {
					listener.receive(data);
				}
				break;
			case CLIENT_DISCONNECT_REQUEST:
				DisconnectRequest disconnectRequest = (DisconnectRequest)msg;
				logger.info("disconnect received from server ["+Sanitizer.encodeForHtml(sessionId)+"]: "+disconnectRequest);

				Disconnect disconnect = disconnectRequest.getDisconnect();
				if(disconnect != null && disconnect.getDisconnectType().isShutdown()) {
					// the disconnect type asks for the connection to be closed
					connection.disconnect(disconnect);
				}
				break;
			default:
				// unknown incoming message types are dropped
				logger.error("received unknown message ["+Sanitizer.encodeForHtml(sessionId)+"]: "+msg+" - bytes: "+Arrays.toString(bytes));
			}

		} catch (final Exception e) {
			// Any failure, from parsing, a cast or the listener, is logged with the raw bytes and
			// swallowed, so the transport can keep delivering later messages.
			logger.error("error processing message ["+sessionId+"]: "+Arrays.toString(bytes), e);
		}
	}

	@Override
	public final void onStatus(final ConnectionState status) {
		logger.info("received status message ["+Sanitizer.encodeForHtml(sessionId)+"]: "+status);
		connection.logStats(String.valueOf(status));
		// Only CONNECTED and DISCONNECTED change anything; any other value is just logged and
		// counted.
		switch(status) {
		case CONNECTED:
			// A failed login is only logged, and the state still moves to PHYSICAL_CONNECTED.
			try {
				connection.login();
			} catch (Exception e) {
				logger.error("["+Sanitizer.encodeForHtml(sessionId)+"]: handshake send error: " + e.getMessage(), e);
			}

			// register session onto physical connected
			setStatus(SessionState.PHYSICAL_CONNECTED);
			break;
		case DISCONNECTED:
			// Cleared so getHandshake returns null until the server sends a fresh handshake after
			// reconnecting.
			this.handshake = null;
			setStatus(SessionState.PHYSICAL_DISCONNECTED);
			break;
		}
	}

	/**
	 * The listener is told only on a real change; for example, a second DISCONNECTED leaves the
	 * state at PHYSICAL_DISCONNECTED and fires no callback.
	 */
	final void setStatus(final SessionState newStatus) {
		final SessionState oldStatus = status;
		if (oldStatus != newStatus) {
			status = newStatus;
			logger.info("Status updated ["+Sanitizer.encodeForHtml(sessionId)+"]: "+oldStatus+" -> "+newStatus);
			listener.onStateChanged(oldStatus, newStatus);
		}
	}

	final SessionHandshakeServer getHandshake() { return handshake; }

	/**
	 * Either value may be null, before the first handshake or heartbeat has arrived.
	 */
	public final void writeState(DetailWriter writer) {
		writer.write(DetailKind.HANDSHAKE, handshake);
		writer.write(DetailKind.HEARTBEAT_LAST_RECEIVED, heartbeat);
	}
}
