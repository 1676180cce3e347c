package app.admin;

/** Socket type. */
public enum SocketType {

  /** Plain java socket. */
  IO,

  /** SSL java socket. */
  SSL,

  /** NIO socket. */
  NIO;
}
