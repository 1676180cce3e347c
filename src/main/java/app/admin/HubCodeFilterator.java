/*
 * Gives the hub combo's autocomplete each trader's hub code as its only filter text; the panel
 * sets that combo to match by prefix.
 */
package app.admin;

import ca.odell.glazedlists.TextFilterator;

import com.obvevex.ostp.clientserver.user.Trader;

import java.util.List;

final class HubCodeFilterator implements TextFilterator {
    HubCodeFilterator() {
    }
    @Override
    public final void getFilterStrings(List baseList, Object element) {
        Trader trader = (Trader)element;
        baseList.add(trader.getHubCode());
    }
}
