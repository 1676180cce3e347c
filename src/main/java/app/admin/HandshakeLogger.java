/*
 * Logs every completed SSL handshake event at info level through the SocketOptions logger; the
 * constructor ignores its argument.
 */
package app.admin;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

final class HandshakeLogger implements HandshakeCompletedListener {

  HandshakeLogger(final SocketOptions socketOptions) {
    // do nothing
  }

  @Override
  public final void handshakeCompleted(final HandshakeCompletedEvent evt) {
    SocketOptions.log.info("SSL handshake completed: " + evt);
  }
}
