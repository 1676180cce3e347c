package app.admin;

public interface Transport {

	/** @return the transport type details for this transport instance. */
	TransportType getType();

	/**
	 * Send data to the server.
	 * @throws InterruptedException
	 */
	int send(byte[] data) throws InterruptedException;

	/** disconnect from the server. */
	void disconnect();

	/**
	 * Takes data to send later, in contrast to send, which returns a count and may block.
	 */
	void queue(byte[] data);

	KeyValueList getInfo();

	void writeState(DetailWriter writer);
}
