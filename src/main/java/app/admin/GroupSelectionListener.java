package app.admin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Sends combo item events to GroupManagerPanel.handleGroupItemEvent.
 */
final class GroupSelectionListener implements ItemListener {
	private GroupManagerPanel owner;
	
	GroupSelectionListener(GroupManagerPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Item listener for JComboBox listens when comboBox item is changed.
	 */
	@Override
	public final void itemStateChanged(final ItemEvent event) {
		GroupManagerPanel.handleGroupItemEvent(owner, event);
	}


}
