/*
 * Label that shows one leg as a draggable chip. setContract switches it between an empty grey
 * placeholder and a coloured title with an icon and a "Drag Me" tooltip. The constructor wires in
 * a LabelTransferHandler for drag export and a LabelMouseHandler that starts the drag and adjusts
 * the shared tooltip delay. As a ContractProvider, the label hands the leg's rate contract to the
 * transfer handler. The tooltip delay captured at construction is the value both handlers restore.
 */
package com.obvevex.ostp.frontend.strategycreator.panels;

import app.admin.ContractProvider;
import app.admin.Leg;
import app.admin.UiResources;

import com.syvaren.dictionary.util.GLContract;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

public class DraggableContractLabel extends JLabel implements ContractProvider {
    /**
     * Contract that we're representing in this label
     */
    private Leg contract;

    private static final long serialVersionUID = 1L;
    /** Plus icon shown while the label has a contract. */
    private static ImageIcon plusIcon = UiResources.loadScaledIcon(
            DraggableContractLabel.class, "images/plus-16x16.png", 9, 9);

    /**
     * Read from the global ToolTipManager when the label is built, before any handler lowers it,
     * so it holds whatever delay was in effect at that moment.
     */
    final int defaultToolTipDelay = ToolTipManager.sharedInstance()
            .getInitialDelay();

    /**
     * Sets up for dragging and tooltips.
     */
    public DraggableContractLabel() {
        ToolTipManager.sharedInstance().registerComponent(this);
        // The label acts both as the label the handler restores and as the contract provider it
        // exports from. No order context is supplied.
        setTransferHandler(new LabelTransferHandler(this, this, null));
        setOpaque(true);
        setFont(StrategyEditorPanel.font);
        setPreferredSize(new Dimension(165, 17));
        setHorizontalAlignment(SwingConstants.CENTER);
        addMouseListener(new LabelMouseHandler(this));
    }

    /**
     * Returns true if we have a contract
     * 
     * @return true if label has a contract.
     */
    public final boolean hasContract() {
        return contract != null;
    }

    /**
     * Set the contract
     * 
     * @param contract
     */
    public final void setContract(Leg contract) {
        this.contract = contract;

        // A null contract returns the label to an empty grey placeholder with no tooltip.
        // hasContract then reports false, so the mouse handlers ignore presses and hovers.
        if (contract == null) {
            setIcon(null);
            setBorder(BorderFactory.createLineBorder(Color.GRAY));
            setBackground(Color.LIGHT_GRAY);
            setText("");
            setToolTipText(null);
            return;
        }

        setIcon(plusIcon);
        setBorder(BorderFactory.createEtchedBorder());
        setForeground(this.contract.getTextColor());
        setBackground(this.contract.getBackgroundColor());
        setText(this.contract.getTitle());
        setToolTipText("Drag Me");
    }

    @Override
    public Point getToolTipLocation(MouseEvent me) {
        // Places the tooltip 26 pixels above the label's top-left corner, so it sits over the
        // label rather than under the cursor.
        return new Point(0, -26);
    }

    @Override
    public JToolTip createToolTip() {
        class CornredJToolTip extends JToolTip {
            CornredJToolTip() {
                setComponent(DraggableContractLabel.this);
            }
        }
        return new CornredJToolTip();
    }

    @Override
    public final GLContract[] getContracts() {
        // Precondition: a contract must be set. The mouse handler only starts a drag when
        // hasContract is true.
        return new GLContract[] { contract.getRate2() };
    }
}
