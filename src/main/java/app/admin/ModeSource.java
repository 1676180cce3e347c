/*
 * Owner that combos notify on change and query for the mode.
 */
package app.admin;

public interface ModeSource {
	void handleChange(final ComboBinding binding);

	ExpansionMode getMode();
}
