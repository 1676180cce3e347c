/*
 * Builds one fixed ColorScheme per ColorId, once, when the class loads, and returns them by
 * zero-based index.
 */
package app.admin;

import java.awt.Color;

public final class ColorTheme {

	private static ColorScheme blueTheme = new ColorScheme(Color.white, Color.blue, ColorId.BLUE);
	private static ColorScheme goldTheme = new ColorScheme(Color.black, Color.yellow, ColorId.GOLD);
	private static ColorScheme orangeTheme = new ColorScheme(Color.black, Color.orange, ColorId.ORANGE);
	private static ColorScheme pinkTheme = new ColorScheme(Color.black, Color.pink, ColorId.PINK);

	private static ColorScheme silverTheme = new ColorScheme(Color.white, Color.gray, ColorId.SILVER);
	private static ColorScheme greenTheme = new ColorScheme(Color.black, Color.green, ColorId.GREEN);
	private static ColorScheme redTheme = new ColorScheme(Color.white, Color.red, ColorId.RED);
	private static ColorScheme whiteTheme = new ColorScheme(Color.black, Color.white, ColorId.WHITE);

	private static Color navy = new Color(0, 0, 128);
	private static ColorScheme purpleTheme = new ColorScheme(Color.white, navy, ColorId.PURPLE);

	private static Color darkRed = new Color(139, 0, 0);
	private static ColorScheme bronzeTheme = new ColorScheme(Color.white, darkRed, ColorId.BRONZE);

	// index is zero based, in the order of the ColorId values
	public static ColorScheme getTheme(int index) {
		// The index is the ColorId minus one. For example, index 3 gives blueTheme, built with
		// BLUE = 4. Because default falls through to case 0, any index outside 0 to 9, such as -1
		// or 10, returns whiteTheme.
		switch(index) {
			default:
			case 0:
				return whiteTheme;
			case 1:
				return redTheme;
			case 2:
				return greenTheme;
			case 3:
				return blueTheme;
			case 4:
				return goldTheme;
			case 5:
				return purpleTheme;
			case 6:
				return orangeTheme;
			case 7:
				return pinkTheme;
			case 8:
				return silverTheme;
			case 9:
				return bronzeTheme;
		}
	}

}
