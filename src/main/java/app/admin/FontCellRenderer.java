/*
 * Renders a Font cell as text such as "Serif, 24pt", drawn in that font's name and style but at
 * the table's font size.
 */
package app.admin;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class FontCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 4069316756176997538L;

	public FontCellRenderer() {
		super();
	}

	// ---------------------------------
	// Implementation of TableCellRenderer
	// ---------------------------------
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Font font = (Font) value; // Font to render.
		// With Serif bold 24 in a 12pt table this yields Serif bold 12, while the text still reads
		// "Serif, 24pt".
		Font newFont = new Font(font.getName(), font.getStyle(), table.getFont().getSize());
		Component ret = super.getTableCellRendererComponent(table, font.getFamily() + ", " + font.getSize() + "pt", isSelected, hasFocus, row, column);
		// Must follow the super call, which sets the component back to the table's font.
		ret.setFont(newFont);
		table.revalidate();
		return ret;
	}
}
