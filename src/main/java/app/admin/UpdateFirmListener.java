package app.admin;

import com.obvevex.ostp.clientserver.staticdata.FirmInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Update firm listener.
 */
final class UpdateFirmListener implements ActionListener {

    /**
     * Firm panel.
     */
    private FirmPanel firmPanel;

    /**
     * Creates new instance of <code>UpdateFirmListener</code>.
     *
     * @param panel firm panel
     */
    UpdateFirmListener(final FirmPanel panel) {
        this.firmPanel = panel;
    }

    /**
     * Opens the edit dialog for the selected firm when the action is performed.
     *
     * @param e the ActionEvent which comes from the update button
     */
    public final void actionPerformed(final ActionEvent e) {

        // The selected firm comes from the filtered table, so it matches what the user sees.
        final FirmInfo f = (FirmInfo) firmPanel.table.getSelectedElement();

        // With no selection, a prompt is shown instead of opening the create dialog.
        if (f == null) {
            JOptionPane.showMessageDialog(AdminTool.getInstance(),
                    "Please select a Firm to update");
        } else {
            firmPanel.editFirm(f);
        }
    }
}
