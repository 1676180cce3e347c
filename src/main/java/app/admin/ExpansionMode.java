/*
 * Modes steering how the controller turns chosen legs into strategies.
 */
package app.admin;

public enum ExpansionMode {
	byType("By Type"), byLegs("By Legs"), stitchMode("Stitch Mode"), ;

	ExpansionMode(String desc) {
		this.description = desc;
	}

	private final String description;
}
