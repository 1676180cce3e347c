package app.admin;

import static com.syvaren.dictionary.util.DictionaryUtils.requireNonNull;
import static com.obvevex.ostp.configuration.ConfigurationErrorCode.CONVERSION_FAILED;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.obvevex.ostp.configuration.ConfigurationException;

/** This class manages a connection to a remote TCP server. Messages are passed
 * into this connection through the {@link #enqueue(byte[], boolean)} method, which places
 * them into the outbound socket queue. The socket writer then writes the messages into
 * the socket.
 */
public final class SocketConnection implements Connection {
  /**
   * Debug state is read once at class load; later changes to the log level do not affect
   * debugEnabled.
   */
  static final Logger log = LoggerFactory.getLogger(SocketConnection.class);
  static final boolean debugEnabled = log.isDebugEnabled();

  final String name;
  volatile InetSocketAddress socketAddress;

  private final SocketPump socketReader;
  private final SocketPump socketWriter;
  private final FrameDispatchThread socketMessageListener;

  private final BlockingQueue socketReadQueue;
  private final BlockingQueue socketWriteQueue;

  final SocketOptions socketConfigurator;
  private final AbstractConnection connectionHandler;

  /** Lock for socket reconnect notification. */
  private final Object lock = new Object();
  volatile boolean paused;
  private final long reconnectInterval;
  private final long connectedWaitTime;

  private volatile SocketListener socketListener;

  final SocketTransport socketHandler;
  volatile SocketStatus socketStatus;
  volatile boolean logConnectErrors = true;
  volatile long lastConnectTime;
  private final SocketConfig config;

  /** Create an SocketConnection with the specified configuration and handler.
   * @param config the socket configuration
   * @param handlerSupplier the frame reader
   * @param resubmitOrders whether to resubmit orders
   * @param pause whether to start paused
   * @throws ConfigurationException */
  public SocketConnection(final SocketConfig config, final StreamReader handlerSupplier,
      final boolean resubmitOrders, final boolean pause) throws ConfigurationException {
    requireNonNull(config);
    requireNonNull(handlerSupplier);

    this.name = config.getName();
    this.config = config;
    this.connectionHandler =
        new SocketConnectionHandler(this, config.getName(), resubmitOrders, pause);

    // resolve the inet address
    resolveAddress();
    this.socketHandler = createHandler(handlerSupplier, config);
    this.socketConfigurator = config.getSocketConfigurator();
    this.reconnectInterval = config.getReconnectInterval();
    this.connectedWaitTime = config.getConnectedWaitTime();

    // Queue capacities come from config and bound memory; ArrayBlockingQueue rejects a size below
    // one.
    this.socketReadQueue = new ArrayBlockingQueue(config.getReadQueueSize());
    this.socketWriteQueue = new ArrayBlockingQueue(config.getWriteQueueSize());

    // The last argument marks the pump as writer (true) or reader (false); both share the same
    // transport.
    this.socketReader = new SocketPump(name,
        socketHandler,
        socketReadQueue,
        config.getRecordReadPrefix(),
        config.isRecordInbound(),
        config.getRecordQueueSize(),
        false);

    this.socketWriter = new SocketPump(name,
        socketHandler,
        socketWriteQueue,
        config.getRecordWritePrefix(),
        config.isRecordOutbound(),
        config.getRecordQueueSize(),
        true);

    this.socketMessageListener = new FrameDispatchThread(name, socketReadQueue);
  }

  /** Create a socket handler using the specified configuration and stream reader.
   * @param handlerSupplier the stream handler
   * @param config the socket configuration
   * @return the created socket handler
   * @throws ConfigurationException if the socket type is not supported */
  private SocketTransport createHandler(final StreamReader handlerSupplier,
      final SocketConfig config) throws ConfigurationException {
    requireNonNull(handlerSupplier);
    requireNonNull(config);

    final SocketType sockType = config.getSocketType();
    SocketTransport transport;

    switch (sockType) {
      case IO:
        transport = new StreamSocketTransport(handlerSupplier, false);
        break;

      case SSL:
        transport = new StreamSocketTransport(handlerSupplier, true);
        break;

      // NIO and any other type are rejected here; only IO and SSL are supported.
      default:
        throw new ConfigurationException(CONVERSION_FAILED, "Invalid value: " + sockType);
    }

    return transport;
  }

  /**
   * Resolve the socket address.
   * @throws ConfigurationException if a configuration error occurs
   */
  final void resolveAddress() throws ConfigurationException {
    final InetSocketAddress addr = config.readSocketAddress(connectionHandler.getConfig());
    if (addr.isUnresolved()) {
      throw new IllegalArgumentException("address could not be resolved: " + addr);
    }

    this.socketAddress = addr;
  }

  /** @return true if this manager is started and running
  */
  public final boolean isRunning() {
    return this.connectionHandler.getRunning();
  }

  /**
   * Enqueue the specified outbound message.
   * 
   * @param msg the message to write
   * @return true if the message was enqueued successfully
   * @throws InterruptedException if the blocking operation is interrupted
   */
  @Override
  public final boolean enqueue(final byte[] msg, final boolean lowPriority)
      throws InterruptedException {
    // lowPriority is ignored; the call waits on a full queue rather than dropping the message, so
    // it always returns true.
    QueueUtils.putWithRetry(socketWriteQueue, msg);
    return true;
  }

