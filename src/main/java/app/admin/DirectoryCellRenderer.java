/*
 * Shows a NamedFile cell as its absolute path, handing that string to DefaultTableCellRenderer for
 * the usual colors and focus border.
 */
package app.admin;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a directory as its absolute path.
 */
public class DirectoryCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -715266693627636508L;

	public DirectoryCellRenderer() {
		super();
	}

	// ---------------------------------
	// Implementation of TableCellRenderer
	// ---------------------------------
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Every value in such a column must be a NamedFile; null fails at getAbsolutePath.
		NamedFile dir = (NamedFile) value; // Directory to render.
		Object value2 = dir.getAbsolutePath();
		return super.getTableCellRendererComponent(table, value2, isSelected, hasFocus, row, column);
	}
}
