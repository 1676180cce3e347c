package app.admin;

import com.obvevex.ostp.clientserver.price.PriceServiceConfigItem;
import com.syvaren.dictionary.util.MarketLicsym;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a new item to the price service: no exchange and no failover group yet, taking every market
 * type of its exchange (the items table has no column for the market types).
 */
final class AddItemAction implements ActionListener {

    private PriceServiceItemsPanel panel;

    AddItemAction(PriceServiceItemsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Joins every MarketLicsym name with commas, e.g. constants A and B give "A,B".
        StringBuilder licsyms = new StringBuilder();
        for (MarketLicsym licsym : MarketLicsym.values()) {
            if (licsyms.length() > 0) {
                licsyms.append(',');
            }
            licsyms.append(licsym.name());
        }
        // The item goes straight into the panel's list; nothing is sent until the change is saved.
        panel.items.add(new PriceServiceConfigItem("||" + licsyms));
        // Enabled only after the item is in the list.
        panel.modified.setEnabled(true);
    }
}
