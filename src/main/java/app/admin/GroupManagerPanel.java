/*
 * Lets an administrator pick a trader group from a sorted combo box and edit it on two tabs, an
 * allocation editor and a settings editor, each a GroupTab with its own copy of the group button
 * bar. Combo item events reach handleGroupItemEvent: the deselected group goes through
 * switchGroup, which asks once whether to save, discard or cancel unsaved edits, and the selected
 * group goes through selectGroup, which loads it into both tabs or, after a cancelled switch, puts
 * the old selection back. The listening flag gates those events and is turned off whenever the
 * code itself reloads or reselects the combo, so programmatic changes neither prompt nor load. The
 * static helpers called from the button listener save, rename, delete and roll back the selected
 * group, and saving, creating and deleting rebuild the list from AdminTool afterwards.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.OracleTraderRecord;
import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.user.TraderGroup;
import com.obvevex.ostp.clientserver.user.TraderInfoHolder;
import com.obvevex.ostp.configuration.ConfigurationException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * GroupManagerPanel contains all panels relating to individual group management
 */
public class GroupManagerPanel extends JPanel implements Connectable {

    /** Serial version ID */
    private static final long serialVersionUID = 1L;

    /** Logger */
    private static final Logger log = LoggerFactory.getLogger(GroupManagerPanel.class);

    /**
     * Holds allocationTab at index 0 and settingsTab at index 1; updateTabs relies on that order
     * when it enables or disables index 1.
     */
    final JTabbedPane tabbedPane;
    
    /** Group allocation panel */
    final GroupTab allocationPanel;
    
    /** Group settings panel */
    final GroupTab settingsPanel;
    
    /** Drop down box for listing and selecting groups */
    final JComboBox groupCombo;
    
    /** Currently selected item */
    TraderGroup selectedGroup;

    /**
     * The two GroupButtonPanel instances, one per tab, kept so updateTabs can switch their buttons
     * together.
     */
    private final List   buttonPanels;

    /**
     * While false, handleGroupItemEvent ignores combo events; code that reloads or reselects the
     * combo clears it first and sets it back afterwards.
     */
    boolean listening = true;    
    /**
     * Set by switchGroup when the user cancels or a save fails; the next selectGroup reads it,
     * restores the previous selection and clears it, and isReady reports it to the tab listener.
     */
    private boolean cancelled;
    private boolean pendingReload;
    /**
     * Sorted copy of the trader groups, used by createGroup to reject a duplicate name and
     * replaced on each reloadGroups.
     */
    private TraderGroup[] groups;
    private final DefaultComboBoxModel comboModel;
    
    /**
     * The tab shown before the latest tab change; TabChangeListener checks it for unsaved edits
     * before letting the new tab stay.
     */
    Component lastComponent;
    /**
     * Cleared by TabChangeListener while it moves the tab selection itself, so the nested change
     * events it causes skip the unsaved check.
     */
    boolean tabListening = true;
    
    final JPanel allocationTab;
    final JPanel settingsTab;
    
