package app.admin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer capable of drawing colors.
 */
public class ColorCellRenderer extends JLabel implements TableCellRenderer {

	private static final long serialVersionUID = 6476582893844586026L;
	/**
	 * Created on first use and then reused, so each border keeps the table color of its first
	 * render.
	 */
	private Border plainBorder = null;
	private Border selectedBorder = null;

	@Override
	public boolean isOpaque() {
		// Forced opaque so the background color is actually painted as the swatch.
		return true; // JLabel is "normally" transparent.
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
		boolean bordersEnabled = true;

		if (table instanceof BaseTable2) {
			bordersEnabled = ((BaseTable2) table).getBordersEnabled();
		}

		// A null value throws NullPointerException at the tooltip.
		Color col = (Color) obj; // Color to render.
		setBackground(col);

		if (bordersEnabled) {
			if (isSelected) {
				// See if a selected border needs to be added.
				if (selectedBorder == null) {
					selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getSelectionBackground());
				}

				setBorder(selectedBorder);
			} else {
				// See if a plain border needs to be added.
				if (plainBorder == null) {
					plainBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground());
				}

				setBorder(plainBorder);
			}
		}

		setToolTipText("RGB value: " + col.getRed() + ", " + col.getGreen() + ", " + col.getBlue());
		return this;
	}
}
