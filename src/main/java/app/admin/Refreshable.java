package app.admin;

/**
 * The Interface Refreshable.
 */
public interface Refreshable {
  /**
   * Refresh.
   */
  public void refresh();
}
