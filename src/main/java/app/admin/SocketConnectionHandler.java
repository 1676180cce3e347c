package app.admin;

import java.net.SocketException;
import java.net.SocketTimeoutException;

/** Connection handler. */
final class SocketConnectionHandler extends AbstractConnection {
  private SocketConnection connection;

  /** @param connection the connection to set
   * @param name the name to set
   * @param resubmitOrders resubmit orders
   * @param pause pause state */
  SocketConnectionHandler(final SocketConnection connection, final String name, final boolean resubmitOrders, final boolean pause) {
    super(name, resubmitOrders, pause);
    this.connection = connection;
  }

  /** Opens the socket connection unless the connection is paused. */
  @Override
  protected final void openConnection() {
    final SocketConnection con = this.connection;

    // While paused, connect attempts return without trying, and the status stays as it was.
    if (con.paused) {
      SocketConnection.log.info(Sanitizer.encodeForHtml(con.name) + " - connect called while paused");
      return;
    }

    try {
      // resolve the inet address
      con.resolveAddress();

      con.socketHandler.connect(con.socketConfigurator, con.socketAddress);
      con.lastConnectTime = System.currentTimeMillis();

      // Process status event after the connection is established
      con.setStatus(SocketStatus.CONNECTED);
    } catch (final SocketTimeoutException e) {
      // Connect failures are logged once, then suppressed unless debug logging is enabled, to
      // avoid flooding the log during retries.
      if (SocketConnection.debugEnabled || con.logConnectErrors) {
        SocketConnection.log.error(Sanitizer.encodeForHtml(con.name) + " - failed to connect to " +
            Sanitizer.encodeAddress(con.socketAddress) + ", err: " + e.getMessage());
      }
      con.logConnectErrors = false;
    } catch (final SocketException e) {
      if (SocketConnection.debugEnabled || con.logConnectErrors) {
        SocketConnection.log.error(Sanitizer.encodeForHtml(con.name) + " - failed to connect to " +
            Sanitizer.encodeAddress(con.socketAddress) + ", err: " + e.getMessage());
      }
      con.logConnectErrors = false;
    } catch (final Exception e) {
      SocketConnection.log.error(e.getMessage(), e);
    }
  }

  @Override
  protected final void closeConnection() {
    connection.handleDisconnect();
  }

  @Override
  public final ConnectionStatus readStatus() {
    return
        connection.socketStatus == SocketStatus.CONNECTED ?
            ConnectionStatus.CONNECTED
            : ConnectionStatus.DISCONNECTED;
  }
}
