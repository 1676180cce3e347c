/*
 * Exchange status listener that also receives generic exchange events through onEvent.
 */
package app.admin;

import java.util.EventObject;

public abstract interface ExchangeEventListener
        extends ExchangeStatusListener {
    public abstract void onEvent(EventObject event);
}
