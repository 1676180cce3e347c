package app.admin;

import java.util.EventObject;

/**
 * Interface to enable a class to receive notifications when a contract has an update in terms of
 * market information available.
 */
public abstract interface ContractInfoListener extends ExchangeStatusListener {

    /**
     * Invoked to convey information that market information has changed for a particular contract.
     *
     * @param e Object containing Contract Market Information.
     */
    void contractMarketInfoChanged(EventObject e);
}
