/*
 * Routes clicks from the group buttons to GroupManagerPanel by comparing the action command
 * string, which GroupButtonPanel sets equal to each button's label; a command that matches none of
 * the five strings does nothing.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GroupButtonListener implements ActionListener {
	
	private GroupManagerPanel owner;
	
	GroupButtonListener(GroupManagerPanel owner) {
		this.owner = owner;
	}
	
	
	/**
	 * Dispatches clicks on the group buttons by their action command
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) {		
		if (e.getActionCommand().equals("Save Group")) {
			GroupManagerPanel.saveGroup(owner);
		} else if (e.getActionCommand().equals("New Group")) {			
			// New Group is handled by an instance method on the panel; the other commands go to
			// static helpers that take the panel as their argument.
			owner.createGroup();
		} else if (e.getActionCommand().equals("Rename Group")) {			
			GroupManagerPanel.renameGroup(owner);
		} else if (e.getActionCommand().equals("Delete Group")) {
			GroupManagerPanel.deleteGroup(owner);
		} else if (e.getActionCommand().equals("RollBack Group")) {			
			GroupManagerPanel.rollBackGroup(owner);
		}

	}


}
