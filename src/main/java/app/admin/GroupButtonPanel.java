/*
 * Holds the bar of group action buttons shown under a group tab and lets the owning panel enable
 * or disable them.
 */
package app.admin;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

final class GroupButtonPanel extends JPanel {
	
	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	private final JButton saveButton;
	private final JButton deleteButton;
	private final JButton newButton;
	private final JButton renameButton;
	private final JButton rollbackButton;
	
	/**
	 * Every button shares one GroupButtonListener, and each action command is set to the same text
	 * as the label because that text is what the listener compares against.
	 */
	public GroupButtonPanel(final GroupManagerPanel owner) {
	  final GroupButtonListener listener;
	  final JPanel buttons;

	  listener = new GroupButtonListener(owner);
	  
	  saveButton = new JButton("Save Group");
	  saveButton.addActionListener(listener);
	  saveButton.setActionCommand("Save Group");
	  
	  deleteButton = new JButton("Delete Group");
	  deleteButton.addActionListener(listener);
	  deleteButton.setActionCommand("Delete Group");

	  newButton = new JButton("New Group");
	  newButton.addActionListener(listener);
	  newButton.setActionCommand("New Group");

	  renameButton = new JButton("Rename Group");
	  renameButton.addActionListener(listener);
	  renameButton.setActionCommand("Rename Group");

	  rollbackButton = new JButton("RollBack Group");
	  rollbackButton.addActionListener(listener);
	  rollbackButton.setActionCommand("RollBack Group");

	  // GridLayout(1, 0) gives a single row with one equal column per added button, with 5-pixel
	  // gaps.
	  buttons = new JPanel(new GridLayout(1, 0, 5, 5));
	  
	  buttons.add(newButton);
	  buttons.add(deleteButton);
	  buttons.add(saveButton);
	  buttons.add(rollbackButton);
	  
	  add(buttons);
	}

  /**
   * Toggles save, delete and rename; new and rollback keep their state, so a group can still be
   * created when updateTabs finds no groups.
   */
  public final void setButtonsEnabled(final boolean enabled) {
  	saveButton.setEnabled(enabled);
  	deleteButton.setEnabled(enabled);
  	renameButton.setEnabled(enabled);
  	
  }
  
}
