package app.admin;

/**
 * Represents the cell in the table.
 * 
 */
public class PriceServiceGroupColumn extends ButtonCellRenderer3 {

    /**
     * Constructor.
     * 
     */
    public PriceServiceGroupColumn() {
        super(new ConnectionObjectCellRenderer("Price Service Group"));
    }

}
