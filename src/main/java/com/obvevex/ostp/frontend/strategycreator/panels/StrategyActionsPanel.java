/*
 * Chooses which strategy-creation buttons are visible, based on the expansion mode and, for an
 * existing strategy, on per-tactic lists in UserSettings. Each update method picks one fixed
 * combination of flags and passes it to setButtonStates, which applies them all in one place.
 * Stitch mode is detected by comparing mode with ExpansionMode.stitchMode. StrategyEditorPanel
 * calls updateForMode when the selection clears, updateForStitchMode on reset, and
 * updateForStrategy once a read-only strategy is shown.
 */
package com.obvevex.ostp.frontend.strategycreator.panels;

import app.admin.Checks;
import app.admin.ExpansionMode;
import app.admin.UiResources;

import com.obvevex.ostp.client.common.UserSettings;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class StrategyActionsPanel extends DelegatingStrategyPanel {
	private static final long serialVersionUID = 1L;

	private JButton newButton;
	private JButton stitchButton;
	private JButton byLegsButton;
	private JButton byTypeButton;
	private JButton manualButton;
	private JButton refreshButton;
	private JButton deleteButton;
	/** Shown only for strategies listed in TACTICS_BLOCK_EXCHANGES. */
	private JButton blockExchangesButton;
	/** Shown only for strategies listed in TACTICS_CROSS_EXCHANGES. */
	private JButton crossExchangesButton;

	private JLabel statusLabel;

	private ExpansionMode mode;

	private JPanel infoPanel;

	static {
		UiResources.loadScaledIcon(ActionButtonsPanel.class,
				"images/info.png", 20, 20);
	}

	/**
	 * Shows or hides the buttons; the new and refresh buttons are always
	 * shown.
	 */
	private void setButtonStates(
			boolean legsOrStitchVisible,
			boolean stichButtonVisible,
			boolean byLegsVisible,
			boolean byTypeVisible   ,
			boolean manualVisible   ,
			boolean blockVisible    ,
			boolean crossVisible    ,
			boolean statusLabelVisible,
			boolean deleteVisible,
			boolean refreshVisible,
			boolean deleteButtonEnableFlag
			) {
		newButton.setVisible(true);
		stitchButton.setVisible(stichButtonVisible);
		// The info panel appears when either the legs-or-stitch flag or the stitch-button flag is
		// set.
		infoPanel.setVisible(legsOrStitchVisible || stichButtonVisible);
		byLegsButton.setVisible(byLegsVisible);
		byTypeButton.setVisible(byTypeVisible);
		manualButton.setVisible(manualVisible);
		blockExchangesButton.setVisible(blockVisible);
		crossExchangesButton.setVisible(crossVisible);
		statusLabel.setVisible(statusLabelVisible);
		deleteButton.setVisible(deleteVisible);
		refreshButton.setVisible(true);
		// The delete button's visibility and its enabled state are set independently. Only
		// updateForStrategy in stitch mode passes true for enabling it.
		deleteButton.setEnabled(deleteButtonEnableFlag);
	}

	/**
	 * In stitch mode this shows the info panel, status label, delete and refresh buttons, with
	 * delete disabled. Otherwise only the new and refresh buttons show.
	 */
	public final void updateForMode() {
		boolean stitchMode = Checks.equalsNullSafe(mode, ExpansionMode.stitchMode);
		if(stitchMode) 
		setButtonStates(
				true,
				false, 
				false, 
				false, 
				false, 
				false, 
				false, 
				true,
				true,
				true,false
				);
		else
			setButtonStates(
					false,
					false, 
					false,
					false,
					false, 
					false, 
					false, 
					false,
					false,
					true,false
					);
		
	}


	/**
	 * Same stitch-mode layout as updateForMode. Outside stitch mode, the stitch button and info
	 * panel are shown as well.
	 */
	public final void updateForStitchMode() {
		boolean stitchMode = Checks.equalsNullSafe(mode, ExpansionMode.stitchMode);
		if(stitchMode) 
			setButtonStates(
					true,
					false, 
					false, 
					false, 
					false, 
					false, 
					false, 
					true,
					true,
					true,false
					); 
		else
			setButtonStates(
					true,
					true,
					false, 
					false, 
					false, 
					false, 
					false, 
					false,
					false,
					true,false
					);

	}

	/**
	 * Needs a non-null delegated strategy, whose key is checked against both tactic lists. In
	 * stitch mode, by-legs and delete are shown and delete is enabled. Otherwise by-legs, by-type
	 * and manual are shown, plus the block and cross buttons if their list contains the key. For
	 * example, a key listed only for block exchanges shows the block button and hides the cross
	 * button.
	 */
	public final void updateForStrategy() {
		UserSettings userSettings = UserSettings.getInstance();
		String tacticName = getStrategy().getKey();
		boolean bStatesEligible = userSettings.TACTICS_BLOCK_EXCHANGES
				.contains(tacticName);
		boolean bStockEligible = userSettings.TACTICS_CROSS_EXCHANGES
				.contains(tacticName);
		boolean stitchMode = Checks.equalsNullSafe(mode, ExpansionMode.stitchMode);
		if(stitchMode)
		setButtonStates(
				false,
				false, 
				true, 
				false, 
				false, 
				false, 
				false, 
				false,
				true,
				true,
				true
				);  
		else
			setButtonStates(
					false,
					false, 
					true, 
					true, 
					true, 
					bStatesEligible, 
					bStockEligible, 
					false, 
					false, 
					true,
					false
					);
	}

}
