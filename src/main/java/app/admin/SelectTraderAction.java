/*
 * Runs when Select is pressed. It reads the trader in the selected row and passes a reloaded copy
 * to the panel's callback, or the row's own object if the reload fails. It then disposes the
 * enclosing dialog.
 */
package app.admin;

import ca.odell.glazedlists.swing.EventTableModel;

import com.obvevex.ostp.clientserver.OracleTraderRecord;
import com.obvevex.ostp.clientserver.user.Trader;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectTraderAction implements ActionListener {
    private TraderSearchPanel2 panel;
    SelectTraderAction(TraderSearchPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // SelectionEnabler enables Select only while exactly one row is selected, so a single row
        // is read here.
        final int selectedRow = panel.table.getSelectedRow();
        Trader dataSource     = (Trader)((EventTableModel)panel.table.getModel()).getElementAt(selectedRow);
        Trader trader         = dataSource;

        // reload the full trader record; the table row is used if that fails
        try {
            trader = new Trader((OracleTraderRecord)(panel.staticData.getTrader(dataSource.getTrader())));
        } catch (Exception e) {
            TraderSearchPanel2.log.error(e.getLocalizedMessage(), e);
        }

        panel.callback.onTraderChosen(trader);

        // The callback runs before the dialog closes; when the panel has no parent dialog, nothing
        // is closed.
        final Container parent = WindowUtils.findParentDialog(panel);
        if (parent != null) {
            ((Dialog) parent).dispose();
        }
    }
}
