package com.obvevex.ostp.swing.tree;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Paints a tree cell: the row's text indented one step per level below the top, after a box with
 * a minus (expanded) or plus (collapsed) for rows that can be collapsed.
 */
public final class TreeItemUI extends BasicLabelUI {

    /**
     * Width of one level of indentation, which also holds the handle.
     */
    static final int INDENT = 16;

    private static final int HANDLE = 8;

    /**
     * @return the x offset at which the row's text starts, right after its handle
     */
    static int indentOf(TreeItem item) {
        // A top-level row still gets one step, to leave room for its handle. A child of a
        // top-level row starts at 32.
        int indent = INDENT;
        for (TreeItem parent = item.getParent(); parent != null; parent = parent.getParent()) {
            indent += INDENT;
        }
        return indent;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        final TreeItemCellRenderer renderer = (TreeItemCellRenderer) c;
        final TreeItem item = renderer.item;
        // A cell with no row is painted as a plain label.
        if (item == null) {
            super.paint(g, c);
            return;
        }
        final int indent = indentOf(item);
        if (item.isExpandable()) {
            // Centres the handle in the step just before the text. For a top-level row this gives
            // x = 0 + (16 - 8) / 2 = 4.
            final int x = indent - INDENT + (INDENT - HANDLE) / 2;
            final int y = (c.getHeight() - HANDLE) / 2;
            g.setColor(c.getForeground());
            g.drawRect(x, y, HANDLE, HANDLE);
            g.drawLine(x + 2, y + HANDLE / 2, x + HANDLE - 2, y + HANDLE / 2);
            // The vertical bar turns the minus into a plus for a collapsed row.
            if (!((TreeData) renderer.getTable()).isExpanded(item)) {
                g.drawLine(x + HANDLE / 2, y + 2, x + HANDLE / 2, y + HANDLE - 2);
            }
        }
        // The translate is undone after painting, so later painting with this Graphics is not
        // shifted.
        g.translate(indent, 0);
        super.paint(g, c);
        g.translate(-indent, 0);
    }
}
