package app.admin;

import java.util.EventObject;

/**
 * Tells the market listeners of a contract that its net change was refreshed. Runs on the Swing event thread.
 */
final class ChangeRefreshTask implements Runnable {

    private final PriceInfo info;

    ChangeRefreshTask(PriceInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        info.fireMarketInfo(new EventObject(info));
    }
}
