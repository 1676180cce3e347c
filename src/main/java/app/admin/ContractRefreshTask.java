package app.admin;

import java.util.EventObject;

/**
 * Tells all listeners of a contract that its subscription state changed. Runs on the Swing event thread.
 */
final class ContractRefreshTask implements Runnable {

    private final PriceInfo info;

    ContractRefreshTask(PriceInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        // The PriceInfo is the event source, so listeners read the new state from it.
        info.fireExchangeStatus(new EventObject(info));
    }
}
