package app.admin;

/**
 * Represents the cell in the table.
 * 
 */
public class TraderGroupColumn extends ButtonCellRenderer3 {

    /**
     * Constructor.
     */
    public TraderGroupColumn() {
        super(new TraderGroupCellRenderer());
        // The column's button follows the same admin privilege rule as the editor.
        TraderGroupPanel.restrictToAdmin(getButton());
    }
}
