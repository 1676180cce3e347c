/*
 * Offers exactly two instances, OFF and ON; the private constructor permits no others.
 */
package app.admin;

/**
 * Toggle ON/OFF
 */
public final class Toggle {
  public static final Toggle OFF = new Toggle(0);
  public static final Toggle ON = new Toggle(1);

  private Toggle(int ignore) {
  }
}
