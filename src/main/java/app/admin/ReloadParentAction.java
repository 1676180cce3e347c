package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Sort button: puts the price service items in exchange order.
 */
final class ReloadParentAction implements ActionListener {

    private PriceServiceItemsPanel panel;

    ReloadParentAction(PriceServiceItemsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Ends any open cell edit first, so no editor is left over a row the sort moves.
        panel.stopEditing();
        panel.sortItems();
    }
}
