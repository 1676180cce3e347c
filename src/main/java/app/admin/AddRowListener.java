package app.admin;

import com.obvevex.ostp.clientserver.user.ExchangeAccountRecord;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for adding a new row.
 */
final class AddRowListener implements ActionListener {
    /**
     * The exchange account panel.
     */
    private ExchangeAccountPanel tradeSettingsPanel;

    /**
     * Constructor for row listener.
     *
     * @param panel the exchange account panel
     */
    AddRowListener(final ExchangeAccountPanel panel) {
        this.tradeSettingsPanel = panel;
    }

    /**
     * Adds a row to the table when performed.
     *
     * @param e the ActionEvent which comes from the add button
     */
    public final void actionPerformed(final ActionEvent e) {
        // A blank record with null exchange and account; save() drops it if it is still blank.
        final ExchangeAccountRecord record = new ExchangeAccountRecord();
        // Added to the shared list so the table shows it at once. The dirty flag is not set here.
        tradeSettingsPanel.accounts.add(record);
    }
}
