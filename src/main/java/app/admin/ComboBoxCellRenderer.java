package app.admin;

import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

public class ComboBoxCellRenderer extends JComboBox implements UIResource, TableCellRenderer {

	private static final long serialVersionUID = 3265625592508825767L;

	// ---------------------------------
	// Implementation of TableCellRenderer
	// ---------------------------------
	/**
	 * Return this combo box as the renderer component, taking the model from a
	 * JComboBox or ComboBoxModel value.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Follows the table font on every render.
		setFont(table.getFont());

		// A JComboBox value shares its model and colors; a ComboBoxModel value is used as the
		// model. Any other value leaves the previous row's model showing.
		if (value instanceof JComboBox) {
			JComboBox combo = (JComboBox) value;
			setModel(combo.getModel());
			this.setBackground(combo.getBackground());
			this.setForeground(combo.getForeground());
		} else if (value instanceof ComboBoxModel) {
			setModel((ComboBoxModel) value);
		}

		return this;
	}

}
