/*
 * Passes the table selection to the controller as soon as the user finishes changing it.
 */
package app.admin;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener
        implements ListSelectionListener {

    private AccountSearchPanel owner;


    SelectionChangeListener(AccountSearchPanel search) {
        this.owner = search;
    }


    public final void valueChanged(ListSelectionEvent e) {
        // Intermediate events during a drag are skipped. Changes made while the panel is filling
        // the table are ignored through listening.
        if (!e.getValueIsAdjusting() && owner.listening) {
            owner.applySelection();
        }
    }
}
