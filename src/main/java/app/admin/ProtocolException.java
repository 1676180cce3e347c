/*
 * IOException subtype that WebSocketConnection2 throws when it receives a message it does not
 * expect.
 */
package app.admin;

import java.io.IOException;

public final class ProtocolException extends IOException {
	private static final long serialVersionUID = 5627209597477348433L;

	public ProtocolException(String message) {
		super(message);
	}
}
