/*
 * Constructors only forward their arguments to CustomType; the no-argument form yields empty,
 * black-on-white, left-aligned text.
 */
package app.admin;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * Table cell value carrying its own display settings (text, colors,
 * alignment, icon, font).
 *
 * @see StyledCellRenderer
 */

public class StyledCell extends CustomType {

	public StyledCell() {
		this(false);
	}

	/**
	 * The boolean only tells this constructor apart from the public ones; it calls an
	 * eight-argument CustomType constructor with a false final flag.
	 */
	@SuppressWarnings("unused")
	private StyledCell(boolean dummyParamToEnsureThisConstuctorIsNULL) {
		super("", Color.black, Color.white, SwingConstants.LEFT, null, null, 0, false);
	}

	public StyledCell(String desc, Color fg, Color bg) {
		// The fixed 2 is SwingConstants.LEFT.
		super(desc, fg, bg, 2, null, null, 0);
	}

	public StyledCell(String className, Color fg, Color bg, int horizontalAlignment, ImageIcon icon) {
		super(className, fg, bg, 0, icon, null, 0);
	}

	public StyledCell(String cellText, Color fg, Color bg, int horizontalAlignment, ImageIcon imageIcon, Font font) {
		super(cellText, fg, bg, horizontalAlignment, null, font, 0);
	}

	public StyledCell(String cellText, Color fg, Color bg, int horizontalAlignment, ImageIcon imageIcon, Font font, int textPosition) {
		super(cellText, fg, bg, horizontalAlignment, imageIcon, font, textPosition);
	}
}
