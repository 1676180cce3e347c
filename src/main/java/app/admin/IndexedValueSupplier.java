/*
 * Supplies one value per zero-based position, looked up on demand.
 */
package app.admin;

public interface IndexedValueSupplier {

  Object valueAt(int position);
}
