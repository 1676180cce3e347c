package app.admin;

import java.util.EventObject;

/**
 * Tells the market listeners of a contract that its bid and ask were refreshed. Runs on the Swing event thread.
 */
class BidAskRefreshTask implements Runnable {

    private final PriceInfo info;

    BidAskRefreshTask(PriceInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        // The PriceInfo is the event source, so a listener can tell which contract was refreshed.
        info.fireMarketInfo(new EventObject(info));
    }
}
