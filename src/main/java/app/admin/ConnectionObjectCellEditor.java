/*
 * Edits a table cell holding a group's connection object through a combo box. getConnections
 * builds the items: a "-" placeholder for the group plus AdminTool's connection objects, kept in a
 * TreeSet ordered by AccountComparator. The constructor fills the combo once, and
 * ConnectionComboPopupListener refills it from getConnections on each popup open.
 */
package app.admin;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.failover.ConnectionObjectFactory;

import java.awt.Component;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Provides an editor for the connection objects of a group.
 * 
 */
public final class ConnectionObjectCellEditor extends ComponentCellEditor {

    final JComboBox combo;

    private final String group;

    public ConnectionObjectCellEditor(String group) {
        super(new JComboBox());
        this.group = group;
        combo = (JComboBox) getInnerComponent();
        // The inherited actionListener is detached from the combo, so choosing an item does not
        // trigger it.
        combo.removeActionListener(actionListener);
        combo.setPopupVisible(false);

        for (ConnectionObjectConfig cObjCfg : getConnections()) {
            combo.addItem(cObjCfg);
        }
        combo.addPopupMenuListener(new ConnectionComboPopupListener(this));
    }

    @Override
    public final Object getCellEditorValue() {
        return combo.getSelectedItem();
    }

    public final ConnectionObjectConfig[] getConnections() {
        // A TreeSet keeps one element per comparator-equal key. The placeholder is added first, so
        // any configured object that compares equal to it is dropped.
        Set cObjs = new TreeSet(new AccountComparator());
        cObjs.add(ConnectionObjectFactory.create(group, "-"));
        ConnectionObjectConfig[] coa = AdminTool.getConnectionObjects(group);
        for (ConnectionObjectConfig cObjCfg : coa) {
            cObjs.add(cObjCfg);
        }
        return (ConnectionObjectConfig[]) cObjs.toArray(new ConnectionObjectConfig[cObjs.size()]);
    }

    // Implement the one method defined by TableCellEditor.
    @Override
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The cell's current value is preselected before the superclass's editorComponent is
        // returned.
        combo.setSelectedItem(value);
        return editorComponent;
    }

}
