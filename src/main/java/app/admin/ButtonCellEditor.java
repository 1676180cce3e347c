package app.admin;

import javax.swing.JButton;

/**
 * A cell editor which manages a button.
 */
public class ButtonCellEditor extends ComponentCellEditor {

	/**
	 * Create a new ButtonCellEditor
	 */
	public ButtonCellEditor() {
		// The renderer for this type is ButtonCellRenderer2, registered under AbstractButton.
		super(new JButton());
	}
}
