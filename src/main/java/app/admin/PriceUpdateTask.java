package app.admin;

import java.util.EventObject;

/**
 * Tells the market listeners of a contract that new prices were merged into its book. Runs on the Swing event thread.
 */
final class PriceUpdateTask implements Runnable {

    private final PriceInfo info;

    PriceUpdateTask(PriceInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        info.fireMarketInfo(new EventObject(info));
    }
}
