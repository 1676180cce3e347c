/*
 * Renders a connection cell as a combo listing the group's "-" placeholder and AdminTool's
 * connection objects, with the cell value selected and shown in red when it is not one of them.
 */
package app.admin;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.failover.ConnectionObjectFactory;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Provides a renderer for the connection objects of a group.
 * 
 */
public final class ConnectionObjectCellRenderer extends JPanel implements TableCellRenderer {
    private static final long serialVersionUID = -8533120336816396783L;

    private final String group;

    public ConnectionObjectCellRenderer(String group) {
        this.group = group;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A new combo is built on every render call, so it reflects the connection objects at that
        // moment.
        JComboBox box = new JComboBox();
        box.setEditable(false);
        box.addItem(ConnectionObjectFactory.create(group, "-"));
        for (ConnectionObjectConfig cObjCfg : AdminTool.getConnectionObjects(group)) {
            box.addItem(cObjCfg);
        }
        if (value != null) {
            box.setSelectedItem(value);
            // A non-editable JComboBox ignores setSelectedItem for an object not in its list,
            // leaving the placeholder selected. For example, a value no longer configured fails
            // this equals test, is appended, selected, and drawn in red.
            if (!box.getSelectedItem().equals(value)) { // ONLY ADD IF THE
                // VALUE DOESN'T EXIST
                box.addItem(value);
                box.setSelectedItem(value);
                box.setForeground(Color.RED); // ADDED RED
            }
        }
        return box;
    }
}
