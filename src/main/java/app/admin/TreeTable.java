/*
 * Keeps a table of client and account tree rows in step with account data, and selects, scrolls to
 * and counts rows. Two event lists are held: treeNodes, which the add, remove and update methods
 * change, and displayedItems, the list handed to the TreeData base, which the selection and
 * counting methods read. removeAccount and addAccount first collect the nodes to add or remove
 * while walking treeNodes and apply them afterwards, and they also edit the affected ClientNode's
 * children so that parent links and the flat list change together. Account nodes there are matched
 * by their Btrieve account string and client nodes by client id.
 */
package app.admin;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.gui.TableFormat;
import ca.odell.glazedlists.swing.EventTableModel;

import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.obvevex.ostp.clientserver.client.Client;
import com.obvevex.ostp.clientserver.client.ClientWithAccounts;
import com.obvevex.ostp.swing.tree.AccountNode;
import com.obvevex.ostp.swing.tree.ClientNode;
import com.obvevex.ostp.swing.tree.TreeData;
import com.obvevex.ostp.swing.tree.TreeItem;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ListSelectionModel;

public final class TreeTable extends TreeData {
    private static final long serialVersionUID = 1L;

    /**
     * The full flat list of client and account nodes; every structural change is made on this
     * list.
     */
    private final EventList treeNodes;
    
    /**
     * The rows the table shows, also passed to the base class; the selection loops treat its
     * indexes as table row numbers.
     */
    private final EventList displayedItems;

    /**
     * Constructor
     * @param treeNodes All tree nodes
     * @param displayedItems Displayed items
     * @param format Table format
     */
    public TreeTable(final EventList treeNodes, final EventList displayedItems,
                     final TableFormat format) {
        super(displayedItems, format);
        this.displayedItems = displayedItems;
        this.treeNodes = treeNodes;
    }
    
    private TreeItem getNodeAt(final int index) {
        // Reads through the table's model, so the index is a view row; the cast assumes the base
        // class installed an EventTableModel.
        final EventTableModel model = (EventTableModel) this.getModel();
        return (TreeItem) model.getElementAt(index);
    }

    /** 
     * Clears the selection of all rows.
     */
    @Override
    public void clearSelection() {
        final ListSelectionModel model = this.getSelectionModel();
        // Removes the interval from row 0 to the last row instead of calling the base class's
        // clearing method.
        model.removeSelectionInterval(0, this.getRowCount() - 1);
    }
    
    /**
     * Select the first client of the given institution
     * @param institutionName Institution
     */
    public void selectInstitution(final String institutionName) {
        // Walks rows from the top and stops at the first client node whose institution equals the
        // name, so at most one row is selected; with no match the selection stays as it was.
        for (int i = 0; i < displayedItems.size(); i++) {
            final TreeItem treeItem = this.getNodeAt(i);
            if (treeItem instanceof ClientNode) {
                final ClientNode clientNode = (ClientNode) treeItem;
                if (((Client) clientNode.getUserObject()).getInstitution().equals(institutionName)) {
                    final ListSelectionModel model = this.getSelectionModel();
                    model.setSelectionInterval(i, i);
                    this.scrollToRow(i);
                    break;
                }
            }
        }
    }
    
    /**
     * Select the first row of the given account.
     */
    public void selectAccount(final String account) {
        // Same scan as selectInstitution, but it matches account rows on the Btrieve account
        // string.
        for (int i = 0; i < displayedItems.size(); i++) {
            final TreeItem treeItem = this.getNodeAt(i);
            if (treeItem instanceof AccountNode) {
                final AccountNode accongtNode = (AccountNode) treeItem;
                if (((ClientAcc) accongtNode.getUserObject()).getBtrieveAccount().equals(account)) {
                    final ListSelectionModel model = this.getSelectionModel();
                    model.setSelectionInterval(i, i);
                    this.scrollToRow(i);
                    break;
                }
            }
        }
    }
    
    public boolean containsItem(final Object item) {
        return displayedItems.contains(item);
    }
    
    /**
     * scrollToRow
     * @param row
     */
    public void scrollToRow(final int row) {
        // Assumes every row has the same height: with rowHeight 16, row 5 maps to a rectangle at y
        // 80, 16 high and as wide as the table.
        this.scrollRectToVisible(new Rectangle(0, 
            this.getRowHeight() * row, this.getWidth(), this.getRowHeight()));
    }

