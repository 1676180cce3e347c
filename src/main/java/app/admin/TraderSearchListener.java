/*
 * Receives the trader picked in the search dialog, and a notice once the dialog has closed.
 */
package app.admin;

import com.obvevex.ostp.clientserver.user.Trader;

public interface TraderSearchListener {
    void onTraderChosen(Trader trader);

    void onDismissed();
}
