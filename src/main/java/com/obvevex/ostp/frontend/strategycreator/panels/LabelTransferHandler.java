/*
 * Transfer handler for a DraggableContractLabel that leaves data export to
 * ContractTransferHandler, with the label as contract provider. After any drag it undoes the
 * press-time changes: the icon gap goes back to 5 and the tooltip delay back to the label's saved
 * default.
 */
package com.obvevex.ostp.frontend.strategycreator.panels;

import app.admin.ContractProvider;
import app.admin.ContractTransferHandler;
import app.admin.OrderContext;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

final class LabelTransferHandler extends ContractTransferHandler {
    private static final long serialVersionUID = 1L;
    private DraggableContractLabel label;

    LabelTransferHandler(DraggableContractLabel label,
            ContractProvider contractProvider,
            OrderContext orderContext) {
        super(contractProvider, null);
        this.label = label;
    }

    @Override
    protected final void exportDone(JComponent source,
            Transferable data, final int action) {
        // Swing calls this for completed and cancelled drags alike, so the reset happens whatever
        // the action.
        label.setIconTextGap(5);

        // restore default tool tip delay
        ToolTipManager.sharedInstance().setInitialDelay(
                label.defaultToolTipDelay);
    }
}
