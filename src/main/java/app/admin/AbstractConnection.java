/*
 * Base for a connection that other threads keep alive. It holds the name, an optional rotating
 * list of sub-names read from the configuration, and volatile state that ConnectionManager,
 * ConnectionMonitor and ReconnectTask read and write from their own threads. connect() closes any
 * existing link through closeConnection, waits 500 ms, moves to the next sub-name and then calls
 * openConnection. updateStatus polls readStatus and records the time of each drop, and getConfig
 * follows the sub-name currently being tried.
 */
package app.admin;

import java.io.IOException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.ConfigurationRegistry;
import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * Abstract base class for all connection implementations. Provides connection configuration, auto-reconnect settings,
 * state tracking, and lifecycle management. Subclasses implement the actual connection logic using this scaffolding.
 */
public abstract class AbstractConnection {

    protected final Logger logger;

    private final String name;
    private final String[] subNames;
    private final ConfigurationSource config;

    private volatile boolean connectInProgress;
    /**
     * Starts at -1 so the first connect() moves it to 0; with three sub-names, successive connects
     * use 0, 1, 2, 0 and so on.
     */
    private volatile int currentConnectionIndex = -1;
    /**
     * Milliseconds since the epoch; it stays 0 until the first recorded drop or the first finished
     * reconnect attempt.
     */
    private volatile long lastDisconnectedTime;

    /**
     * Because this starts as DISCONNECTED, a connection that has never been up records no drop
     * time, so ConnectionMonitor compares against zero and reconnects on its first poll.
     */
    private volatile ConnectionStatus lastStatus = ConnectionStatus.DISCONNECTED;

    /**
     * Null means never set; getStarted and getRunning report null as false, while toString prints
     * the raw value.
     */
    private volatile Boolean started = null;
    private volatile Boolean running = null;
    private final boolean autoReconnect;
    private volatile boolean reconnectRequested;

    private volatile int connectionCount;

    public AbstractConnection(String name, boolean autoReconnect, boolean haveSubNames) {
        this(name, autoReconnect, haveSubNames, ConfigurationRegistry.getInstance().getConfiguration(name));
    }

    public AbstractConnection(String name, boolean autoReconnect, boolean haveSubNames, ConfigurationSource config) {

        super();

        DictionaryUtils.requireVisibleText(name);
        DictionaryUtils.requireNonNull(config);

        // Set properties
        this.logger = LoggerFactory.getLogger(AbstractConnection.class.getSimpleName() + "-" + name);
        // Rotating sub-names are allowed only together with auto-reconnect.
        if (haveSubNames && !autoReconnect) {
            throw new IllegalArgumentException("invalid combination");
        }

        this.name = name;
        // Sub-names come from the Connections key; when it is absent they stay null, and the
        // connection uses its own name and configuration.
        this.subNames = haveSubNames ? (String[]) config.getValue(String[].class, "Connections", null) : null;
        this.autoReconnect = autoReconnect;
        this.config = config;
    }

    /*
     * Auto reconnect
     */
    public final boolean getAutoReconnect() {
        return this.autoReconnect;
    }

    /*
     * Started
     */
    public final boolean getStarted() {

        boolean isStarted = false;

        if (this.started != null) {
            isStarted = this.started;
        }

        return isStarted;
    }

    public final void markStarted(boolean started) {

        // Only one call is allowed; a second call throws, whatever argument it passes.
        if (this.started != null) {
            throw new IllegalStateException("started already set");
        }

        this.started = true;
    }

    /*
     * Running
     */
    public final boolean getRunning() {

        boolean isRunning = false;

        if (this.running != null) {
            isRunning = this.running;
        }

        return isRunning;
    }

    public final void setRunning(boolean running) {

        // Running may go from unset to true or false, and from true to false, but once set it can
        // never become true again, so a stopped connection stays stopped.
        if ((this.running != null) && (running == true)) {
            throw new IllegalStateException("cannot restart");
        }

        this.running = running;
    }

    /*
     * Reconnect requested
     */
    final boolean getReconnectRequested() {
        return this.reconnectRequested;
    }

    /**
     * ConnectionManager.register sets this to true, and ConnectionMonitor clears it just before
     * scheduling a reconnect.
     */
    public final void setReconnectRequested(boolean reconnectRequested) {
        this.reconnectRequested = reconnectRequested;
    }

    public final String getName2() {
        return name;
    }

    final ConnectionStatus updateStatus() {

        ConnectionStatus status = this.readStatus();
        // Records the time only on a change into DISCONNECTED: CONNECTED followed by DISCONNECTED
        // records it, while DISCONNECTED twice keeps the first time, so the monitor's 10 second
        // wait counts from the first drop it saw.
        if ((status == ConnectionStatus.DISCONNECTED) && (this.lastStatus != ConnectionStatus.DISCONNECTED)) {
            this.markDisconnectedTime();
        }
        this.lastStatus = status;

        return status;
    }

