package app.admin;

import static com.syvaren.dictionary.util.DictionaryUtils.requireNonNull;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLSocket;

/**
 * Blocking java.io socket, plain or SSL. Frames are read with the {@link StreamReader} and written
 * as they are. The SSL socket comes from the shared SSL socket factory (section SSLSocket) and
 * checks the server's host as SslSocketSetup.checkServerHost says.
 */
public final class StreamSocketTransport implements SocketTransport {
  private final StreamReader reader;
  private final boolean ssl;

  private volatile Socket socket;
  private volatile InputStream inStream;
  private volatile OutputStream outStream;

  /**
   * @param reader reads one frame from the socket's input stream
   * @param ssl whether the socket is an SSL socket
   */
  public StreamSocketTransport(final StreamReader reader, final boolean ssl) {
    requireNonNull(reader);
    this.reader = reader;
    this.ssl = ssl;
  }

  @Override
  public final void connect(final SocketOptions options, final InetSocketAddress address)
      throws IOException {
    requireNonNull(options);
    requireNonNull(address);

    // A socket left over from an earlier connection is closed first.
    close();

    final Socket sock;
    if (ssl) {
      try {
        sock = SslSocketSetup.getSocketFactory().createSocket();
        ((SSLSocket) sock).setSSLParameters(SslSocketSetup.getInstance().checkServerHost(((SSLSocket) sock).getSSLParameters()));
      } catch (GeneralSecurityException e) {
        throw new SocketException("no SSL socket factory: " + e.getMessage());
      }
    } else {
      sock = new Socket();
    }

    try {
      options.apply(sock);
      sock.connect(address, options.getConnectionTimeout());
      if (sock instanceof SSLSocket) {
        ((SSLSocket) sock).startHandshake();
      }
      this.inStream = new BufferedInputStream(sock.getInputStream());
      this.outStream = new BufferedOutputStream(sock.getOutputStream());
    } catch (IOException e) {
      sock.close();
      throw e;
    }
    this.socket = sock;
  }

  @Override
  public final byte[] read() throws IOException {
    final InputStream in = this.inStream;
    if (in == null) {
      throw new SocketException("not connected");
    }
    return reader.read(in);
  }

  @Override
  public final void write(final byte[] frame) throws IOException {
    final OutputStream out = this.outStream;
    if (out == null) {
      throw new SocketException("not connected");
    }
    out.write(frame);
    out.flush();
  }

  @Override
  public final void close() throws IOException {
    final Socket sock = this.socket;
    this.socket = null;
    this.inStream = null;
    this.outStream = null;
    if (sock != null) {
      sock.close();
    }
  }

  @Override
  public final String toString() {
    return "[ssl: " + ssl + ", socket: " + socket + "]";
  }
}
