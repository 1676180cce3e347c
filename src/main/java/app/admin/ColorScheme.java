/*
 * Holds the ColorId number a theme was built with and exposes it through getColorId.
 */
package app.admin;

import java.awt.Color;

public final class ColorScheme {
	private final int colorId;

	public ColorScheme(Color fgColour, Color bgColour, final int colorId) {
		bgColour=Color.white;
		fgColour=Color.black;
		
		this.colorId = colorId;
	}

	public final int getColorId() { return colorId; }
}
