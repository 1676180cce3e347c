package app.admin;

import java.util.EventObject;

/**
 * Tells the market listeners of a contract that are not combos, which were told at once, that its
 * market changed. Runs on the Swing event thread.
 */
final class MarketInfoTask implements Runnable {

    private final PriceInfo info;
    private final EventObject event;

    MarketInfoTask(PriceInfo info, EventObject event) {
        this.info = info;
        this.event = event;
    }

    @Override
    public void run() {
        for (Object listener : info.marketListeners) {
            // Combo listeners are skipped here, but the secondary list is told in full. Every
            // listener must be a ContractInfoListener, or the cast fails.
            if (!(listener instanceof ComboContract)) {
                ((ContractInfoListener) listener).contractMarketInfoChanged(event);
            }
        }
        for (Object listener : info.secondaryMarketListeners) {
            ((ContractInfoListener) listener).contractMarketInfoChanged(event);
        }
    }
}
