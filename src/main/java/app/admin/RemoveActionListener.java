package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the item to the connection panel when the action fires
 */

final class RemoveActionListener implements ActionListener {

	private NewConnectionDialog item;
	private ConnectionPanel owner;

	RemoveActionListener(ConnectionPanel owner, NewConnectionDialog item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Despite the class name, this passes the dialog to createConnection.
		owner.createConnection(item);
	}
}
