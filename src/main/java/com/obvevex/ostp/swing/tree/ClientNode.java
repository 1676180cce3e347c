/*
 * Top-level row of the account tree for one client. It keeps its account rows in insertion order,
 * is expandable only while it has at least one, and shows and sorts by the client's institution.
 */
package com.obvevex.ostp.swing.tree;

import com.obvevex.ostp.clientserver.client.Client;
import com.syvaren.dictionary.util.DictionaryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level row of the account tree: a client, with its accounts as children.
 */
public final class ClientNode implements TreeItem {

    private final Client client;

    /**
     * Raw list of AccountNode that keeps duplicates; remove drops the first node that is equal by
     * account.
     */
    private final List accountNodes = new ArrayList();

    public ClientNode(Client client) {
        this.client = client;
    }

    @Override
    public Object getUserObject() {
        return client;
    }

    @Override
    public TreeItem getParent() {
        return null;
    }

    @Override
    public TreeItem[] getChildren() {
        return getAccountNodes();
    }

    @Override
    public boolean isExpandable() {
        return !accountNodes.isEmpty();
    }

    public AccountNode[] getAccountNodes() {
        // Returns a new array on each call, so changing the array leaves the node's list
        // untouched.
        return (AccountNode[]) accountNodes.toArray(new AccountNode[accountNodes.size()]);
    }

    public void addAccountNode(AccountNode node) {
        accountNodes.add(node);
    }

    public void removeAccountNode(AccountNode node) {
        accountNodes.remove(node);
    }

    public void clearAccountNodes() {
        accountNodes.clear();
    }

    /**
     * The one column shows the institution.
     */
    @Override
    public Object getColumnValue(int column) {
        return client.getInstitution();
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
        // Equal by client alone, so a ClientNode rebuilt for the same client matches the old one
        // in hashed sets, such as the expanded-state set of TreeData.
        return obj instanceof ClientNode && client.equals(((ClientNode) obj).client);
    }

    @Override
    public int hashCode() {
        return client.hashCode();
    }
}
