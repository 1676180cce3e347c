/*
 * Holds optional TCP and SSL socket options read from configuration and applies them to a socket.
 * Each option is boxed, and null means it was not configured, so apply leaves the socket's own
 * setting for it untouched. The connection timeout alone is a primitive that always has a value,
 * defaulting to 10000; it is exposed through getConnectionTimeout and not applied to the socket
 * here. apply sets the common options on any Socket, and the SSL options plus a handshake logger
 * only when the socket is an SSLSocket.
 */
package app.admin;

import static com.syvaren.dictionary.util.DictionaryUtils.requireNonNull;

import java.net.Socket;
import java.net.SocketException;
import java.util.Arrays;

import javax.net.ssl.SSLSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.obvevex.ostp.configuration.ConfigurationSource;

/** Socket option for transport connection. */
public class SocketOptions {
  /**
   * Package-private so that HandshakeLogger can write through the same logger.
   */
  static final Logger log = LoggerFactory.getLogger(SocketOptions.class);

  /**
   * Null in any of these fields means apply does not touch that socket option.
   */
  final private Boolean keepAlive;
  final private Boolean oobInline;
  final private Integer receiveBufferSize;
  final private Boolean reuseAddress;
  final private Integer sendBufferSize;
  final private Integer soLinger;
  final private Integer soTimeout;
  final private Boolean tcpNoDelay;
  final private Integer trafficClass;
  /**
   * Primitive, so it can never be absent, unlike the other options.
   */
  final private int connectionTimeout;

  final private Boolean sslEnableSessionCreation;
  final private String[] sslEnabledCipherSuites;
  final private String[] sslEnabledProtocols;
  final private Boolean sslNeedClientAuth;
  final private Boolean sslUseClientMode;
  final private Boolean sslWantClientAuth;

  /** Default constructor. */
  public SocketOptions() {
    // With every option null, apply changes nothing on a socket except registering the handshake
    // logger on SSL sockets.
    this.keepAlive = null;
    this.oobInline = null;
    this.receiveBufferSize = null;
    this.reuseAddress = null;
    this.sendBufferSize = null;
    this.soLinger = null;
    this.soTimeout = null;
    this.tcpNoDelay = null;
    this.trafficClass = null;

    // Same fallback the configuration-based constructor uses when ConnectionTimeout is missing.
    this.connectionTimeout = 10000;

    this.sslEnableSessionCreation = null;
    this.sslEnabledCipherSuites = null;
    this.sslEnabledProtocols = null;
    this.sslNeedClientAuth = null;
    this.sslUseClientMode = null;
    this.sslWantClientAuth = null;
  }

  /** Create socket options from the specified settings.
   * 
   * @param settings
   */
  public SocketOptions(final ConfigurationSource settings) {
    requireNonNull(settings);
    // Each key missing from the settings yields the given default of null.
    this.keepAlive = settings.get(Boolean.class, "KeepAlive", null);
    this.oobInline = settings.get(Boolean.class, "OOBInline", null);
    this.receiveBufferSize = settings.get(Integer.class, "ReceiveBufferSize", null);
    this.reuseAddress = settings.get(Boolean.class, "ReuseAddress", null);
    this.sendBufferSize = settings.get(Integer.class, "SendBufferSize", null);
    this.soLinger = settings.get(Integer.class, "SoLinger", null);
    this.soTimeout = settings.get(Integer.class, "SoTimeout", null);
    this.tcpNoDelay = settings.get(Boolean.class, "TCPNoDelay", null);
    this.trafficClass = settings.get(Integer.class, "TrafficClass", null);

    // Passes a greater-than-zero validator, and falls back to 10000 when the key is absent;
    // intValue unboxes the result into the primitive field.
    this.connectionTimeout = settings.get(
        Integer.class,
        ValidatorConstants.GREATER_THAN_ZERO,
        "ConnectionTimeout",
        10000).intValue();

    this.sslEnableSessionCreation = settings.get(Boolean.class, "EnableSessionCreation", null);
    // Cipher suites and protocols are read as string arrays and handed to the SSL socket
    // unchanged.
    this.sslEnabledCipherSuites = settings.get(String[].class, "EnabledCipherSuites", null);
    this.sslEnabledProtocols = settings.get(String[].class, "EnabledProtocols", null);
    this.sslNeedClientAuth = settings.get(Boolean.class, "NeedClientAuth", null);
    this.sslUseClientMode = settings.get(Boolean.class, "UseClientMode", null);
    this.sslWantClientAuth = settings.get(Boolean.class, "WantClientAuth", null);
  }

