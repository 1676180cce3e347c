package app.admin;

/**
 * Represents the cell in the table.
 * 
 */
public class FailOverGroupColumn extends ButtonCellRenderer3 {

    /**
     * Constructor.
     * 
     */
    public FailOverGroupColumn() {
        super(new ConnectionObjectCellRenderer("Failover Group"));
    }

}
