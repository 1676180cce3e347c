/*
 * Runs one reconnect attempt on the manager's executor: it connects only while the connection is
 * running and always clears the in-progress flag at the end.
 */
package app.admin;

final class ReconnectTask implements Runnable {

	private AbstractConnection connection;

	ReconnectTask(ConnectionManager manager, AbstractConnection connection) {
		super();
		this.connection = connection;
	}

	@Override
	public final void run() {

		if (connection.getRunning()) {

			try {
				connection.connect();
				
			} catch (Exception e) {
				connection.onConnectionError(e);
			}

			// Recorded after both success and failure, so ConnectionMonitor's 10 second wait
			// restarts from this point.
			connection.markDisconnectedTime();
		}

		connection.setConnectInProgress(false);
	}
}