    final ConnectionStatus getLastStatus() {
        return this.lastStatus;
    }

    final void markDisconnectedTime() {
        this.lastDisconnectedTime = System.currentTimeMillis();
    }

    final long getLastDisconnectedTime() {
        return this.lastDisconnectedTime;
    }

    final void connect() throws ConfigurationException, IOException, InterruptedException {

        this.connectionCount++;
        logger.info(new StringBuilder().append("connect called (").append(this.connectionCount).append("): ").append(Sanitizer.encodeForHtml(name)).toString());

        // Disconnect if already connected
        this.disconnect();

        // Wait after disconnect
        Thread.sleep(500);

        // Moves to the next sub-name before opening, so every attempt, failed or not, tries the
        // following target; with sub-names a and b, attempts alternate a, b, a.
        if (Checks.isNotEmpty(subNames)) {
            this.currentConnectionIndex = (this.currentConnectionIndex + 1) % this.subNames.length;
        }

        logger.info(new StringBuilder().append("trying to connect (").append(this.connectionCount).append("): ").append(Sanitizer.encodeForHtml(this.currentFullName())).toString());
        // An exception here reaches the caller and skips the success log; ReconnectTask hands it
        // to onConnectionError.
        this.openConnection();

        logger.info(new StringBuilder().append("connect called successfully (").append(this.connectionCount).append("): ").append(Sanitizer.encodeForHtml(this.currentFullName())).toString());
    }

    private void disconnect() {

        logger.info((new StringBuilder()).append("disconnect called: ").append(Sanitizer.encodeForHtml(name)).toString());

        try {
            // Failures to close are logged and swallowed, so connect() still goes on to open a new
            // connection.
            closeConnection();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    public final void onConnectionError(Exception e) {

        // Once running is false, errors are only logged at info level and the connection is not
        // closed again.
        if (getRunning()) {

            // Disconnect to trigger auto reconnect
            logger.error(Sanitizer.encodeForHtml(currentFullName()) + " - conn err: " + e.getMessage(), e);
            disconnect();

        } else {
            // Connection error after stop(), only log it
            logger.info(Sanitizer.encodeForHtml(currentFullName()) + " - conn err: error after shutdown: " + Thread.currentThread().getName());
        }
    }

    final boolean getConnectInProgress() {
        return this.connectInProgress;
    }

    /**
     * ConnectionManager.scheduleReconnect sets this before the task is queued, and ReconnectTask
     * clears it when it ends; while it is true, ConnectionMonitor schedules no further attempt.
     */
    final void setConnectInProgress(boolean connectInProgress) {
        this.connectInProgress = connectInProgress;
    }

    public final ConfigurationSource getConfig() {

        ConfigurationSource c;
        // With sub-names, the returned configuration follows currentConnectionIndex, so it changes
        // each time connect() rotates the index.
        if (Checks.isNotEmpty(subNames)) {
            c = this.config.getSubConfiguration(this.currentName());

        } else {
            c = this.config;
        }
        return c;
    }

    /*
     * Object overrides
     */
    @Override
    public String toString() {

        StringBuilder str = new StringBuilder();
        str.append("name: ").append(name);
        str.append(", subNames: ").append(Arrays.toString(subNames));
        str.append(", config: ").append(config.getName());

        str.append(", isConnectInProgress: ").append(connectInProgress);
        str.append(", currentConnectionIndex: ").append(currentConnectionIndex);
        str.append(", lastDisconnectedTime: ").append(lastDisconnectedTime);
        str.append(", lastStatus: ").append(lastStatus);

        str.append(", isStarted: ").append(started);
        str.append(", isRunning: ").append(running);
        str.append(", connectionCount: ").append(connectionCount);

        return str.toString();
    }

    private String currentName() {

        String n;
        if (Checks.isNotEmpty(this.subNames)) {
            // Before the first connect the index is -1, so the first sub-name is used.
            int index = this.currentConnectionIndex < 0 ? 0 : this.currentConnectionIndex;
            n = this.subNames[index];

        } else {
            n = this.name;
        }
        return n;
    }

    private String currentFullName() {

        String n;
        if (Checks.isNotEmpty(this.subNames)) {
            // For name main and sub-name b this gives main.b.
            n = name + "." + this.currentName();

        } else {
            n = this.name;
        }
        return n;
    }

    /*
     * Methods implemented by subclass
     */
    /**
     * Performs the actual connection setup.
     */
    protected abstract void openConnection() throws ConfigurationException, IOException;

    /**
     * Tears down the physical connection.
     */
    protected abstract void closeConnection();

    /**
     * Returns the current connection status.
     */
    protected abstract ConnectionStatus readStatus();
}
