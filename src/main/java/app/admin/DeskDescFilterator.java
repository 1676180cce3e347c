/*
 * Supplies the text the desk combo's autocomplete filters on: the description of the desk whose id
 * equals the trader's desk id, found by a linear scan of the panel's desk list.
 */
package app.admin;

import ca.odell.glazedlists.TextFilterator;

import com.obvevex.ostp.clientserver.admin.Desk;
import com.obvevex.ostp.clientserver.user.Trader;

import java.util.List;

final class DeskDescFilterator implements TextFilterator {
    private TraderSearchPanel2 panel;
    DeskDescFilterator( TraderSearchPanel2 panel ) {

        this.panel = panel;
    }

    @Override
    public final void getFilterStrings(List baseList, Object element) {
            final Trader trader = (Trader) element;
            final List   strings = baseList;
            
            // The scan stops at the first matching desk; a trader whose desk id matches no desk
            // adds no filter text at all.
            for ( Object deskObject : panel.desks ) {
                final Desk desk = ((Desk)deskObject);
                if ( desk.getDeskId() == trader.getDeskID() ) {
                    strings.add(desk.getDeskDesc());
                    return;
                }
            }
    }
}
