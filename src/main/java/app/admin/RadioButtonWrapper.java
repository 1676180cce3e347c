/*
 * Table cell editor whose component is a new JRadioButton.
 */
package app.admin;

import javax.swing.JRadioButton;

public class RadioButtonWrapper extends ComponentCellEditor {

	public RadioButtonWrapper() {
		super(new JRadioButton());
	}

}
