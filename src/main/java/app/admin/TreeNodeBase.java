package app.admin;

import com.obvevex.ostp.swing.tree.TreeNode;

/**
 * Base of the nodes of the order tree.
 */
public abstract class TreeNodeBase implements TreeNode {
}
