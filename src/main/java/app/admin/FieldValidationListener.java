package app.admin;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Change listener which sets the field's background color from the text within.  Without
 * expected text the color depends on whether the field has text; otherwise on whether the
 * trimmed text differs from the expected text.
 *
 */
final class FieldValidationListener
implements DocumentListener{
	private String expectedText;

	private JTextField field;
	private Color invalidColor;
	private Color validColor;

	/**
	 * columnName is stored as the expected text, which the field should not match.
	 */
	FieldValidationListener( String columnName,JTextField field,Color validColor,Color invalidColor ){
		this.expectedText = columnName;
		this.field = field;
		this.validColor = validColor;
		this.invalidColor = invalidColor;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public final void removeUpdate( DocumentEvent e ){
		changedUpdate( e );
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public final void insertUpdate( DocumentEvent e ){
		changedUpdate( e );
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public final void changedUpdate( DocumentEvent e ){
		// With expected text, the field counts as valid when its trimmed text differs from it;
		// empty text trims to null and, against a non-null expected text, counts as valid.
		boolean valid = ( expectedText == null )
				? Checks.hasText( field.getText() )
				: !Checks.equalsNullSafe(
				(Object)expectedText,(Object)Checks.trimToNull( field.getText() ) );
		Color neu = valid ? validColor : invalidColor;
		field.setBackground( neu );
	}
}
