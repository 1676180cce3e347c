package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes any latest firm changes from the server.
 */
final class RefreshFirmListener implements ActionListener {
    /**
     * Firm panel.
     */
    private FirmPanel firmPanel;

    /**
     * Creates a new instance of <code>RefreshFirmListener</code>.
     *
     * @param panel firm panel
     */
    RefreshFirmListener(final FirmPanel panel) {
        this.firmPanel = panel;
    }

    /**
     * Refreshes the firm when the action is performed.
     *
     * @param e the ActionEvent which comes from the refresh button
     */
    public final void actionPerformed(final ActionEvent e) {
        // Reloads every firm from the server, which discards the current list. The search filter
        // stays and applies to the new rows.
        firmPanel.loadFirms2();
    }
}
