package app.admin;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * An extension of {@link StyledCell} whose value is set as a string label.
 *
 * @see StyledCell#setValue(Comparable)
 */
public final class StyledLabelCell extends StyledCell {

	public StyledLabelCell(String cellText, Color fg, Color bg, int horizontalAlignment, ImageIcon imageIcon) {
		// Alignment, icon, font and text position arguments are not used; the cell is centred with
		// no icon.
		super(cellText, fg, bg, 0, null, null, 0);
	}

	public StyledLabelCell(String cellText, Color fg, Color bg, int horizontalAlignment, ImageIcon imageIcon, Font font, int textPosition) {
		// Every argument after bg is not used; the cell is always left-aligned with the text
		// trailing.
		super(cellText, fg, bg, SwingConstants.LEFT, null, null, SwingConstants.TRAILING);
	}

	/**
	 * Sets the content of this cell. Here is an example:
	 * <pre>
	 * <code>
	 * StyledLabelCell domain = (StyledLabelCell)getValueAt(0, 1);
	 * domain.setLabel(string);
	 * </code>
	 * </pre>
	 *
	 * @param label The text to display in the cell.
	 */
	public final void setLabel(String label) {
		super.setValue(label);
	}

	/**
	 * Sets the content of this cell; the second argument is ignored.
	 */
	public final void setLabel(String label, Object label2) {
		super.setValue(label);
	}

	/**
	 * @see #setLabel(String, Object)
	 */
	@Override
	public final void setValue(Comparable comparable) {
		// Throws ClassCastException for any value that is not a String.
		super.setValue((String) comparable);
	}
}
