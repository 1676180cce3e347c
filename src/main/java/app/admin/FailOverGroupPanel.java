package app.admin;

import com.obvevex.ostp.clientserver.failover.FailOverConfig;

import javax.swing.JTable;

/**
 * A cell editor which displays a button for editing a failover config.
 * 
 */
public class FailOverGroupPanel extends ButtonCellEditor2 {

    /**
     * Constructor.
     */
    public FailOverGroupPanel() {
        // Editing uses a combo box of the "Failover Group" connection objects.
        super(new ConnectionObjectCellEditor("Failover Group"));
    }

    @Override
    protected final void activate(JTable table, int row, int column) {
        // get the config
        FailOverConfig config = (FailOverConfig) table.getValueAt(row, column);
        // The button opens the failover config held in the clicked cell.
        AdminTool.addFailOverConfig(config);
    }

}
