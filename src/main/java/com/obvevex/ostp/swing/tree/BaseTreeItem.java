package com.obvevex.ostp.swing.tree;

/**
 * Base of the tree rows that wrap one object and know their parent row.
 */
public abstract class BaseTreeItem implements TreeItem {

    /**
     * The wrapped object.
     */
    public Object userObject;

    /**
     * Null for a top-level row. TreeData follows parents upward until it reaches null.
     */
    protected TreeItem parent;

    protected BaseTreeItem(Object userObject, TreeItem parent) {
        this.userObject = userObject;
        this.parent = parent;
    }

    @Override
    public Object getUserObject() {
        return userObject;
    }

    @Override
    public TreeItem getParent() {
        return parent;
    }

    /**
     * A row with children can be collapsed unless a subclass says otherwise.
     */
    @Override
    public boolean isExpandable() {
        return hasChildren();
    }

    protected abstract String getNodeName();

    public abstract int getChildCount();

    public abstract boolean hasChildren();

    public abstract DeleteMode getDeleteMode();

    public abstract boolean canMoveUp();

    public abstract boolean canMoveDown();

    public abstract int indexOf(TreeItem item);
}
