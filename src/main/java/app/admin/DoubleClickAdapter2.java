/*
 * On a double click, takes the trader in the selected row and tries to reload its full record from
 * the static-data server by trader name. It hands the result to the panel's callback and then
 * disposes the enclosing dialog, if there is one. If the reload throws, the error is logged and
 * the row's own Trader is passed on instead.
 */
package app.admin;

import com.obvevex.ostp.clientserver.OracleTraderRecord;

import ca.odell.glazedlists.swing.EventTableModel;

import com.obvevex.ostp.clientserver.user.Trader;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickAdapter2 extends MouseAdapter {
    private TraderSearchPanel2 panel;
    DoubleClickAdapter2( TraderSearchPanel2 panel ) {

        this.panel = panel;
    }
    @Override
    public final void mouseClicked(MouseEvent e) {
        if ( e.getClickCount() == 2 ) {
            final int selectedRow = panel.table.getSelectedRow();
            // A double click with no row selected does nothing and leaves the dialog open.
            if ( selectedRow < 0 ) {
                return;
            }
            Trader dataSource = (Trader) ((EventTableModel)panel.table.getModel()).getElementAt(selectedRow);
            Trader trader = dataSource;
            try {
                trader = new Trader((OracleTraderRecord) (panel.staticData.getTrader(dataSource.getTrader())));
            } catch (Exception ex) {
                TraderSearchPanel2.log.error(ex.getLocalizedMessage(), ex);
            }
            panel.callback.onTraderChosen(trader);
            final Container parent = WindowUtils.findParentDialog(panel);
            if (parent != null) {
                ((Dialog) parent).dispose();
            }
        }
    }
}
