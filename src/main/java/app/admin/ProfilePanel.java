/*
 * Abstract base for profile tabs that apply chosen options to a set of traders. Traders move
 * between allTraders and selectedTraders through a TransferPanel, seven check boxes pick what to
 * apply, and the action button is enabled only while at least one trader is on the selected side
 * and at least one box is ticked. Subclasses supply the lists, the button text, the action and the
 * end of the confirmation text, and AdminTool events keep both lists in step with trader changes.
 */
package app.admin;

import ca.odell.glazedlists.EventList;

import com.obvevex.ostp.clientserver.user.Trader;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Profile tab.
 */

public abstract class ProfilePanel extends JPanel implements ValueListener {

	private static final long serialVersionUID = 1L;

	protected EventList allTraders;
	protected EventList selectedTraders;
	protected TransferPanel transferPanel;

	protected JButton actionButton;
	protected JCheckBox workspaceBox;
	protected JCheckBox limitsBox;
	protected JCheckBox accountsBox;
	protected JCheckBox groupBox;
	protected JCheckBox traderPrivilegesBox;
	protected JCheckBox adminBox;
	private JCheckBox salesBox;

	public ProfilePanel(boolean copyMode) {

		// These subclass hooks run inside this constructor, before the subclass's own field
		// initializers, and must leave allTraders and selectedTraders non-null because onDismissed
		// clears them straight away.
		initPreferences();
		initOptions();
		onDismissed();

		// Created without text; buildConfirmMessage reads, in lower case, the text a subclass
		// sets.
		actionButton = new JButton();
		actionButton.setEnabled(false);

		workspaceBox = new JCheckBox("Workspace", null, false);
		accountsBox = new JCheckBox("Accounts", null, false);
		limitsBox = new JCheckBox("Trader Limits", null, false);
		groupBox = new JCheckBox("Trader Group", null, false);
		traderPrivilegesBox = new JCheckBox("<html>Trader<br>Privileges</html>", null, false);
		adminBox = new JCheckBox("<html>Admin<br>Privileges</html>", null, false);
		salesBox = new JCheckBox("<html>Sales<br>Privileges</html>", null, false);

		// One listener serves the button and all seven boxes.
		ProfileControlListener panelListener = new ProfileControlListener(this);
		actionButton.addActionListener(panelListener);
		workspaceBox.addItemListener(panelListener);
		accountsBox.addItemListener(panelListener);
		limitsBox.addItemListener(panelListener);
		groupBox.addItemListener(panelListener);
		traderPrivilegesBox.addItemListener(panelListener);
		adminBox.addItemListener(panelListener);
		salesBox.addItemListener(panelListener);


		// when the transfer list changes update action button
		ProfileChangeListener changeListener = new ProfileChangeListener(this);	

		// changeListener lets bulk moves in the transfer lists refresh the action button.
		transferPanel = new TransferPanel(changeListener, allTraders, selectedTraders, DictionaryUtils.createLabel("All Traders"), DictionaryUtils.createLabel("Selected Traders"));
		
		JPanel checkPanel = new JPanel();
		checkPanel.setLayout(new FlowLayout());
		checkPanel.add(workspaceBox);
		checkPanel.add(accountsBox);
		checkPanel.add(limitsBox);
		checkPanel.add(groupBox);
		checkPanel.add(traderPrivilegesBox);
		checkPanel.add(adminBox);
		checkPanel.add(salesBox);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(checkPanel);
		buttonPanel.add(actionButton);

		setLayout(new BorderLayout());

		JLabel label= DictionaryUtils.createLabel("Profile Management");

		add(label, BorderLayout.NORTH);
		add(buttonPanel, BorderLayout.SOUTH);

		refreshPanel();
		// Registers for AdminEvents, which valueChanged handles.
		AdminTool.addListener(this);
	}

	/**
	 * class specific preference loading
	 */
	protected abstract void initPreferences();

	/**
	 * class specific option setting init
	 */
	protected abstract void initOptions();

	/**
	 * class specific refresh of the panel
	 */
	protected abstract void refreshPanel();

	/**
	 * clear both trader lists and fill the all traders list with the current traders
	 */
	private void onDismissed() {
		// Traders are fetched before the lists are cleared; afterwards every trader is on the all
		// side in AdminTool's order and none is selected.
		Trader[] traders = AdminTool.getTraderArray();
		selectedTraders.clear();
		allTraders.clear();

		for (Trader element : traders) {
			allTraders.add(element);
		}
	}

	/**
	 * enable the action button only if 1 or more destination traders are selected and one or more parameters are selected.  
	 */
	protected final void updateActionButton() {
		actionButton.setEnabled((transferPanel.copyRightItems().size() > 0 && (
				workspaceBox.isSelected() || accountsBox.isSelected() || limitsBox.isSelected() || 
				groupBox.isSelected() || traderPrivilegesBox.isSelected() || adminBox.isSelected() || 
				salesBox.isSelected())));
	}

