package app.admin;

import javax.swing.JToggleButton;

/**
 * Wraps a toggle button component to enclose it into a table cell editor or renderer.
 * 
 */
public class ToggleButtonWrapper extends ComponentCellEditor {

	public ToggleButtonWrapper() {
		super(new JToggleButton());
	}

}
