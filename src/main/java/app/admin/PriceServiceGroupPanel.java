package app.admin;

import com.obvevex.ostp.clientserver.price.PriceServiceConfig;

import javax.swing.JTable;

/**
 * A cell editor which displays a button for editing a price service config.
 * 
 */
public class PriceServiceGroupPanel extends ButtonCellEditor2 {

    /**
     * Constructor.
     * 
     */
    public PriceServiceGroupPanel() {
        // Editing uses a combo box of the "Price Service Group" connection objects.
        super(new ConnectionObjectCellEditor("Price Service Group"));
    }

    @Override
    protected final void activate(JTable table, int row, int column) {
        // get the config
        PriceServiceConfig psc = (PriceServiceConfig) table.getValueAt(row, column);
        // The button opens the price service config held in the clicked cell.
        AdminTool.addPriceServiceConfig(psc);
    }

}
