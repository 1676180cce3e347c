/*
 * Edits date cells through a JDateChooser handed to ComponentCellEditor.
 */
package app.admin;

import com.toedter.calendar.JDateChooser;

public class DateCellEditor extends ComponentCellEditor {

	public DateCellEditor() {
		super(new JDateChooser());
	}
}
