/*
 * Double-clicking with the left button applies the selection to the controller.
 */
package app.admin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Treetable doubleclick listener.
 */
final class DoubleClickListener
        extends MouseAdapter {

    private AccountSearchPanel owner;


    DoubleClickListener(AccountSearchPanel accountSearchPanel) {
        this.owner = accountSearchPanel;
    }


    public final void mouseClicked(MouseEvent me) {
        // Any click count above one qualifies, so a triple click also applies the selection.
        if (me.getClickCount() > 1) {
            if (me.getButton() == MouseEvent.BUTTON1) {
                boolean result = owner.isAccountRowSelected();
                // Double-clicking a client row does nothing; only account rows are applied.
                if (result) {
                    owner.applySelection();
                }
            }
        }
    }
}
