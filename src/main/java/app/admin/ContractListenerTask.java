package app.admin;

import java.util.EventObject;

/**
 * Gives a newly added depth listener the contract's current state. Runs on the Swing event
 * thread.
 */
final class ContractListenerTask implements Runnable {

    private final PriceInfo info;
    private final ExchangeEventListener listener;

    ContractListenerTask(PriceInfo info, ExchangeEventListener listener) {
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only this one listener gets the event, with the contract's PriceInfo as its source.
        listener.onEvent(new EventObject(info));
    }
}
