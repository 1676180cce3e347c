/*
 * Single-method source of a RedStatusInfo, supplied by its implementer.
 */
package app.admin;

public interface DataProvider {
	RedStatusInfo getData();
}
