package app.admin;

import com.obvevex.ostp.clientserver.admin.AdminFunction;
import com.obvevex.ostp.clientserver.user.TraderGroup;

import javax.swing.JButton;
import javax.swing.JTable;

/**
 * Panel representing cell in Trader list.
 * 
 * <p>
 * The button is disabled if not admin.
 * </p>
 * 
 */
public class TraderGroupPanel extends ButtonCellEditor2 {

    /**
     * Constructor.
     */
    public TraderGroupPanel() {
        super(new TraderGroupCellEditor());
        // Without the group privilege, the button is disabled and carries a tooltip.
        restrictToAdmin(button);
    }

    /**
     * Click on button.
     *
     * @see app.admin.ButtonCellEditor2#activate(javax.swing.JTable, int, int)
     */
    @Override
    protected final void activate(JTable table, int row, int column) {
        // get the config
        TraderGroup group = (TraderGroup) table.getValueAt(row, column);
        AdminTool.addTraderGroup(group);
    }

    /**
     * Ensure that we can view the details only if we have trader group admin
     * privileges.
     *
     * @param button
     *            to enable based on privileges
     */
    public static void restrictToAdmin(JButton button) {
        // Only disables the button, never enables it, so a button disabled elsewhere stays
        // disabled.
        if (!AdminFunction.isPermitted(AdminTool.getAdminPrivileges(), AdminFunction.GROUP)) {
            button.setEnabled(false);
            button.setToolTipText("Admin Privilege - Trader Groups required");
        }
    }

}