    /**
     * Constructs GroupManagerPanel
     */
    public GroupManagerPanel() {
    	boolean splash = true;
    	
    	AdminTool.showSplashStatus(splash, "Groups - getTraderInfoHolder");
    	
        final TraderInfoHolder holder = AdminTool.getTraderInfo();
        
        AdminTool.showSplashStatus(splash, "Groups - getTraderGroups");
        
        this.groups = holder.getTraderGroups();

        // sort the groups
        Arrays.sort(groups, new ToStringComparator());

        // The first addElement also makes that group the model's selection, so the combo starts on
        // the first sorted group unless the loop below picks another, and has no selection when
        // there are no groups.
        comboModel = new DefaultComboBoxModel();
        for (int i = 0; i < groups.length; i++) {
            comboModel.addElement(groups[i]);
        }

        groupCombo = new JComboBox(comboModel);

        // Preselects the current trader's group by id, searching a freshly fetched array rather
        // than the sorted one; JComboBox changes its selection only when the object matches an
        // entry already in the model.
        final int tradergroupid = ((OracleTraderRecord) AdminTool.getCurrentTrader()).getTradergroupid();
        
        TraderGroup[] traderGroups = AdminTool.getTraderInfo().getTraderGroups();
        
        for (TraderGroup group : traderGroups) {
            if (group.getTraderGroupId() == tradergroupid) {
                groupCombo.setSelectedItem(group);
                break;
            }
        }
        
        // Null when there are no groups; both editors are built with this value.
        selectedGroup = (TraderGroup)groupCombo.getSelectedItem();
        
        allocationPanel = new TraderGroupEditorPanel(selectedGroup);
        settingsPanel = new TraderSettingsPanel(AdminTool.getInstance(),selectedGroup);
        
        setLayout(new BorderLayout());

        // Top panel with drop down box for selecting groups
        final JPanel selectionPanel = new JPanel(new BorderLayout());
        // Registered after the initial selection, so the setup above runs no switch or load
        // through the listener.
        groupCombo.addItemListener(new GroupSelectionListener(this));
        selectionPanel.add(groupCombo, BorderLayout.CENTER);
        selectionPanel.add(new JLabel("<html><b> Group: </b></html>"), BorderLayout.WEST);

        // buttonPanel - panels for buttons to create, delete and amend groups
        // Add listener to each button to listen for button click
        final GroupButtonPanel buttonPanel1 = new GroupButtonPanel(this);
        // A Swing component can have only one parent, so each tab gets its own button bar; both
        // report to this panel.
        final GroupButtonPanel buttonPanel2 = new GroupButtonPanel(this);
        
        buttonPanels = new ArrayList();
        buttonPanels.add(buttonPanel1);
        buttonPanels.add(buttonPanel2);
        
        allocationTab = new JPanel(new BorderLayout());
        allocationTab.add((JPanel) allocationPanel, BorderLayout.CENTER);
        allocationTab.add(buttonPanel1, BorderLayout.SOUTH);
        
        settingsTab = new JPanel(new BorderLayout());
        settingsTab.add((JPanel) settingsPanel, BorderLayout.CENTER);
        settingsTab.add(buttonPanel2, BorderLayout.SOUTH);
        
       
        tabbedPane = new JTabbedPane();
        tabbedPane.addTab("Group Allocation", allocationTab);
        tabbedPane.addTab("Group Settings",settingsTab);
        
        // Matches tab 0, which JTabbedPane selects when the first tab is added.
        lastComponent = allocationTab;
        tabbedPane.addChangeListener(new TabChangeListener(this));
        
        add(selectionPanel, BorderLayout.NORTH);
        add(tabbedPane, BorderLayout.CENTER);

        // Disables the settings tab and the group buttons when AdminTool reports no groups.
        updateTabs();

    }
    
    private void selectGroup(final TraderGroup group) {
    	if (pendingReload) {
    		listening = false;
    		
    		reloadGroups();
    		
    		groupCombo.setSelectedItem(group);
    		
    		listening = true;
        	pendingReload = false;
    	}
    	
    	if (cancelled) {
    		// the switch away from the previous group was cancelled, so restore
    		// the previous selection without reacting to the resulting event
    		
    		cancelled = false;
    		listening = false;
    		
    		// selectedGroup was set by switchGroup to the group being left, so this puts the combo
    		// back on it.
    		groupCombo.setSelectedItem(selectedGroup);
    		
    		listening = true;
    		
    		return;
    	}
    	
    	// Reached only when the switch was not cancelled; both tabs now show the newly selected
    	// group.
    	allocationPanel.loadGroup(group);
        settingsPanel.loadGroup(group);
        
    }
    
