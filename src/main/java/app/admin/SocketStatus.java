package app.admin;

/** Represents the status of a socket connection. */
public enum SocketStatus {

  /** The connection is established. */
  CONNECTED,

  /** The connection was lost, or was otherwise disconnected. */
  DISCONNECTED;
}
