/*
 * Reloads the panel's client tree, then sets the tree's table search to the current account's
 * Btrieve account value, packaged as a Runnable for later execution.
 */
package app.admin;

final class RefreshTask implements Runnable {

    private ClientsPanel owner;

    RefreshTask(ClientsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.clientTree.refresh(false);
        owner.clientTree.setTableSearch(owner.account.getBtrieveAccount());
    }

}
