/*
 * Callbacks through which a transport hands over received bytes and connection state changes.
 */
package app.admin;

public interface TransportListener {

	void onData(byte[] data);

	void onStatus(ConnectionState status);
}
