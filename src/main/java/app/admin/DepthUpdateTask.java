package app.admin;

import java.util.EventObject;

/**
 * Tells the depth listeners of a contract that a new depth arrived. Runs on the Swing event thread.
 */
final class DepthUpdateTask implements Runnable {

    private final PriceInfo info;

    DepthUpdateTask(PriceInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        info.fireContractEvent(new EventObject(info));
    }
}
