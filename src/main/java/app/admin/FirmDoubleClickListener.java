package app.admin;

import com.obvevex.ostp.clientserver.staticdata.FirmInfo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens to any double click to edit a firm.
 */
final class FirmDoubleClickListener extends MouseAdapter {

    /**
     * Firm panel.
     */
    private FirmPanel firmPanel;

    /**
     * Creates new instance of <code>FirmDoubleClickListener</code>.
     *
     * @param panel firm panel
     */
    FirmDoubleClickListener(final FirmPanel panel) {
        super();
        this.firmPanel = panel;
    }

    /**
     * Responds to any mouse pressed event.
     *
     * @param e mouse event
     */
    public final void mousePressed(final MouseEvent e) {
        // Only the second press of a double click opens the editor; single presses just select the
        // row.
        if (e.getClickCount() == 2) {
            final FirmInfo f = (FirmInfo) firmPanel.table.getSelectedElement();

            // Null when no row is selected, for example after a double click on empty space.
            if (f != null) {
                firmPanel.editFirm(f);
            }
        }
    }
}
