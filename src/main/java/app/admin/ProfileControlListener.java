/*
 * Serves all of ProfilePanel's controls: a click on the action button runs the subclass's
 * performAction, and every check box toggle re-evaluates whether that button is enabled.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Button and check box listener for the ProfilePanel 
 */

final class ProfileControlListener implements ActionListener, ItemListener {

	private ProfilePanel panel;

	ProfileControlListener(ProfilePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (e.getSource().equals( panel.actionButton)) {
			panel.performAction();
		} 
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		panel.updateActionButton();
	}
}
