package app.admin;

/**
 * Status of a connection.
 */
public enum ConnectionStatus {
	CONNECTED,
	DISCONNECTED
}
