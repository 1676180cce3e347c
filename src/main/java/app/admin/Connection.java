package app.admin;

/**
 * Outbound messages go through enqueue; the listener must be set before start.
 */
public interface Connection extends Refreshable {

  /**
   * Start this connection.
   */
  public abstract void start();

  /**
   * Refresh this connection.
   */
  @Override
  public abstract void refresh();

  /**
   * Add the specified message to the outbound message queue.
   * 
   * @param msg
   *          the message to send
   * @param block
   *          allow blocking
   * @return true if the message was enqueued successfully, false if not
   * @throws InterruptedException
   */
  public abstract boolean enqueue(byte[] msg, boolean block) throws InterruptedException;

  /**
   * Set the socket listener. The socket listener must be set immediately
   * after construction, and before {@link #start()} is called.
   * 
   * @param socketListener
   *          the listener to set
   * @throws IllegalStateException
   *           if {@link #start()} has already been called.
   */
  public abstract void setListener(SocketListener socketListener);

}
