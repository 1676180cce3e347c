/*
 * Closes the NewConnectionDialog it was built with by disposing it when the Cancel button fires.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {
	
	private NewConnectionDialog dialog;

	CancelListener(NewConnectionDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}
}
