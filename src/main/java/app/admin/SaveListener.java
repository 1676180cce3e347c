/*
 * Runs the panel's save, with its confirmation dialog, only when there are unsaved changes;
 * otherwise the click does nothing.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveListener implements ActionListener {
	private CurrencyPanel panel;
	SaveListener(CurrencyPanel p) {
		this.panel = p;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (panel.dirty.isEnabled()) {
			panel.save();
		}		
	}
}
