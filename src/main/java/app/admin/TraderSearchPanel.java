package app.admin;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.swing.EventComboBoxModel;

import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.clientserver.user.Trader;

import java.awt.BorderLayout;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**  A Component that List and Selects Traders for Operations. */
public final class TraderSearchPanel extends JPanel implements TraderSearchListener {
    /** The Trader Drop Down. */
    JComboBox traderCombo;

    /** The search button. */
    private JButton searchButton;

    /** flag. */
    boolean updating = true;

    /** The listener notified of trader choices. */
    private TraderSearchListener listener;
    private static final long serialVersionUID = 1L;

    /**
     * Constructor requires listener to broadcast state changes to.
     *
     * @param callback the Object waiting for notifications of new traders chosen.
     */
    public TraderSearchPanel(final String msg, final TraderSearchListener callback, final JFrame parent,
            final String traderFileName, final StaticDataServerIF sds, final EventList traders,
            final boolean useAddOrder, final boolean fixDestTraderId, final int traderAppId, final EventList desks) {
        super();
        this.listener = callback;
        // Sorted by trader name; the comparator ignores the panel passed in.
        final SortedList sortedTraders = new SortedList(traders, new TraderNameComparator(this));
        final ComboBoxModel model = new EventComboBoxModel(sortedTraders);
        traderCombo = new JComboBox(model);
        traderCombo.addItemListener(new TraderSelectionListener(this, callback));

        // Preselects the trader whose name equals traderFileName. This runs after the item
        // listener is added, so with updating true the callback is told of the preselection.
        for (int i = 0; i < traderCombo.getItemCount(); i++) {
            final Trader aTrader = (Trader) traderCombo.getItemAt(i);
            // A trader with a null name throws here.
            if (aTrader.getTrader().equals(traderFileName)) {
                traderCombo.setSelectedItem(aTrader);
                break;
            }
        }

        searchButton = new JButton("Search");
        // Passes true instead of fixDestTraderId, and useAddOrder is passed through unchanged.
        searchButton.addActionListener(new TraderSearchAction(this, msg, parent, traderFileName, sds, traders,
                useAddOrder, true, traderAppId, desks, callback));
        super.setLayout(new java.awt.BorderLayout());
        super.add(traderCombo, BorderLayout.CENTER);
        super.add(searchButton, BorderLayout.EAST);
    }

    /**
     * Callback from child Job or Frame.
     *
     * @param aTrader the newly chosen trader
     */
    @Override
    public void onTraderChosen(final Trader aTrader) {
        // Clearing the flag stops the selection listener from echoing this change; the listener is
        // then notified once, directly.
        updating = false;
        traderCombo.setSelectedItem(aTrader);
        updating = true;
        listener.onTraderChosen(aTrader);
    }

    /**
     * Gets the trader combo box rendered in this panel so its model can be refreshed by parent Containers.
     *
     * @return the trader combo box
     */
    public JComboBox getTraderCombo() {
        return traderCombo;
    }

    /**
     * Something has been viewed without a trader choice.
     */
    @Override
    public void onDismissed() {
        listener.onDismissed();
    }
}
