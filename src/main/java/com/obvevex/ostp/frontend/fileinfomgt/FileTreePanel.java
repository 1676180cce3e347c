/*
 * Builds a Swing tree of path components from a list of FileInfo paths and shows it in a scrolling
 * panel. fromFileInfos creates the panel, turns each FileInfo path into a File and merges its name
 * elements under the one root node. Any node whose user object matches a component is reused, so
 * common prefixes appear only once. Every row is then expanded. The JTree is built directly on the
 * root node, so nodes added below it are what the tree displays.
 */
package com.obvevex.ostp.frontend.fileinfomgt;

import app.admin.Checks;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.tree.DefaultMutableTreeNode;

public final class FileTreePanel extends JPanel {
    private static final long serialVersionUID = -3092232656561603830L;

    /**
     * Every added path hangs below this node. Iterating a java.nio Path skips the file system
     * root, so /a/b is added as a then b directly under it.
     */
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("/");

    private final JTree tree;

    public FileTreePanel() {
        setLayout(new BorderLayout());
        tree = new JTree(root);
        add(BorderLayout.CENTER, new JScrollPane(tree,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED));
        setMinimumSize(new Dimension(400, 400));
        setPreferredSize(new Dimension(400, 400));
    }

    /**
     * Returns the node for the file, creating missing nodes for its path
     * components below the given parent.
     */
    private DefaultMutableTreeNode addPath(DefaultMutableTreeNode parent, File file) {
        DefaultMutableTreeNode curParent = parent;
        Path path = file.toPath();

        // Each name element is matched against the current node's children by string. For example,
        // adding a/b and then a/c finds the existing a node on the second pass and only creates c.
        for (Path component : path) {
            String part = component.toString();
            DefaultMutableTreeNode child = null;
            for (Enumeration<?> e = curParent.children(); e.hasMoreElements();) {
                DefaultMutableTreeNode nextChild = (DefaultMutableTreeNode) e.nextElement();
                Object userObject = nextChild.getUserObject();
                if (Checks.equalsNullSafe(userObject, part)) {
                    child = nextChild;
                    break;
                }
            }
            // A missing component is appended after the existing children, so siblings appear in
            // insertion order, not sorted order.
            if (child == null) {
                child = new DefaultMutableTreeNode(part);
                curParent.add(child);
            }
            curParent = child;
        }

        return curParent;
    }

    /**
     * Expands every node, not just the rows visible at the start.
     */
    private void expandAll() {
        int row = 0;
        int count = tree.getRowCount();
        while (row < count) {
            tree.expandRow(row);
            row++;
            // The count is re-read after each expansion because expanding a row inserts its
            // children as new rows just below it. A count fixed at the start would stop after the
            // initially visible rows. The loop ends once no expansion adds rows.
            count = tree.getRowCount();
        }
    }

    /**
     * Each FileInfo path must be non-null, since new File(null) throws a NullPointerException.
     * Duplicate paths merge into the same nodes.
     */
    public static FileTreePanel fromFileInfos(List<FileInfo> files) {
        FileTreePanel panel = new FileTreePanel();
        for (FileInfo file : files) {
            File f = new File(file.getPath());
            panel.addPath(panel.root, f);
        }
        panel.expandAll();
        return panel;
    }
}
