/*
 * Swing icon of 11 by 11 pixels that paints a square filled with the given color and outlined in
 * black, inset one pixel from the given origin.
 */
package app.admin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

public final class ColorIcon implements Icon {

	private final Color theColor;
	
	public ColorIcon(Color theColor) {
		
		super();
		
		this.theColor = theColor;
	}
	
	@Override
	public final void paintIcon(Component component, Graphics graphics, int x, int y) {
		
		// Draws on a copy of the graphics context and disposes it, so the color change does not
		// carry over to the caller.
		Graphics2D gfx = (Graphics2D)graphics.create();
        gfx.setColor(theColor);
        gfx.fillRect(x+1, y+1, 9, 9);
        gfx.setColor(Color.BLACK);
        gfx.drawRect(x+1, y+1, 9, 9);
        gfx.dispose();
	}

	@Override
	public final int getIconWidth() {
		// drawRect with size 9 outlines pixels x+1 through x+10, which fits inside 11.
		return 11;
	}

	@Override
	public final int getIconHeight() {
		return 11;
	}

}
