package app.admin;

import java.util.EventObject;

/**
 * Tells the depth listeners of a contract that its depth was emptied. Runs on the Swing event thread.
 */
class DepthRefreshTask implements Runnable {

    private final PriceInfo info;

    DepthRefreshTask(PriceInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        // The subclasses inherit this run unchanged, so all three fire the same contract event.
        info.fireContractEvent(new EventObject(info));
    }
}
