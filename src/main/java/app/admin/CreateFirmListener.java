package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Creates a new firm.
 */
final class CreateFirmListener implements ActionListener {
    /**
     * Firm Panel.
     */
    private FirmPanel firmPanel;

    /**
     * Creates a new instance of <code>CreateFirmListener</code>.
     *
     * @param panel firm panel
     */
    CreateFirmListener(final FirmPanel panel) {
        this.firmPanel = panel;
    }

    /**
     * Opens the dialog for creating a firm when the action is performed.
     *
     * @param e the ActionEvent which comes from the create button
     */
    public final void actionPerformed(final ActionEvent e) {
        // Null tells editFirm to open the "Create Firm" dialog with an editable name.
        firmPanel.editFirm(null);
    }
}
