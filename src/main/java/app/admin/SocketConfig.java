package app.admin;

import static com.syvaren.dictionary.util.DictionaryUtils.requireNonNull;

import java.net.InetSocketAddress;

import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * Settings of a {@link SocketConnection}, read from its configuration section: ReconnectInterval,
 * ConnectedWaitTime (ms), ReadQueueSize, WriteQueueSize, RecordInbound, RecordOutbound,
 * RecordQueueSize and the socket options ({@link SocketOptions}). The server address is read
 * when the connection connects ({@link #readSocketAddress(ConfigurationSource)}).
 */
public final class SocketConfig {
  private final String name;
  private final SocketType socketType;
  private final SocketOptions socketConfigurator;
  private final long reconnectInterval;
  private final long connectedWaitTime;
  private final int readQueueSize;
  private final int writeQueueSize;
  private final boolean recordInbound;
  private final boolean recordOutbound;
  private final int recordQueueSize;
  private final String defaultHost;
  private final int defaultPort;

  /**
   * @param settings the connection's configuration section; its name names the connection
   * @param socketType the kind of socket
   * @param defaultHost the server host where the connection's configuration names none
   * @param defaultPort the server port where the connection's configuration names none
   */
  public SocketConfig(final ConfigurationSource settings, final SocketType socketType,
      final String defaultHost, final int defaultPort) {
    requireNonNull(settings);
    requireNonNull(socketType);

    this.name = settings.getName();
    this.socketType = socketType;
    this.socketConfigurator = new SocketOptions(settings);
    // Read as an Integer and then widened, so the longest interval is Integer.MAX_VALUE ms, about
    // 24.8 days. The default is 10000 ms.
    this.reconnectInterval = settings.get(Integer.class, ValidatorConstants.GREATER_THAN_ZERO,
        "ReconnectInterval", 10000).longValue();
    this.connectedWaitTime = settings.get(Integer.class, ValidatorConstants.GREATER_THAN_ZERO,
        "ConnectedWaitTime", 1000).longValue();
    this.readQueueSize = settings.get(Integer.class, ValidatorConstants.GREATER_THAN_ZERO,
        "ReadQueueSize", 1000).intValue();
    this.writeQueueSize = settings.get(Integer.class, ValidatorConstants.GREATER_THAN_ZERO,
        "WriteQueueSize", 1000).intValue();
    // Both dumps are off unless the section turns them on.
    this.recordInbound = settings.get(Boolean.class, "RecordInbound", false).booleanValue();
    this.recordOutbound = settings.get(Boolean.class, "RecordOutbound", false).booleanValue();
    this.recordQueueSize = settings.get(Integer.class, ValidatorConstants.GREATER_THAN_ZERO,
        "RecordQueueSize", 1000).intValue();
    // Neither default is checked here. They are only used by readSocketAddress and toString.
    this.defaultHost = defaultHost;
    this.defaultPort = defaultPort;
  }

  /** @return the connection name, which is also the name of its section in the registry */
  public final String getName() {
    return name;
  }

  public final SocketType getSocketType() {
    return socketType;
  }

  public final SocketOptions getSocketConfigurator() {
    return socketConfigurator;
  }

  public final long getReconnectInterval() {
    return reconnectInterval;
  }

  public final long getConnectedWaitTime() {
    return connectedWaitTime;
  }

  public final int getReadQueueSize() {
    return readQueueSize;
  }

  public final int getWriteQueueSize() {
    return writeQueueSize;
  }

  /** @return the tag of the dump of inbound frames */
  public final String getRecordReadPrefix() {
    // A fixed tag that no setting changes.
    return "read";
  }

  /** @return the tag of the dump of outbound frames */
  public final String getRecordWritePrefix() {
    return "write";
  }

  public final boolean isRecordInbound() {
    return recordInbound;
  }

  public final boolean isRecordOutbound() {
    return recordOutbound;
  }

  public final int getRecordQueueSize() {
    return recordQueueSize;
  }

  /**
   * @param config the configuration of the connection (or of its current sub-connection)
   * @return its Host and Port, each defaulting to the one this configuration was made with
   */
  public final InetSocketAddress readSocketAddress(final ConfigurationSource config) {
    // Read on every call, so Host or Port changed in the configuration take effect at the next
    // connect. A port outside 0-65535 throws IllegalArgumentException.
    final String host = config.getValue(String.class, "Host", defaultHost);
    final int port = config.getValue(Integer.class, "Port", defaultPort).intValue();
    return new InetSocketAddress(host, port);
  }

  @Override
  public final String toString() {
    // Shows the default host and port, which may differ from the ones the connection actually
    // uses.
    return "[name: " + name + ", socketType: " + socketType + ", host: " + defaultHost
        + ", port: " + defaultPort + "]";
  }
}
