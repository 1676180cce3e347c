/*
 * Forwards combo-box selections to the search listener. TraderSearchPanel clears its updating flag
 * while onTraderChosen sets the selection itself, so that choice is not reported a second time.
 */
package app.admin;

import com.obvevex.ostp.clientserver.user.Trader;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** State change delegation. */
final class TraderSelectionListener implements ItemListener {
    /** the instance. */
    private TraderSearchListener listener;
    private TraderSearchPanel panel;

    /** Constructor. */
    TraderSelectionListener(final TraderSearchPanel searchPanel, final TraderSearchListener callback) {
        this.panel = searchPanel;
        this.listener = callback;
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        // Deselection events are ignored, so a change from one trader to another reports only
        // once.
        if (e.getStateChange() == ItemEvent.SELECTED && panel.updating) {
            listener.onTraderChosen((Trader) panel.traderCombo.getSelectedItem());
        }
    }
}
