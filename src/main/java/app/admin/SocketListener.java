package app.admin;

/** Socket listener. */
public interface SocketListener {

  /**
   * Handle a status change event.
   * 
   * @param sockStats the socket status
   */
  public abstract void onStatusChange(SocketStatus sockStats);

  /** Handle data.
   * 
   * @param data the raw data to process */
  public abstract void onData(byte[] data);
}