    /**
     * removeAccount
     * @param account
     */
    public final void removeAccount(final ClientAcc account) {
        // Removals are gathered and applied after the loop so that treeNodes is not changed while
        // its iterator runs.
        final List removeNodes = new ArrayList();
        for (final Iterator it = treeNodes.iterator(); it.hasNext();) {
            final TreeItem node = (TreeItem)it.next(); 
            
            if (node instanceof ClientNode) {
                
                final ClientNode clientNode = (ClientNode)node;
                
                if (((Client) clientNode.getUserObject()).getClientId() == account.getClientId()) {
                    
                    for (final TreeItem elem : clientNode.getChildren()) {
                        final AccountNode accountNode = (AccountNode)elem;
                        
                        if (((ClientAcc) accountNode.getUserObject()).getBtrieveAccount().equals(account.getBtrieveAccount())) {
                            
                            removeNodes.add(elem);
                            // The account is detached from its client node as well as queued for
                            // removal from the flat list.
                            clientNode.removeAccountNode(accountNode);
                            // When the last account goes, the client row is queued too, so no
                            // client row is left without accounts.
                            if (clientNode.getAccountNodes().length == 0) {
                                removeNodes.add(node);
                            }
                        }
                    }
                }
            }
        }
        
        for (final Iterator it = removeNodes.iterator(); it.hasNext();) {
            final TreeItem elem = (TreeItem)it.next();
            treeNodes.remove(elem);
        }
    }
    
    /**
     * addAccount
     * @param account
     * @return
     */
    public final boolean addAccount(final AccountNode account) {
        // Becomes true once a client node with the same client id takes the account.
        boolean addClientNode = false;
        
        final List addNodes = new ArrayList();
        
        for (final Iterator it = treeNodes.iterator(); it.hasNext();) {
            
            final TreeItem node = (TreeItem)it.next();
            
            if (node instanceof ClientNode) {
                
                final ClientNode clientNode = (ClientNode)node;
                
                if (((Client) clientNode.getUserObject()).getClientId() == 
                    ((ClientAcc) account.getUserObject()).getClientId()) {
                    for (TreeItem elem : clientNode.getChildren()) {
                        AccountNode accountNode = (AccountNode)elem;
                        if (((ClientAcc) accountNode.getUserObject()).getBtrieveAccount().equals(((ClientAcc) account.getUserObject()).getBtrieveAccount())) {
                            // The account already exists under this client, so the method returns
                            // at once and adds none of the pending nodes; the result is false
                            // unless an earlier client node with the same id already took the
                            // account.
                            return addClientNode;
                        }
                    }
                    
                    // A fresh AccountNode is built under the client node already in this tree
                    // instead of reusing the given node and its parent.
                    AccountNode addNode = new AccountNode((ClientAcc) account.getUserObject(), node);
                    addNodes.add(addNode);
                    clientNode.addAccountNode(addNode);
                    addClientNode = true;
                }
            }
        }
        // No client node had this id, so a new ClientNode is built from the client of the given
        // node's parent; that parent must be a ClientNode.
        if (!addClientNode) {
            ClientNode clientNode = (ClientNode)account.getParent();
            clientNode = new ClientNode((Client) clientNode.getUserObject());
            AccountNode accountNode = new AccountNode((ClientAcc) account.getUserObject(), clientNode);
            clientNode.addAccountNode(accountNode);
            
            // The client is queued before its account, so it is appended to treeNodes first.
            addNodes.add(clientNode);
            addNodes.add(accountNode);
        }
        
        for (final Iterator it = addNodes.iterator(); it.hasNext();) {
            final TreeItem elem = (TreeItem)it.next(); 
            treeNodes.add(elem);
        }
        
        // Reaching this point means nodes were queued and appended, so the result is true.
        return true;
    }
    
