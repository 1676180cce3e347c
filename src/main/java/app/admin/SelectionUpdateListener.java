/*
 * Updates the button states after each selection change.
 */
package app.admin;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionUpdateListener
        implements ListSelectionListener {

    final AccountSearchPanel owner;


    SelectionUpdateListener(AccountSearchPanel owner) {
        this.owner = owner;
    }


    public final void valueChanged(ListSelectionEvent e) {
        // The update is deferred so that it runs after the selection change and the other
        // listeners have finished.
        SwingUtilities.invokeLater(new ButtonStateUpdater(this));
    }
}
