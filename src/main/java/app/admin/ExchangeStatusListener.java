package app.admin;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Generic ExchangeStatusListener
 */
public abstract interface ExchangeStatusListener extends EventListener {

    /**
     * This method is called whenever we receive, or become aware of an exchange connection status
     * change.
     *
     * @param e     Object containing information about the status change.
     */
    public abstract void exchangeConnectionStatusChanged(EventObject e);
}
