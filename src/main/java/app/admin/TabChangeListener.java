/*
 * Guards tab changes in GroupManagerPanel: the tab being left is checked for unsaved edits through
 * the Connectable calls, and the selection is moved back to it while the prompt runs. Depending on
 * the answer, the user ends on the chosen tab or stays on the old one.
 */
package app.admin;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabChangeListener implements ChangeListener {
	private GroupManagerPanel owner;
	private boolean switching;
	
	TabChangeListener(GroupManagerPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void stateChanged(final ChangeEvent change) {
        // Selecting a tab inside this method fires stateChanged again at once; the inner call sees
        // switching set and leaves the flags for the outer call to reset.
        final boolean nested = switching;
        try {
          if (owner.tabListening && owner.lastComponent != null) {
        	  Connectable check = null;
              
        	  if (owner.lastComponent instanceof Connectable) {
        		  check = (Connectable)owner.lastComponent;
        	  } else if ((owner.lastComponent == owner.allocationTab) || (owner.lastComponent == owner.settingsTab)) {
        		  check = owner;
        	  }

        	  if (check != null) {
        		  check.disconnect();
        		  
        		  if (check.isConnected()) {
            	      owner.tabListening = false;
            	      switching = true;
            	
            	      final Component backTo = owner.tabbedPane.getSelectedComponent();
            	
            	      owner.tabbedPane.setSelectedComponent(owner.lastComponent);
            	
            		  // isReady returns true when the user cancelled, so false lets the switch go
            		  // ahead to the tab originally chosen.
            		  if (!check.isReady()) {
            			  owner.tabbedPane.setSelectedComponent(backTo);
            		  }
            	    }
        	  }
          }
          
          owner.lastComponent = owner.tabbedPane.getSelectedComponent();
        } finally {
          if (!nested) {
            switching = false;
            owner.tabListening = true;
          }
        }
	}

}
