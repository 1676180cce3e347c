/*
 * Shows the status of the delegated strategy. showUnknown paints a grey "Unknown" label and
 * showCreated a green "CREATED" one. Both pass the strategy to the draggable contract label and
 * the order table panel.
 */
package com.obvevex.ostp.frontend.strategycreator.panels;

import app.admin.OrderTablePanel;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public final class StatusPanel extends DelegatingStrategyPanel {

	private static final long serialVersionUID = 1L;
	private JLabel statusLabel;

	private DraggableContractLabel contractLabel;

	private OrderTablePanel statusUpdater;

	public final void showUnknown() {
		statusLabel.setFont(StrategyEditorPanel.font);
		statusLabel.setBackground(Color.LIGHT_GRAY);
		statusLabel.setForeground(Color.BLACK);
		statusLabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		statusLabel.setText("Unknown");
		contractLabel.setContract(getStrategy());
		statusUpdater.setOrder(getStrategy());
	}

	public final void showCreated() {
		// The foreground is not set here, so it keeps its previous colour, which is black after
		// showUnknown.
		statusLabel.setFont(StrategyEditorPanel.font);
		statusLabel.setText("CREATED");
		statusLabel.setBackground(Color.GREEN);
		statusLabel.setBorder(BorderFactory.createLineBorder(Color.WHITE));
		contractLabel.setContract(getStrategy());
		statusUpdater.setOrder(getStrategy());
	}
}