	/**
	 * action button clicked
	 */
	protected abstract void performAction();

	/**
	 * build the confirm message from the action button text, the selected options
	 * and the class specific suffix
	 */
	protected final String buildConfirmMessage() {
		// A button text of Copy becomes copy; with no box ticked the message runs straight from
		// "the " to the suffix.
		String message = "Are you sure that you want to " + actionButton.getText().toLowerCase() + " the ";

		// prepare a comma delimited string according to the combination of options
		boolean workspace = workspaceBox.isSelected();
		boolean accounts = accountsBox.isSelected();
		boolean limits = limitsBox.isSelected();
		boolean group = groupBox.isSelected();
		boolean traderPrivileges = traderPrivilegesBox.isSelected();
		boolean admin = adminBox.isSelected();
		boolean sales = salesBox.isSelected();


		// count the selected options to place the separators
		int itemCount = 0;
		int boxCount = 0;
		if (workspace) {
			boxCount++;
		}
		if (accounts) {
			boxCount++;
		}
		if (limits) {
			boxCount++;
		}
		if (group) {
			boxCount++;
		}
		if (traderPrivileges) {
			boxCount++;
		}
		if (admin) {
			boxCount++;
		}
		if (sales) {
			boxCount++;
		}

		// Items are appended in check box order, and each one after the first gets ", " unless it
		// is the last selected, which gets " and ". Example: Workspace, Trader Limits and Sales
		// ticked give boxCount 3; Limits is item 2 of 3 and gets a comma, Sales is item 3 of 3 and
		// gets and, producing "the Workspace including Contract Profile, Trader Limits and Sales
		// Privileges" followed by the suffix.
		if (workspaceBox.isSelected()) {
			itemCount++;
			message += "Workspace including Contract Profile";
		}
		if (accountsBox.isSelected()) {
			itemCount++;
			if (itemCount > 1) {
				if (itemCount < boxCount) {
					message += ", ";
				} else if (boxCount > 0 ) {
					message += " and ";
				}	
			}
			message += "Accounts";
		}
		if (limitsBox.isSelected()) {
			itemCount++;
			if (itemCount > 1) {
				if (itemCount < boxCount) {
					message += ", ";
				} else if (boxCount > 0 ) {
					message += " and ";
				}	
			}
			message += "Trader Limits";
		}
		if (groupBox.isSelected()) {
			itemCount++;
			if (itemCount > 1) {
				if (itemCount < boxCount) {
					message += ", ";
				} else if (boxCount > 0 ) {
					message += " and ";
				}	
			}
			message += "Trader Group";
		}
		if (traderPrivilegesBox.isSelected()) {
			itemCount++;
			if (itemCount > 1) {
				if (itemCount < boxCount) {
					message += ", ";
				} else if (boxCount > 0 ) {
					message += " and ";
				}	
			}
			message += "Trader Privileges";
		}
		if (adminBox.isSelected()) {
			itemCount++;
			if (itemCount > 1) {
				if (itemCount < boxCount) {
					message += ", ";
				} else if (boxCount > 0 ) {
					message += " and ";
				}	
			}
			message += "Admin Privileges";
		}
		if (salesBox.isSelected()) {
			itemCount++;
			if (itemCount > 1) {
				if (itemCount < boxCount) {
					message += ", ";
				} else if (boxCount > 0 ) {
					message += " and ";
				}	
			}
			message += "Sales Privileges";
		}

		message += getConfirmSuffix();
		return message;		
	}

	/**
	 * the class specific end of the confirm message
	 */
	protected abstract String getConfirmSuffix();

	/**
	 * move all selected traders to all column
	 */
	protected final void moveSelectedToAll() {
		// A snapshot is taken first so nothing is removed from selectedTraders while it is being
		// iterated; moved traders are appended to the end of allTraders.
		List selected = new ArrayList(selectedTraders.size());
		for (Iterator i = selectedTraders.iterator(); i.hasNext();) {
			Trader trader = (Trader)i.next();
			selected.add(trader);				
		}
		selectedTraders.removeAll(selected);
		allTraders.addAll(selected);

		updateActionButton();	
	}

	/**
	 * Admin Event handler.
	 */
	@Override
	public final void valueChanged(AdminEvent event) {
		// For type 3 each trader is removed from both lists and the event's object is added back
		// to allTraders, so a selected trader returns to the all side; for type 7 it is only
		// removed from both. Other types are ignored.
		if (event.getType() == 3) {
			for (Trader trader : event.getTraders()) {
				allTraders.remove(trader);
				selectedTraders.remove(trader);
				allTraders.add(trader);
			}			
		} else if (event.getType() == 7) {
			for (Trader trader : event.getTraders()) {
				allTraders.remove(trader);	
				selectedTraders.remove(trader);
			}
		}
	}

}
