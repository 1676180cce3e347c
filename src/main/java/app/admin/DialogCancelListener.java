/*
 * Closes the name input dialog when Cancel is pressed, without calling the caller's listener or
 * reading the field.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCancelListener implements ActionListener
{
	private NameInputDialog dialog;

	DialogCancelListener(final NameInputDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	public final void actionPerformed(final ActionEvent e)
	{
		this.dialog.dispose();
	}
}
