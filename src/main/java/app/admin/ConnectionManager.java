package app.admin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton that monitors all registered {@link AbstractConnection} instances and triggers auto-reconnect logic when a
 * connection goes down.
 *
 * Auto-reconnect logic:
 * <ol>
 * <li>If reconnect is requested and no connect is in progress, then connect.</li>
 * <li>If connection is disconnected for more than 10 secs, then connect.</li>
 * </ol>
 */
public final class ConnectionManager {

	/*
	 * Fields
	 */
	static final Logger logger = LoggerFactory.getLogger(ConnectionManager.class);
	private static final boolean debugEnabled = logger.isDebugEnabled();

	private static final ConnectionManager instance = new ConnectionManager();

	/**
	 * Reconnect attempts run on up to 10 pool threads so a slow connect does not block the
	 * monitor.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(10);
	private final Thread monitorThread;

	// Thread-safe list
	final List connections = new CopyOnWriteArrayList();
	volatile boolean running = true;

	/**
	 * Private constructor for singleton pattern. Starts the monitor thread.
	 */
	private ConnectionManager() {

		super();

		ConnectionMonitor monitor = new ConnectionMonitor(this);
		this.monitorThread = new Thread(monitor, "connection-manager");
		// Daemon status stops the monitor from keeping the JVM alive.
		this.monitorThread.setDaemon(true);
		this.monitorThread.start();
	}

	public static ConnectionManager getInstance() {
		return ConnectionManager.instance;
	}

	public final synchronized void register(AbstractConnection connection) {

		// Every registration asks for an immediate connect attempt.
		connection.setReconnectRequested(true);

		if (!connections.contains(connection)) {

			// Only auto-reconnect connections are monitored; others get one connect attempt now
			// and are not tracked.
			if (connection.getAutoReconnect()) {
				connections.add(connection);

			} else {
				this.scheduleReconnect(connection);
			}
		}
	}

	public final synchronized void unregister(AbstractConnection connection) {
		connections.remove(connection);
	}

	/**
	 * Submits a reconnect task for the connection.
	 * 
	 * @param connection to reconnect
	 */
	final void scheduleReconnect(AbstractConnection connection) {

		if (ConnectionManager.debugEnabled) {
			logger.debug((new StringBuilder()).append("reconnect: ").append(Sanitizer.encodeForHtml(connection.getName2())).toString());
		}

		// Set before submitting so the monitor does not schedule a second attempt while this one
		// is pending.
		connection.setConnectInProgress(true);

		ReconnectTask task = new ReconnectTask(this, connection);
		executor.execute(task);
	}

}
