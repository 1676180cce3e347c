package app.admin;

import javax.swing.JComboBox;

/**
 * A cell editor which manages a combo box.
 */
public class ComboBoxCellEditor extends ComponentCellEditor {

	public ComboBoxCellEditor() {
		// BaseTable2.editingStopped handles this editor itself, writing getCellEditorValue to the
		// cell.
		super(new JComboBox());
	}
}
