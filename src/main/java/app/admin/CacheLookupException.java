package app.admin;

/**
 * Checked wrapper for failures while reading through ValueCache.
 */
public final class CacheLookupException extends Exception {

  private static final long serialVersionUID = -627193988555327478L;

  /**
   * Instantiates a new cache lookup exception.
   */
  public CacheLookupException() {
    super();
  }

  /**
   * Instantiates a new cache lookup exception.
   *
   * @param message the message
   * @param cause the cause
   */
  public CacheLookupException(String message, Throwable cause) {
    super(message, cause);
  }

}
