package app.admin;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Text field focus adapter to select all text when field receives focus.
 *
 */
final class SelectAllOnFocus2
extends FocusAdapter{
	private JTextField field;


	/**
	 * Sets the field to be acted upon.
	 * @param  field
	 */
	SelectAllOnFocus2( JTextField field ){
		super();
		this.field = field;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	@Override
	public final void focusGained( FocusEvent e ){
		// Selects all current text each time the field gains focus.
		super.focusGained( e );
		field.setSelectionStart( 0 );
		field.setSelectionEnd( field.getText().length() );
	}
}
