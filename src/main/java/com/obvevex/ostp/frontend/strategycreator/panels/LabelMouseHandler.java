/*
 * Mouse listener for a DraggableContractLabel. Pressing starts a copy drag through the component's
 * transfer handler. Hovering shortens the shared tooltip delay to 100 ms until the mouse leaves.
 * All three events do nothing while the label holds no contract.
 */
package com.obvevex.ostp.frontend.strategycreator.panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;
import javax.swing.TransferHandler;

final class LabelMouseHandler extends MouseAdapter {
    private DraggableContractLabel label;

    LabelMouseHandler(DraggableContractLabel label) {
        super();

        this.label = label;
    }

    @Override
    public final void mousePressed(MouseEvent me) {
        // Can't drag label if it doesn't represent a contract
        if (!label.hasContract()) {
            return;
        }

        // shift icon on mouse-click
        label.setIconTextGap(3);

        // Assumes the press came from a component that has a transfer handler, which the label's
        // constructor installs.
        JComponent c = (JComponent) me.getSource();
        TransferHandler handler = c.getTransferHandler();
        // LabelTransferHandler.exportDone later undoes the gap change by setting it to 5.
        handler.exportAsDrag(c, me, TransferHandler.COPY);
    }

    @Override
    public final void mouseEntered(MouseEvent me) {
        if (!label.hasContract()) {
            return;
        }

        // shorten delay before displaying tool tip
        ToolTipManager.sharedInstance().setInitialDelay(100);
    }

    @Override
    public final void mouseExited(MouseEvent me) {
        if (!label.hasContract()) {
            return;
        }

        // restore default tool tip delay
        ToolTipManager.sharedInstance().setInitialDelay(
                label.defaultToolTipDelay);
    }
}