    /**
     * updateClients
     * @param clients
     */
    public final void updateClients(final ClientWithAccounts[] clients) {
        
        // Indexes the incoming clients by client id; a duplicate id keeps the later entry.
        Map clientMap = new HashMap();
        for (ClientWithAccounts elem : clients) {
            clientMap.put(elem.getClientId(), elem);
        }
        
        final Set removeCollection = new HashSet();
        final Set addCollection = new HashSet();
        
        // Iterates a HashSet copy of treeNodes, so client nodes are visited in hash order rather
        // than in row order.
        final Set backupTreeNodes = new HashSet();
        for (final Object elem : treeNodes) {
            backupTreeNodes.add((TreeItem)elem);
        }
        
        for (final Object n : backupTreeNodes) {
            
            final TreeItem node = (TreeItem)n; 
            if (node instanceof ClientNode) {
                
                final ClientNode clientNode = (ClientNode)node;
                
                ClientWithAccounts client = (ClientWithAccounts)clientMap.get(((Client) clientNode.getUserObject()).getClientId()); 
                if (client != null) {
                    
                    final Set<ClientAcc> accounts = new HashSet<ClientAcc>();
                    
                    // Accounts without a Btrieve account are ignored, so they never get a node.
                    for (final ClientAcc elem : client.getAccounts()) {
                        if (elem.getBtrieveAccount() != null) {
                            accounts.add(elem);
                        }
                    }
                    
                    // remove old
                    for (final AccountNode accountNode : clientNode.getAccountNodes()) {
                        // Existing account nodes whose ClientAcc is not among the incoming
                        // accounts are queued for removal; the test uses ClientAcc equality.
                        if (!accounts.contains(accountNode.getUserObject())) {
                            removeCollection.add(accountNode);
                        }
                    }
                    
                    // The client's children are then rebuilt from the incoming accounts alone.
                    clientNode.clearAccountNodes();
                    
                    // add new
                    for (final ClientAcc acc : accounts) {
                        AccountNode accountNode = new AccountNode(acc, clientNode);
                        clientNode.addAccountNode(new AccountNode(acc, clientNode));
                        // Each incoming account becomes an add candidate, and the next phase
                        // decides whether to update an existing row or append a new one.
                        addCollection.add(accountNode);
                    }
                    
                } else {
                    // A client missing from the incoming array is queued for removal along with
                    // those of its account nodes that have a Btrieve account.
                    removeCollection.add(clientNode);
                    for (final AccountNode accountNode : clientNode.getAccountNodes()) {
                        if (((ClientAcc) accountNode.getUserObject()).getBtrieveAccount() != null) {
                            removeCollection.add(accountNode);
                        }
                    }
                }
            }
        }
        
        // Example: the tree holds client 7 with accounts A and B, and the array brings client 7
        // with A and C. B is queued for removal and A and C are candidates; A matches a row and is
        // updated in place, C is appended, then B is removed.
        for (final Iterator it = addCollection.iterator(); it.hasNext();) {
            
            final TreeItem node = (TreeItem)it.next();
            boolean updated = false;
            
            // try to find the same account in the tree and update its properties
            for (int i = 0; i < treeNodes.size(); i++) {
                final TreeItem treeNode = (TreeItem)treeNodes.get(i);
                if (treeNode instanceof AccountNode) {
                    final AccountNode accountNodeInTree = (AccountNode)treeNode;
                    
                    // Matching relies on AccountNode.equals; on a match the ClientAcc already in
                    // the tree is updated from the incoming one and the existing row is kept.
                    if (accountNodeInTree.equals(node)) {
                        ((ClientAcc)accountNodeInTree.getUserObject()).update((ClientAcc)node.getUserObject());
                        updated = true;
                        break;
                    }
                }
            }
            
            // if nothing like this found - add new account to the tree
            if (!updated) {
                treeNodes.add(node);
            }
        }
        
        // Removals run only after all adds and updates are done.
        for (final Iterator it = removeCollection.iterator(); it.hasNext();) {
            final TreeItem elem = (TreeItem)it.next(); 
            treeNodes.remove(elem);
        }
        
        // process new clients
        for (final ClientWithAccounts client : clients) {
            addClient(client);
        }
    }
    
    private void addClient(final ClientWithAccounts clientWithAccounts) {
        
        final ClientNode clientNode = new ClientNode(clientWithAccounts.getClient());
        
        // Presence is tested by treeNodes.contains on a new ClientNode, so the check depends on
        // ClientNode equality; a client already present is left untouched.
        if (!treeNodes.contains(clientNode)) {
            
            treeNodes.add(clientNode);
            
            for (final ClientAcc acc : clientWithAccounts.getAccounts()) {
                if (acc.getBtrieveAccount() != null) {
                    final AccountNode accountNode = new AccountNode(acc, clientNode);
                    clientNode.addAccountNode(accountNode);
                    // The client row is appended first, followed by each of its accounts that has
                    // a Btrieve account.
                    treeNodes.add(accountNode);
                }
            }
        }
    }
    
    /**
     * countClients
     * @return
     */
    public final int countClients() {
        int count = 0;
        // Counts over an array copy of the displayed rows, so only displayed client rows are
        // counted.
        for (TreeItem item : (TreeItem[]) displayedItems.toArray(new TreeItem[0])) {
            if (item instanceof ClientNode) {
                count++;
            }
        }
        return count;
    }
    
    /**
     * countAccounts
     * @return
     */
    public final int countAccounts() {
        
        int count = 0;
        
        // Works like countClients but counts the account rows.
        for (TreeItem item : (TreeItem[]) displayedItems.toArray(new TreeItem[0])) {
            if (item instanceof AccountNode) {
                count++;
            }
        }
        return count;
    }
}
