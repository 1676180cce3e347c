package app.admin;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * A cell editor which manages a check box.
 */
public class CheckBoxCellEditor extends ComponentCellEditor {

	public CheckBoxCellEditor() {
		super(new JCheckBox());
	}

	/**
	 * Return the check box component.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Assumes the table is a BaseTable2; the cast fails for other tables.
		JCheckBox chkBox = (JCheckBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
		// Use the table's check box alignment.
		chkBox.setHorizontalAlignment(((BaseTable2) table).getCheckBoxAlignment());
		return chkBox;
	}
}