    /**
     * Called with the group being left (the DESELECTED item) or, from isReady, the current group.
     * Clean tabs are reverted; dirty ones trigger one Yes/No/Cancel prompt whose answer is applied
     * to both tabs. Example: settings dirty and the answer is No, so settings revert; allocation
     * is dirty too, but option already holds NO, so it reverts without a second prompt.
     */
    final void switchGroup(final TraderGroup group) {
      // Sentinel for no prompt shown yet; it lies outside the JOptionPane results YES 0, NO 1,
      // CANCEL 2 and CLOSED -1.
      final int OPTION_CANCELLED = -999;
      
      selectedGroup = group;
      
      int option = OPTION_CANCELLED;
      
      try {
        // Kept off for the whole method so nothing it does to the combo re-enters the item
        // handler; the finally block turns it back on for every exit, including the early returns.
        listening = false;
        
        boolean saved = false;
        
        if (settingsPanel.isDirty()) {
        	option = confirmUnsaved(selectedGroup.getTraderGroupDescription());
        	
        	switch (option) {
        	// Cancelling or closing the dialog marks the switch as cancelled, so the following
        	// selectGroup restores the previous group instead of loading the new one.
        	case JOptionPane.CANCEL_OPTION:
        	case JOptionPane.CLOSED_OPTION:
        		cancelled = true;
        		return;
        		
    		case JOptionPane.YES_OPTION:
    			settingsPanel.save();
    			saved = true;
    			break;
    			
    		case JOptionPane.NO_OPTION:
    			settingsPanel.revert();
    			break;
                
                
    		}
        } else {
        	settingsPanel.revert();
        }
 		
    	if (allocationPanel.isDirty()) {
    		// Prompts here only if the settings branch did not already ask.
    		if (option == OPTION_CANCELLED) {
    			option = confirmUnsaved(selectedGroup.getTraderGroupDescription());
    		}
        	
        	switch (option) {
        	case JOptionPane.CANCEL_OPTION:
        	case JOptionPane.CLOSED_OPTION:
        		cancelled = true;
        		return;
        		
    		case JOptionPane.YES_OPTION:
    			allocationPanel.save();
    			saved = true;
    			break;
    			
    		case JOptionPane.NO_OPTION:
    			allocationPanel.revert();
    			break;
                
                
    		}
    	} else {
    		allocationPanel.revert();
    	}
        	
    	if (saved) {
    		listening = false;

    		// When this runs from a DESELECTED event, JComboBox already holds the new item, so
    		// selectedGroup follows the combo rather than the group just saved.
    		selectedGroup = (TraderGroup)groupCombo.getSelectedItem();
    		
            AdminTool.refresh();

            listening = true;            
            // The message names the group that was saved, not the one now selected; both tabs are
            // reverted after it.
            showSaved(group.toString());
            settingsPanel.revert();
            allocationPanel.revert();
         }
      } catch (final ConfigurationException configEx) {
        // Either failure sets cancelled, so the next selectGroup puts the combo back on the group
        // being left.
        cancelled = true;
        showConfigError(configEx);
        return;
      } catch (final Exception ex) {
        cancelled = true;
        showError(ex);
        return;
      } finally {
		listening = true;
      }
      
    }
    
    private static void showConfigError(final ConfigurationException configEx) {
        final StringBuilder sb = new StringBuilder();
        sb.append("The supplied configuration file was not saved ");
        sb.append("due to the following problem:\n");
        sb.append(configEx.getMessage());
        sb.append("\n\nPlease correct this and try again\n");

        DictionaryUtils.showMessage(AdminTool.getInstance(), sb.toString(), "Warning", JOptionPane.ERROR_MESSAGE);
    }

	private static void showError(final Exception ex) {
        AdminTool.showError("Error", "Failed to save changes", ex);
    }
    
