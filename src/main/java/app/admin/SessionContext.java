package app.admin;

import com.obvevex.ostp.clientserver.user.Trader;

/**
 * The trader being edited on the Traders tab, as seen by its tables and sub-panels and by
 * AdminTool.getActiveTab().
 */
public interface SessionContext {

    /**
     * Name of the trader currently being edited on the Traders tab.
     */
    String getTraderName();

    Trader getTrader2();
}
