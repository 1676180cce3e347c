/*
 * Decides whether a trader passes the three filter fields, reading their current text on every
 * call. The trader name must contain the trader field's text, with both upper-cased. The trader's
 * desk must be among the desks whose description starts with the desk combo's text. The hub code
 * must pass Checks.startsWithIgnoreCase against the hub combo's text.
 */
package app.admin;

import ca.odell.glazedlists.matchers.Matcher;

import com.obvevex.ostp.clientserver.admin.Desk;
import com.obvevex.ostp.clientserver.user.Trader;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JTextField;

final class TraderMatcher implements Matcher {
    private TraderSearchPanel2 panel;
    TraderMatcher(TraderSearchPanel2 panel) {
        this.panel = panel;
    }
    @Override
    public final boolean matches(Object o) {
        Trader trader = (Trader) o;

        final String traderField = panel.traderField.getText().toUpperCase();
        final String hubField = ((JTextField) panel.hubCombo.getEditor().getEditorComponent()).getText();
        final String deskField = ((JTextField) panel.deskCombo.getEditor().getEditorComponent()).getText();

        final String tradeName = trader.getTrader().toUpperCase();

        final String tradeHubCode = trader.getHubCode().toUpperCase();
        int deskId = 0;
        // The desk test is a case-sensitive prefix test; for example, desk text "FX" collects the
        // ids of desks described "FX" and "FX Spot" but not "fx". The same loop records the id of
        // the "-" desk in deskId.
        final Set<Integer> desks = new HashSet<Integer>();
        for ( Object deskObject : panel.desks ) {
            final Desk desk = (Desk) deskObject;
            if ( Checks.equalsNullSafe(desk.getDeskDesc(), "-") ) {
                deskId = desk.getDeskId();
            }
            if ( desk.getDeskDesc().startsWith(deskField) ) {
                desks.add(desk.getDeskId());
            }
        }

        // traders without a desk fall back to the "-" placeholder desk
        final int tradeDeskId = trader.getDeskID() == 0 ? deskId : trader.getDeskID();

        if ( tradeName.contains(traderField) &&desks.contains(tradeDeskId) &&
             Checks.startsWithIgnoreCase(tradeHubCode, hubField, true) ) {
            return true;
        }
        return false;
    }
}
