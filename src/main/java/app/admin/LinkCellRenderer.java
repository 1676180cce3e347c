/*
 * Draws table cell values as blue underlined HTML text while keeping the default renderer's
 * selection and focus look.
 */
package app.admin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell as if it were an HTML link (underlined and blue)
 *
 * @see DefaultTableCellRenderer#getTableCellRendererComponent
 */
public class LinkCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -113994688231123332L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The default renderer runs only to work out the opacity, background and border for the
		// current selection and focus state.
		JLabel tempLabel = (JLabel) super.getTableCellRendererComponent(table, "<html><u>" + value + "</u>", isSelected,
				hasFocus, row, column);

		// A fresh label is built on each call; a null value shows as the text null.
		JLabel label = new JLabel("<html><u>" + value + "</u>");
		label.setOpaque(tempLabel.isOpaque());
		label.setForeground(Color.BLUE);
		label.setBackground(tempLabel.getBackground());
		label.setBorder(tempLabel.getBorder());

		return label;
	}
}
