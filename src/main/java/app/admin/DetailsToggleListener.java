/*
 * Flips the error dialog's details pane, using the scroll pane's current visibility to decide
 * between showing and hiding it.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DetailsToggleListener implements ActionListener {

	private ErrorDialog dialog;

	DetailsToggleListener(ErrorDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {

		// Toggle message details
		dialog.setDetailsVisible(!dialog.detailsScroll.isVisible());
	}
}
