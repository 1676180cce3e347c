/*
 * Shows a File cell as its absolute path through DefaultTableCellRenderer's usual colors and focus
 * border.
 */
package app.admin;

import java.awt.Component;
import java.io.File;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class FileCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1763686673265348308L;

	public FileCellRenderer() {
		super();
	}

	// ---------------------------------
	// Implementation of TableCellRenderer
	// ---------------------------------
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The value must be a File; null fails at getAbsolutePath.
		File file = (File) value; // File to render.
		Object value2 = file.getAbsolutePath();
		return super.getTableCellRendererComponent(table, value2, isSelected, hasFocus, row, column);
	}
}