	private static void showSaved(final String description) {
	    DictionaryUtils.showMessage(AdminTool.getInstance(), "Changes saved for group " + description, "Success", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Returns whatever DictionaryUtils.showConfirm reports; switchGroup reads it as a JOptionPane
	 * YES, NO, CANCEL or CLOSED code.
	 */
	private static int confirmUnsaved(final String description) {
    	final int option = DictionaryUtils.showConfirm(AdminTool.getInstance(),"Some changes have not been saved for group " + description + ". Save changes?", "Unsaved Changes", JOptionPane.YES_NO_CANCEL_OPTION);

    	return option;
	}
	
    /**
     * Creates new TraderGroup
     */
    public final void createGroup() {

        TraderGroup group = new TraderGroup();
        // input dialog box for the name of the new TraderGroup
        final AdminTool frame = AdminTool.getInstance();
        final String traderGroupDescription = JOptionPane.showInputDialog(frame, "Please enter a name for the new group", "New Group", JOptionPane.QUESTION_MESSAGE);
        DictionaryUtils.bringToFront(frame);
        // Only a name that passes Checks.hasText is used; otherwise the method ends without
        // creating anything.
        if (Checks.hasText(traderGroupDescription)) {
        	
        	// The name is upper-cased before the duplicate check and the save, so 'desk a' is
        	// stored as 'DESK A' and is rejected when a cached group already has exactly that
        	// description.
        	String traderGroupDescriptionGroup = traderGroupDescription.toUpperCase();
        	
            // checks that the group name is unique, otherwise shows an error and stops
            for (final TraderGroup group1 : groups) {
                if (Checks.equalsNullSafe((Object) group1.getTraderGroupDescription(), (Object) traderGroupDescriptionGroup)) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("The group already exists.\n");
                    sb.append("Please use another ID or amend the existing Group.");

                    JOptionPane.showMessageDialog(this, sb.toString(), "Error", JOptionPane.ERROR_MESSAGE);

                    return;
                }
            }
            // -1 is the id sent for the new group; no id is read back here, so the group is found
            // again by description after the reload.
            group.setTraderGroupId(-1);
            group.setTraderGroupDescription(traderGroupDescriptionGroup);

            try {
                AdminTool.getStaticDataServer().saveTraderGroup(group);

                groupCombo.setSelectedItem(-1);
                
                // reloads all information in Admin tool
                listening = false;

                AdminTool.refresh();

                // reloads drop down box of trader groups
                reloadGroups();

                // Clearing the selection before listening comes back means the loop below fires
                // only a SELECTED event, so the new group is loaded without an unsaved-changes
                // prompt for the previous one.
                groupCombo.setSelectedIndex(-1);
                
                listening = true;
                
                // Selects the newly created group in the combo box
                for (int i = 0; i < groupCombo.getItemCount(); i++) {
                	TraderGroup groupItem = (TraderGroup) groupCombo.getItemAt(i);
                	if(groupItem.getTraderGroupDescription().equals(group.getTraderGroupDescription()))
                		groupCombo.setSelectedItem(groupItem);
                }
                
                // Pop up to confirm that group has been created
                final InfoDialog newGroupDialog = new InfoDialog(this, "New Group", "New group " + group.getTraderGroupDescription() + " created.");
                newGroupDialog.show();

            } catch (final Exception e) {
                AdminTool.showError("Error", "An error occured creating the new trader group", e);
            }

        }
    }

    /**
     * Rebuilds the combo from AdminTool with listening off, then has selectGroup load the given
     * group into both tabs directly and asks the combo to show it while events are still ignored,
     * so no switch prompt or second load runs.
     */
    public final void addGroup(final int groupId, final String description) {
	  final TraderGroup group = new TraderGroup();
	

	  group.setTraderGroupId(groupId);
	  
	  group.setTraderGroupDescription(description);
	  
      listening = false;
      
      AdminTool.refresh();

      reloadGroups();

      selectGroup(group);
      
      groupCombo.setSelectedItem(group);
      
      listening = true;
      
    }
    
    /**
     * Adds a tab to the tabbed pane
     * 
     * @param tab the tab title
     * @param allocationPanel the component shown in the tab
     */
    public final void addTab(final String tab, final Component allocationPanel) {
        tabbedPane.addTab(tab, allocationPanel);

    }

    /**
     * Selects given tab
     * 
     * @param tab the tab component to select
     */
    public final void selectTab(final Component tab) {
        tabbedPane.setSelectedComponent(tab);
    }

    /**
     * Enables the group buttons and the settings tab only when AdminTool has at least one trader
     * group; with none, tab 0 is forced so the disabled settings tab cannot stay selected.
     */
    private void updateTabs() {
	    final List tgroups = AdminTool.getTraderGroups();
	    final boolean enabled = tgroups.size() > 0;
    	
	    for (final Iterator iter = buttonPanels.iterator(); iter.hasNext();) {
	    	final GroupButtonPanel panel = (GroupButtonPanel)iter.next();
	    	panel.setButtonsEnabled(enabled);
        }
	    
	    tabbedPane.setEnabledAt(1, enabled);
	    
	    if(!enabled) {
	    	tabbedPane.setSelectedIndex(0);
	    }
    	
    }

    
    /**
     * Reloads group ComboBox items from the current trader groups.
     */
    final void reloadGroups() {
        groups = AdminTool.getTraderInfo().getTraderGroups();

        // sort the groups
        Arrays.sort(groups, new ToStringComparator());

        // Callers clear listening first: emptying and refilling the model moves the combo's
        // selection, which fires item events that would otherwise run switchGroup and selectGroup.
        comboModel.removeAllElements();

        for (int i = 0; i < groups.length; i++) {
            comboModel.addElement(groups[i]);
        }

        updateTabs();

    }
    

	@Override
	public final boolean isConnected() {
		// True when either tab is dirty; TabChangeListener calls this after disconnect to decide
		// whether to run isReady.
		if (allocationPanel.isDirty() || settingsPanel.isDirty()) {
			return true;
		}
		
		return false;
	}

	@Override
	public final boolean isReady() {
		// Runs the same save, discard or cancel prompt as a combo change, but for the current
		// group; selectGroup then restores the selection and clears the flag if it was cancelled,
		// or reloads both tabs.
		switchGroup((TraderGroup)groupCombo.getSelectedItem());
		
		// Copied here because selectGroup resets the field; the return value is true when the user
		// cancelled or saving failed.
		final boolean cancelled = this.cancelled;
		
		selectGroup((TraderGroup)groupCombo.getSelectedItem());
		
		return cancelled;
	}

	@Override
	public final void disconnect() {
		// TabChangeListener calls this before isConnected when leaving either group tab.
		allocationPanel.reset();
		settingsPanel.reset();
		
	}

	public final void showGroup(final TraderGroup group) {
		// With listening on, this selection goes through switchGroup and selectGroup like a user
		// choice before the settings tab is shown.
		groupCombo.setSelectedItem(group);
		selectTab(settingsTab);
	}

	/**
	 * Handles a selection change of the group combo box: the deselected group is checked
	 * for unsaved changes, the selected group is loaded.
	 */
	static void handleGroupItemEvent(final GroupManagerPanel owner, final ItemEvent event) {
		// Ignores events fired while the panel changes the combo itself. JComboBox fires
		// DESELECTED for the old item before SELECTED for the new one, so the old group's unsaved
		// check runs before the new group is loaded or the old one is restored.
		if (owner.listening) {
            if (event.getStateChange() == ItemEvent.DESELECTED) {
	    		owner.switchGroup((TraderGroup)event.getItem());
        	} else {
        		owner.selectGroup((TraderGroup)event.getItem());
        	}
	    }
	}

	/**
	 * Saves the changes of both group panels for the selected group
	 */
	static void saveGroup(final GroupManagerPanel owner) {
		// Records whether either tab had changes, so a click with nothing dirty shows 'Nothing to
		// save!' instead of reloading.
		boolean edited = false;
		
		try {

			if (owner.allocationPanel.isDirty()) {
				edited = true;
				
				// A failed allocation validation returns before anything is saved, including
				// settings; the finally block still restores listening.
				if (!owner.allocationPanel.validateChanges()) {
					return;
				}
				owner.allocationPanel.save();					
			}
			
			if (owner.settingsPanel.isDirty()) {
				edited = true;
				
				// Settings are saved without a validateChanges call.
				owner.settingsPanel.save();
			}
		
			if (edited) {
				owner.listening = false;
				
				// Only the selected group's id is passed to AdminTool.reload; the combo is then
				// rebuilt with listening off and pointed back at that group, so no switch prompt
				// or reload runs.
				owner.selectedGroup = (TraderGroup)owner.groupCombo.getSelectedItem();
									
				AdminTool.reload(false, true, new int[] { owner.selectedGroup.getTraderGroupId() });

				owner.reloadGroups();
				
				owner.groupCombo.setSelectedItem(owner.selectedGroup);
				
				showSaved(owner.selectedGroup.toString());

			} else {
			    DictionaryUtils.showMessage(AdminTool.getInstance(), "Nothing to save!", "Error", JOptionPane.ERROR_MESSAGE);
			}
		} catch (final ConfigurationException ex) {
		  showConfigError(ex);
		} catch (final Exception ex) {
		  showError(ex);
		} finally {
			owner.listening = true;
		}
	}

	/**
	 * Asks for a new name for the selected group and saves it
	 */
	static void renameGroup(final GroupManagerPanel owner) {
		// The description is changed on the combo's own TraderGroup object before the save, and
		// the repaint at the end redraws that entry; a null or empty answer changes nothing.
		final TraderGroup selectedGroup = (TraderGroup) owner.groupCombo.getSelectedItem();
		
		final String oldDescription = selectedGroup.getTraderGroupDescription();
		
        final Object obj = DictionaryUtils.showInput(AdminTool.getInstance(), "Please enter a new name for the group", "Rename Group", JOptionPane.QUESTION_MESSAGE, null, null, oldDescription);
        String description = obj == null ? null : obj.toString();
		if (description != null && description.length() > 0) {
			
			selectedGroup.setTraderGroupDescription(description);

			try {
                AdminTool.getStaticDataServer().saveTraderGroup(selectedGroup);
				final InfoDialog editDialog = new InfoDialog(owner, "Edit Group", oldDescription + " changed to " + selectedGroup.getTraderGroupDescription());
                editDialog.show();
			} catch (Exception e1) {
				AdminTool.showError("Error", "An error occured renaming the group", e1);
			}						
		}
		owner.groupCombo.repaint();
	}

	/**
	 * Removes the selected group after confirmation and selects a neighbouring group
	 */
	static void deleteGroup(final GroupManagerPanel owner) {
		final TraderGroup selectedGroup = (TraderGroup) owner.groupCombo.getSelectedItem();
		
		final OptionDialog removeDialogue = new OptionDialog(AdminTool.getInstance(),"Remove Group", "Are you sure you want to remove group " + selectedGroup.getTraderGroupDescription() + "?");
		final int choice = removeDialogue.promptChoice();
		
		// 0 is the confirming choice of OptionDialog.
		if (choice == 0) {
            try {
            	// Taken before removal so a neighbouring entry can be chosen afterwards.
            	final int index = owner.groupCombo.getSelectedIndex();
            	
                // The group is removed by its description, not its id.
                AdminTool.getStaticDataServer().removeTraderGroup(selectedGroup.getTraderGroupDescription());

		    	final InfoDialog removedDialogue = new InfoDialog(owner, "Remove Group", "Removed trader group " + selectedGroup.getTraderGroupDescription() + " and associated traders have been updated. ");
		    	removedDialogue.show();

		    	owner.allocationPanel.revert();
		    	owner.settingsPanel.revert();
		    	
		    	owner.listening = false;
		    	
                AdminTool.refresh();

		    	owner.reloadGroups();

		    	// With the selection cleared, the neighbour selection below fires only SELECTED,
		    	// so selectGroup loads it without a switch prompt.
		    	owner.groupCombo.setSelectedIndex(-1);
		    	
		    	owner.listening = true;
		    	
                // Picks the entry before the removed one, or index 0 if the first was removed.
                // Example: removing index 3 of 5 selects index 2 of the remaining 4; removing
                // index 0 selects the new first group. Otherwise the last index is used, which is
                // -1 and leaves nothing selected when no groups remain.
                int ix = (index == 0) ? index : index - 1;
                
                if (owner.groupCombo.getItemCount() > ix) {
    	    		owner.groupCombo.setSelectedIndex(ix);
                } else {
    	    		owner.groupCombo.setSelectedIndex(owner.groupCombo.getItemCount() - 1);
                }
                
            } catch (final AdminGatewayException ex) {
                AdminTool.showError("Error", "Failed to remove group " + selectedGroup.getTraderGroupDescription() + ". Associated traders have not been updated.", ex);
            } catch (final RemoteException ex) {
                AdminTool.showError("Error", "Failed to remove group " + selectedGroup.getTraderGroupDescription() + ". Associated traders have not been updated.", ex);
            }
		}
	}

	/**
	 * Opens the roll back dialog for the selected group
	 */
	static void rollBackGroup(final GroupManagerPanel owner) {
		final TraderGroup selectedGroup = (TraderGroup) owner.groupCombo.getSelectedItem();

		// Constructing the dialog is the whole action; no reference to it is kept.
		new RollBackGroupDialog(owner, selectedGroup.getTraderGroupId());
	}
	
}
