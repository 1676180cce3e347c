/*
 * Maps each TreeItem row of the settings tree-table onto four columns: Key, Description, Value and
 * All Groups. Column 0 returns the item itself, and the other columns ask the item for its own
 * column value. Description is editable on every row, but Value is editable only on KeySettingNode
 * rows. A Value edit is written into the node, and the node's user object is added to the panel's
 * changedKeys collection, which the settings actions also read and add to.
 */
package app.admin;

import ca.odell.glazedlists.gui.WritableTableFormat;

import com.obvevex.ostp.swing.tree.TreeItem;

final class SettingsTableFormat implements WritableTableFormat {

    // ------------------------------------------------------------------------
    // --- Fields
    // ------------------------------------------------------------------------
    
    private TraderSettingsPanel settingsPanel = null;
    
    // ------------------------------------------------------------------------
    // --- Constructor
    // ------------------------------------------------------------------------
    
    SettingsTableFormat(TraderSettingsPanel p_SettingsPanel) {
        super();
        settingsPanel = p_SettingsPanel;
    }
    
    // ------------------------------------------------------------------------
    // --- Implementation
    // ------------------------------------------------------------------------

    @Override
    public final int getColumnCount() {
        // This count must match the names 0 to 3 in getColumnName.
        return 4;
    }
    
    @Override
    public final String getColumnName(int p_Column) {
        String v_Result = null;
        switch (p_Column) {
            case 0:
                v_Result = "Key";
                break;
            case 1:
                v_Result = "Description";
                break;
            case 2:
                v_Result = "Value";
                break;
            case 3:
                v_Result = "All Groups";
                break;
            default:
                // An out-of-range column gets an empty name rather than null.
                v_Result = "";
                break;
        }
        
        return v_Result;
    }
    
    @Override
    public final Object setColumnValue(Object p_OldValue, Object p_Value, int p_Column) {
        TreeItem v_Item = (TreeItem) p_OldValue;
        // Only column 2 changes anything. For any other column, including the editable Description
        // column, the same item is returned untouched.
        if (p_Column == 2) {
            if (v_Item instanceof KeySettingNode) {
                KeySettingNode v_KeyNode = (KeySettingNode) v_Item;
                v_KeyNode.setColumnValue(p_Value, p_Column);
                // Recording the node's user object marks this key as edited for the panel.
                settingsPanel.changedKeys.add(v_KeyNode.getUserObject());
            }
        }
        return v_Item;
    }
    
    @Override
    public final boolean isEditable(Object p_BaseObject, int p_Column) {
        TreeItem v_Item = (TreeItem) p_BaseObject;
        boolean v_Editable = false;
        
        // Description is editable on every row, including non-key nodes.
        if (p_Column == 1) {
            v_Editable = true;
        }
        else if ((p_Column == 2) && (v_Item instanceof KeySettingNode)) {
            v_Editable = true;
        }
        return v_Editable;
    }
    
    @Override
    public final Object getColumnValue(Object p_BaseObject, int p_Column) {
        TreeItem v_Item = (TreeItem) p_BaseObject;
        if (p_Column == 0) {
            // Column 0 returns the whole item rather than a column value from it.
            return v_Item;
        }
        else {
            return v_Item.getColumnValue(p_Column);
        }
    }
}