  /** @return the connectTimeout */
  public final int getConnectionTimeout() {
    return connectionTimeout;
  }

  /** @param socket the socket to apply options to.
   * @throws SocketException if some configurations wrong */
  public final void apply(final Socket socket) throws SocketException {
    // Fails fast on a null socket before any option is set.
    requireNonNull(socket);

    // apply options common to both IO and SSL socket
    if (keepAlive != null) socket.setKeepAlive(keepAlive);
    if (oobInline != null) socket.setOOBInline(oobInline);
    if (receiveBufferSize != null) socket.setReceiveBufferSize(receiveBufferSize);
    if (reuseAddress != null) socket.setReuseAddress(reuseAddress);
    if (sendBufferSize != null) socket.setSendBufferSize(sendBufferSize);

    // Linger is switched on only for a positive value: 5 calls setSoLinger(true, 5), while 0 or a
    // negative value leaves the socket's linger setting as it was.
    if (soLinger != null && soLinger > 0) {
      socket.setSoLinger(true, soLinger);
    }

    if (soTimeout != null) socket.setSoTimeout(soTimeout);
    if (tcpNoDelay != null) socket.setTcpNoDelay(tcpNoDelay);
    if (trafficClass != null) socket.setTrafficClass(trafficClass);

    // SSL options are applied only when the runtime socket is an SSLSocket; a plain socket
    // silently ignores them.
    if (socket instanceof SSLSocket) {
      // apply options specific to SSL socket separately
      final SSLSocket sslSock = (SSLSocket) socket;

      // Every call adds a new HandshakeLogger, so applying to the same SSL socket twice registers
      // two listeners.
      sslSock.addHandshakeCompletedListener(new HandshakeLogger(this));

      if (sslEnableSessionCreation != null) sslSock.setEnableSessionCreation(sslEnableSessionCreation);
      if (sslEnabledCipherSuites != null) sslSock.setEnabledCipherSuites(sslEnabledCipherSuites);
      if (sslEnabledProtocols != null) sslSock.setEnabledProtocols(sslEnabledProtocols);
      if (sslNeedClientAuth != null) sslSock.setNeedClientAuth(sslNeedClientAuth);
      if (sslUseClientMode != null) sslSock.setUseClientMode(sslUseClientMode);
      if (sslWantClientAuth != null) sslSock.setWantClientAuth(sslWantClientAuth);
    }
  }

  /** @return string representation. */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("[keepAlive: ").append(keepAlive);
    sb.append(", oobInline: ").append(oobInline);
    sb.append(", receiveBufferSize: ").append(receiveBufferSize);
    sb.append(", reuseAddress: ").append(reuseAddress);
    sb.append(", sendBufferSize: ").append(sendBufferSize);
    sb.append(", soLinger: ").append(soLinger);
    sb.append(", soTimeout: ").append(soTimeout);
    sb.append(", tcpNoDelay: ").append(tcpNoDelay);
    sb.append(", trafficClass: ").append(trafficClass);
    sb.append(", connectionTimeout: ").append(connectionTimeout);
    sb.append(", sslEnableSessionCreation: ").append(sslEnableSessionCreation);
    // Arrays.toString renders a null array as "null", so unset suites or protocols print without
    // error.
    sb.append(", sslEnabledCipherSuites: ").append(Arrays.toString(sslEnabledCipherSuites));
    sb.append(", sslEnabledProtocols: ").append(Arrays.toString(sslEnabledProtocols));
    sb.append(", sslNeedClientAuth: ").append(sslNeedClientAuth);
    sb.append(", sslUseClientMode: ").append(sslUseClientMode);
    sb.append(", sslWantClientAuth: ").append(sslWantClientAuth);
    sb.append("]");
    return sb.toString();
  }
}
