package app.admin;

import java.text.ParseException;

import javax.swing.JSpinner;

/**
 * Wraps a spinner component to enclose it into a table cell editor or renderer.
 * 
 */
public class SpinnerWrapper extends ComponentCellEditor {

	/**
	 * Named commitEdit2 to stay apart from the component's own commitEdit; an unparsable edit is
	 * silently left uncommitted.
	 */
	public final void commitEdit2() {
		try {
			((JSpinner) component).commitEdit();
		} catch (ParseException e) { /* invalid edit is ignored */
		}
	}

	public SpinnerWrapper() {
		// Uses a spinner whose listeners go straight into its listener list.
		super(new DirectListenerSpinner());
	}
}
