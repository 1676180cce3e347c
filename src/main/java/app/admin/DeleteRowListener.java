package app.admin;

import ca.odell.glazedlists.swing.EventTableModel;

import com.obvevex.ostp.clientserver.user.ExchangeAccountRecord;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for delete buttons.
 */
final class DeleteRowListener implements ActionListener {
    /**
     * The exchange account panel.
     */
    private ExchangeAccountPanel tradeSettingsPanel;

    /**
     * Constructor for listener.
     *
     * @param panel the exchange account panel
     */
    DeleteRowListener(final ExchangeAccountPanel panel) {
        this.tradeSettingsPanel = panel;
    }

    /**
     * Deletes the selected account record when the action is performed.
     *
     * @param e the ActionEvent which comes from the delete button
     */
    public final void actionPerformed(final ActionEvent e) {
        // Marked dirty before the removal, so the flag is set even if the removal then fails.
        tradeSettingsPanel.dirtyFlag.setEnabled(true);
        // Uses the selected row of the filtered table model; with no selection this index is -1.
        final int rowIndex = tradeSettingsPanel.table.getSelectedRow();
        final ExchangeAccountRecord account = (ExchangeAccountRecord)
            ((EventTableModel) tradeSettingsPanel.table.getModel()).getElementAt(rowIndex);
        tradeSettingsPanel.accounts.remove(account);
        //Makes the exchange available again.
        if (account.getExchange() != null) {
	       // "-" is never taken out of the shared exchange set here, so it stays listed as used
	       // after its row is deleted.
	       if (!account.getExchange().equals("-")) {
	             tradeSettingsPanel.exchanges.remove(account.getExchange());
	       }
       	}
    }
}
