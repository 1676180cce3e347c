/*
 * Shows grouped settings as a tree-table and adds to the TreeData base in three ways. It gives
 * column 1 a fixed double-click hint as its tooltip. It registers its own renderer and editor for
 * fail-over and price-service config values. It commits values from connection-object editors
 * itself. Every other case is handled by TreeData.
 */
package app.admin;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.gui.TableFormat;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.swing.tree.TreeData;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.event.ChangeEvent;

final class ConfigTreeTable extends TreeData {

    
    // ------------------------------------------------------------------------
    // --- Statics
    // ------------------------------------------------------------------------

    
    private static final long serialVersionUID = 1L;

    
    // ------------------------------------------------------------------------
    // --- Constructors
    // ------------------------------------------------------------------------
    
    ConfigTreeTable(TraderSettingsPanel p_SettingsPanel, EventList p_Groups, TableFormat p_TableFormat) {
        // The settings panel argument is accepted but not stored; only the groups list and the
        // table format reach TreeData.
        super(p_Groups, p_TableFormat);
    }
    
    // ------------------------------------------------------------------------
    // --- Implementation
    // ------------------------------------------------------------------------

    @Override
    public final String getToolTipText(MouseEvent p_Event) {
        String v_Tip = null;
        Point v_P = p_Event.getPoint();
        // The view column under the pointer is converted to a model index, so the hint stays on
        // the Description column even after the user reorders columns.
        int v_RealColumn = convertColumnIndexToModel(columnAtPoint(v_P));
        
        if (v_RealColumn == 1) {
            v_Tip = "Double click to view description in a new window";
        }
        else {
            v_Tip = super.getToolTipText(p_Event);
        }
        
        return v_Tip;
    }
    
    @Override
    protected final void createDefaultRenderers() {
        // The base renderers are created first, then these two config types are registered with
        // their own column classes.
        super.createDefaultRenderers();
        registerRenderer(FailOverConfig.class, FailOverGroupColumn.class);
        registerRenderer(PriceServiceConfig.class, PriceServiceGroupColumn.class);
    }

    @Override
    protected final void createDefaultEditors() {
        super.createDefaultEditors();
        registerEditor(FailOverConfig.class, FailOverGroupPanel.class);
        registerEditor(PriceServiceConfig.class, PriceServiceGroupPanel.class);
    }
    
    @Override
    public final void editingStopped(ChangeEvent p_Event) {
        // The local names are crossed: v_Row holds the editing column and v_Column holds the
        // editing row, so setValueAt below still receives row then column.
        int v_Row = getEditingColumn();
        int v_Column = getEditingRow();
        if (p_Event.getSource() instanceof ConnectionObjectConfig) {
            ConnectionObjectCellEditor v_Editor = (ConnectionObjectCellEditor) p_Event.getSource();
            ConnectionObjectConfig v_Config = (ConnectionObjectConfig) v_Editor.getCellEditorValue();
            // A null editor value leaves the editor open and the cell unchanged. Otherwise the
            // cell is written first and the editor removed after.
            if (v_Config != null) {
                setValueAt(v_Config, v_Column, v_Row);
                removeEditor();
            }
        }
        else {
            super.editingStopped(p_Event);
        }
    }
}
