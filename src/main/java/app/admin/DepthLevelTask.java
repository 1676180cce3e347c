package app.admin;

import java.util.EventObject;

/**
 * Tells the depth listeners of a contract that its best depth level changed. Runs on the Swing event thread.
 */
final class DepthLevelTask implements Runnable {

    private final PriceInfo info;

    DepthLevelTask(PriceInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        info.fireContractEvent(new EventObject(info));
    }
}
