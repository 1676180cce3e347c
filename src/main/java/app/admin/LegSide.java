/*
 * Selects which label variant getLabelFor returns: long, short or alternative.
 */
package app.admin;

public enum LegSide {
	LONG,
	SHORT,
	ALT;

}
