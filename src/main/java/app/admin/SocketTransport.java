package app.admin;

import java.io.IOException;
import java.net.InetSocketAddress;

/** The socket beneath a {@link SocketConnection}: it connects, reads and writes whole frames. */
public interface SocketTransport {

  /**
   * Connect to the specified address.
   *
   * @param options the options applied to the socket before it connects
   * @param address the address to connect to
   * @throws IOException if the connection cannot be made
   */
  public abstract void connect(SocketOptions options, InetSocketAddress address) throws IOException;

  /**
   * Read the next frame; blocks until one has arrived.
   *
   * @return the frame
   * @throws IOException if the socket fails or is closed
   */
  public abstract byte[] read() throws IOException;

  /**
   * Write a frame.
   *
   * @param frame the frame to write
   * @throws IOException if the socket fails or is closed
   */
  public abstract void write(byte[] frame) throws IOException;

  /**
   * Close the socket, if any.
   *
   * @throws IOException if the close fails
   */
  public abstract void close() throws IOException;
}
