/*
 * Edits a trader group cell through a combo box. The combo is enabled only for users permitted
 * EDIT_USER_DETAILS. getTraderGroups2 builds the items: the dummy group plus AdminTool's trader
 * groups, ordered and de-duplicated by AccountComparator. The constructor fills the combo once,
 * and TraderGroupPopupListener refills it on each popup open.
 */
package app.admin;

import com.obvevex.ostp.clientserver.admin.AdminFunction;
import com.obvevex.ostp.clientserver.user.TraderGroup;

import java.awt.Component;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Provides an editor for trader groups.
 * 
 * <p>
 * Editing is only enabled if the user may edit user details.
 * </p>
 * 
 */
public final class TraderGroupCellEditor extends ComponentCellEditor {

    /**
     * Instance initializers run after super(...) returns, so getInnerComponent yields the combo
     * passed to the superclass.
     */
    final JComboBox combo = (JComboBox) getInnerComponent();

    public TraderGroupCellEditor() {
        super(new JComboBox());
        combo.setEnabled(AdminFunction.isPermitted(AdminTool.getAdminPrivileges(), AdminFunction.EDIT_USER_DETAILS));
        // The inherited actionListener is detached, so choosing an item does not trigger it.
        combo.removeActionListener(actionListener);
        combo.setPopupVisible(false);
        for (TraderGroup tg : getTraderGroups2()) {
            combo.addItem(tg);
        }
        combo.addPopupMenuListener(new TraderGroupPopupListener(this));
    }

    @Override
    public final Object getCellEditorValue() {
        return combo.getSelectedItem();
    }

    /**
     * Static so the popup listener can rebuild the list without an editor instance. The dummy is
     * added first, so a group that compares equal to it is dropped.
     */
    public static TraderGroup[] getTraderGroups2() {
        Set traders = new TreeSet(new AccountComparator());
        traders.add(TraderGroup.getDummy());
        TraderGroup[] traderArray = AdminTool.getTraderInfo().getTraderGroups();
        for (TraderGroup trader : traderArray) {
            traders.add(trader);
        }
        return (TraderGroup[]) traders.toArray(new TraderGroup[traders.size()]);
    }

    // Implement the one method defined by TableCellEditor.
    @Override
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        combo.setSelectedItem(value);
        return editorComponent;
    }
}
