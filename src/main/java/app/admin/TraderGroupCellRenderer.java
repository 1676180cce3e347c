/*
 * Renders a trader group cell as a new combo listing the dummy group and AdminTool's trader
 * groups, with the cell value selected.
 */
package app.admin;

import com.obvevex.ostp.clientserver.user.TraderGroup;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Provides a renderer for trader groups.
 * 
 */
public final class TraderGroupCellRenderer implements TableCellRenderer {

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JComboBox box = new JComboBox();
        box.addItem(TraderGroup.getDummy());
        for (TraderGroup traderGroup : AdminTool.getTraderInfo().getTraderGroups()) {
            box.addItem(traderGroup);
        }
        if (value != null) {
            box.setSelectedItem(value);
            // A non-editable combo ignores selecting an object not in its list, leaving the dummy
            // selected. An unknown value is then appended, selected, and drawn in red.
            if (!box.getSelectedItem().equals(value)) { // ONLY ADD IF THE
                // VALUE DOESN'T EXIST
                box.addItem(value);
                box.setSelectedItem(value);
                box.setForeground(Color.RED); // ADDED RED
            }
        }
        box.hidePopup();
        return box;
    }
}
