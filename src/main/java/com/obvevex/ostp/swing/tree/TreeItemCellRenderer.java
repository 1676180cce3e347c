/*
 * Renders TreeItem cells in a zebra-striped table. CustomType column values are handed to
 * paintCell, and any other value is shown as text. The item last rendered is kept in a field so
 * the TreeItemUI delegate installed by updateUI can read it.
 */
package com.obvevex.ostp.swing.tree;

import app.admin.CustomType;
import app.admin.ZebraCellRenderer;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class TreeItemCellRenderer extends ZebraCellRenderer {

    private static final long serialVersionUID = -2248228849667395118L;

    private TreeData model;

    /**
     * The row last rendered, painted by TreeItemUI.
     */
    TreeItem item;

    public TreeItemCellRenderer(final TreeData model) {
        super(Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE);
        DictionaryUtils.requireNonNull(model);
        this.model = model;
    }

    @Override
    public final void updateUI() {
        setUI(new TreeItemUI());
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table,
            final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // The view column is converted to the model column so reordered columns still read the
        // right value; if view column 0 was dragged from model column 2, j is 2.
        final int j = table.getColumnModel().getColumn(column).getModelIndex();

        // The cast assumes every cell value is a TreeItem; any other value throws
        // ClassCastException.
        final TreeItem item = (TreeItem) value;
        this.item = item;
        final Object data = item.getColumnValue(j);
        if (data instanceof CustomType) {
            paintCell((CustomType) data, table, isSelected);
        } else {
            // A null column value shows as empty text; only CustomType values get custom painting.
            setText(data == null ? "" : data.toString());
        }

        // This is set after the base renderer call, so leading alignment wins over whatever the
        // base set.
        super.setHorizontalAlignment(SwingConstants.LEADING);
        return this;
    }

    final JTable getTable() {
        return model;
    }
}
