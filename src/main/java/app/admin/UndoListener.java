/*
 * Discards unsaved edits by reloading currencies from the controller and clearing the flag; with
 * no unsaved changes it does nothing. The flag is cleared even if the reload fails.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UndoListener implements ActionListener {
    private CurrencyPanel panel;
    UndoListener(CurrencyPanel p) {
    	this.panel = p;
    }
    @Override
	public final void actionPerformed(ActionEvent e) {
        if (panel.dirty.isEnabled()) {
            if (panel.currencies!= null) {
            	panel.reload();
            	panel.dirty.setEnabled( false );
            }
        }
     }
}
