package com.obvevex.ostp.swing.tree;

/**
 * A node of the order tree.
 */
public interface TreeNode extends SortableNode {

    /**
     * @return the parent node, or null for a top-level node
     */
    TreeNode findParent();

    /**
     * @return the child nodes, or null for a leaf
     */
    TreeNode[] getChildren();
}
