/*
 * Leaf row of the account tree for one account. It has no children, cannot be expanded, and shows
 * and sorts by its account's Btrieve account in every column.
 */
package com.obvevex.ostp.swing.tree;

import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.syvaren.dictionary.util.DictionaryUtils;

/**
 * Row of the account tree for one account, under its client's row.
 */
public final class AccountNode implements TreeItem {

    private final ClientAcc account;

    private final TreeItem parent;

    public AccountNode(ClientAcc account, TreeItem parent) {
        this.account = account;
        this.parent = parent;
    }

    @Override
    public Object getUserObject() {
        return account;
    }

    @Override
    public TreeItem getParent() {
        return parent;
    }

    @Override
    public TreeItem[] getChildren() {
        return null;
    }

    @Override
    public boolean isExpandable() {
        return false;
    }

    /**
     * The one column shows the Btrieve account.
     */
    @Override
    public Object getColumnValue(int column) {
        // The column index is ignored, so every column gives the same value.
        return account.getBtrieveAccount();
    }

    @Override
    public int compareByColumn(ColumnItem item, int column) {
        return DictionaryUtils.compareObjects(getColumnValue(column), item.getColumnValue(column));
    }

    @Override
    public int getSortColumn() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hash use the account only, not the parent, so nodes for one account under
        // two client rows are equal.
        return obj instanceof AccountNode && account.equals(((AccountNode) obj).account);
    }

    @Override
    public int hashCode() {
        return account.hashCode();
    }
}