  /** Sets the socket listener.
   * @param sockList the listener */
  @Override
  public final synchronized void setListener(final SocketListener sockList) {
    // The listener is fixed once started, because the dispatch thread and status callbacks read it
    // without locking.
    if (this.connectionHandler.getStarted()) {
      throw new IllegalStateException("already running");
    }
    requireNonNull(sockList);

    this.socketListener = sockList;
    this.socketMessageListener.setListener(sockList);
  }

  /** Manually disconnect the socket. */
  public final void disconnect() {
    handleDisconnect();
  }

  /** Start the socket connection and threads. */
  @Override
  public final synchronized void start() {
    doStart(true);
  }

  /**
   * Start the socket reader, writer and listener threads and register the connection handler.
   */
  private synchronized void doStart(final boolean waitForConnection) {
    if (this.connectionHandler.getStarted()) {
      throw new IllegalStateException("already started");
    }
    if (this.socketListener == null) {
      throw new IllegalStateException("socket listener must be set");
    }

    // Marked started before threads launch, so a second start or setListener call fails fast.
    this.connectionHandler.markStarted(true);
    this.connectionHandler.setRunning(true);

    socketReader.setSocket(this);
    socketReader.start();

    socketWriter.setSocket(this);
    socketWriter.start();

    socketMessageListener.start();

    ConnectionManager.getInstance().register(connectionHandler);
  }

  /** Socket status changed. */
  void setStatus(final SocketStatus status) {
    // Only actual changes notify the listener and waiters; repeated DISCONNECTED reports are
    // dropped.
    if (this.socketStatus != status) {
      this.socketStatus = status;
      socketReader.setReconnecting(socketStatus == SocketStatus.CONNECTED);
      socketWriter.setReconnecting(socketStatus == SocketStatus.CONNECTED);

      log.debug("SocketStatus: " + socketStatus);
      long t1 = System.nanoTime();
      // Listener runs on the caller's thread before waiters wake; a slow listener delays
      // awaitConnected.
      socketListener.onStatusChange(socketStatus);
      synchronized (lock) {
        lock.notifyAll();
      }
      if (debugEnabled)
        log.debug("finished calling socket listener, time: " + (System.nanoTime() - t1) / 1000000);
    }
  }

  /**
   * Wait for connection to be established. The connection wait time is specified in the
   * configuration.
   * @throws InterruptedException if the wait is interrupted.
   */
  final void awaitConnected() throws InterruptedException {
    // Rechecks on each timeout because notifyAll can be missed; the loop exits when the connection
    // stops running.
    while (connectionHandler.getRunning() && socketStatus != SocketStatus.CONNECTED) {
      log.info("waiting for connection finished: " + Sanitizer.encodeForHtml(name));
      synchronized (lock) {
        lock.wait(connectedWaitTime);
      }
    }
  }

  /** Disconnects the socket and reports the disconnected status. */
  final void handleDisconnect() {
    // Each step is caught separately so a failed close still reports DISCONNECTED.
    try {
      socketHandler.close();
    } catch (Exception e) {
      log.error(e.getMessage(), e);
    }
    try {
      setStatus(SocketStatus.DISCONNECTED);
    } catch (Exception e) {
      log.error(e.getMessage(), e);
    }
  }

  /**
   * Stops the socket object.
   */
  @Override
  public final synchronized void refresh() {
    // Idempotent: running is cleared first so a second refresh returns at once.
    if (!this.connectionHandler.getRunning()) return;

    this.connectionHandler.setRunning(false);

    // Each shutdown step is guarded so one failure does not leave later threads running.
    try {
      ConnectionManager.getInstance().unregister(connectionHandler);
    } catch (RuntimeException e) {
      log.error(e.getMessage(), e);
    }

    try {
      socketReader.refresh();
    } catch (RuntimeException e) {
      log.error(e.getMessage(), e);
    }

    try {
      socketWriter.refresh();
    } catch (RuntimeException e) {
      log.error(e.getMessage(), e);
    }

    try {
      handleDisconnect();
    } catch (Exception e) {
      log.error(e.getMessage(), e);
    }

    try {
      socketMessageListener.refresh();
    } catch (RuntimeException e) {
      log.error(e.getMessage(), e);
    }
  }

  /** @return the string representation.
   */
  @Override
  public final String toString() {
    final StringBuilder ret = new StringBuilder();
    ret.append("Name: ").append(name).append('\n');
    ret.append("socketAddress: ").append(socketAddress).append('\n');
    ret.append("socketReader: ").append(socketReader).append('\n');
    ret.append("socketWriter: ").append(socketWriter).append('\n');
    ret.append("socketMessageListener: ").append(socketMessageListener).append('\n');
    ret.append("socketReadQueue: ").append(socketReadQueue.size()).append('\n');
    ret.append("socketWriteQueue: ").append(socketWriteQueue.size()).append('\n');
    ret.append("socketConfigurator: ").append(socketConfigurator).append('\n');
    ret.append("connectionHandler: ").append(connectionHandler).append('\n');
    ret.append("reconnectInterval: ").append(reconnectInterval).append('\n');
    ret.append("connectedWaitTime: ").append(connectedWaitTime).append('\n');
    ret.append("socketListener: ").append(socketListener).append('\n');
    ret.append("socketHandler: ").append(socketHandler).append('\n');
    ret.append("socketStatus: ").append(socketStatus).append('\n');
    return ret.toString();
  }
}
