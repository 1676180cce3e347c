/*
 * Removes the selected table rows from the panel's item list and their exchanges from the shared
 * set, and marks the panel modified.
 */
package app.admin;

import ca.odell.glazedlists.swing.EventTableModel;

import com.obvevex.ostp.clientserver.price.PriceServiceConfigItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

final class RemoveListener implements ActionListener {
	
	private PriceServiceItemsPanel panel;

	RemoveListener(PriceServiceItemsPanel panel2) {
		this.panel = panel2;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.modified.setEnabled(true);
		Set<PriceServiceConfigItem> toRemove = new HashSet<>();
		// Rows are gathered into a set first, so removing items cannot shift the indexes still
		// being read, and duplicates collapse.
		for (int r : panel.table.getSelectedRows()) {
			toRemove.add(((EventTableModel<PriceServiceConfigItem>) panel.table.getModel()).getElementAt(r));
		}
		for (PriceServiceConfigItem i : toRemove) {
			panel.items.remove(i);
			if (i.getExchange() != null && !(i.getExchange().equals("-"))) {
				panel.exchanges.remove(i.getExchange());
			}
		}
	}

}
