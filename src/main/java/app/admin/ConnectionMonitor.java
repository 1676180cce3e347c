/*
 * Polling loop run on the manager's daemon thread: once per second it checks every auto-reconnect
 * connection and hands reconnect work to ConnectionManager.scheduleReconnect.
 */
package app.admin;

import java.util.List;

final class ConnectionMonitor implements Runnable {

	private ConnectionManager manager;

	ConnectionMonitor(ConnectionManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public final void run() {

		while (manager.running) {

			// Iterates a CopyOnWriteArrayList snapshot, so connections registered or removed
			// mid-pass take effect on the next pass.
			for (AbstractConnection connection : (List<AbstractConnection>) manager.connections) {

				if (connection.getAutoReconnect()) {

					try {

						boolean reconnect = false;

						// Check if connection has gone down 
						long lastDisconnectedTime = connection.getLastDisconnectedTime();
						ConnectionStatus lastStatus = connection.getLastStatus();
						// Uses the status and time read before updateStatus; for example, after a
						// drop recorded at t=0, the first poll after t=10000 ms that is still
						// DISCONNECTED reconnects.
						reconnect = (connection.updateStatus() == ConnectionStatus.DISCONNECTED && lastStatus == ConnectionStatus.DISCONNECTED && System.currentTimeMillis() > lastDisconnectedTime + 10000);

						// If not connected, schedule attempt to reconnect
						if (!connection.getConnectInProgress() && (reconnect || connection.getReconnectRequested())) {

							// Cleared before scheduling, so one request yields one attempt.
							connection.setReconnectRequested(false);
							manager.scheduleReconnect(connection);
						}

					} catch (Exception e) {
						connection.onConnectionError(e);
					}
				}
			}

			try {
				Thread.sleep(1000);

			} catch (InterruptedException e) {
				ConnectionManager.logger.error(e.getMessage(), e);
			}
		}
	}
}
