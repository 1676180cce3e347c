/*
 * Handles the search panel's disable, enable and refresh buttons through one listener that tells
 * them apart by event source. Each click first turns the selected table rows into Trader objects.
 * Disable and enable pass them to a helper that sets each trader's enabled flag and saves it
 * through the panel's static-data server. Refresh fetches every trader again into the panel's
 * sorted list and rebuilds the combo lists. Save failures are logged and shown in a dialog, while
 * refresh failures are only logged.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.user.Trader;
import java.rmi.RemoteException;

final class ButtonActionHandler implements ActionListener {
    private TraderSearchPanel2 panel;
    
    ButtonActionHandler(TraderSearchPanel2 panel) {
        this.panel = panel;  
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        // Rows are gathered for every button, refresh included, and looked up in the table model,
        // whose rows are the sorted, filtered traders, so each entry is the Trader object that row
        // shows.
        final int[] rows  = panel.table.getSelectedRows();
        final List  users = new ArrayList();

        for ( int rowIndex : rows ) {
            Object selectedElement = panel.tableModel.getElementAt(rowIndex);

            users.add(selectedElement);
        }

        if (source == this.panel.disableButton) {
            enableDisableHelper(false, users);
        } else if (source == this.panel.enableButton) {
            enableDisableHelper(true, users);
        } else if ( source == this.panel.refreshButton ) {
            // reload all traders except the "-" placeholder
            try {
                // The list is emptied before it is refilled so no trader appears twice; if
                // getAllTraders throws, the list stays empty and the error is only logged.
                panel.sortedTraders.clear();
                for ( Trader trader : panel.staticData.getAllTraders() ) {
                    if ( !trader.getTrader().equals("-"))
                        panel.sortedTraders.add(trader);
                }
                panel.initSortedLists(panel.sortedTraders);
            } catch (RemoteException e1) {
                TraderSearchPanel2.log.error(e1.getLocalizedMessage(), e1);
            } catch (AdminGatewayException e1) {
                TraderSearchPanel2.log.error(e1.getLocalizedMessage(), e1);
            }
        }
    }

    /**
     * Disable asks for confirmation, while enable goes ahead with confirm left at YES_OPTION; for
     * example, two selected rows and a Yes save two traders in turn, and the table is redrawn
     * afterwards even when a save failed.
     */
    private void enableDisableHelper(boolean enable, List traders) {
        // If Checks.isNotEmpty rejects the selection, a warning is shown and the method returns
        // before any trader changes.
        if (!Checks.isNotEmpty(traders)) {
            JOptionPane.showMessageDialog(this.panel,
                    "No traders were selected.\nPlease select at least one trader before proceeding",
                    "No traders were selected",JOptionPane.WARNING_MESSAGE);
            return;
        }
        int confirm = JOptionPane.YES_OPTION;
        if (!enable){
            confirm= JOptionPane.showConfirmDialog(panel,"Disable all selected traders?","Confirm",JOptionPane.YES_NO_OPTION);
        }
        if( confirm == JOptionPane.YES_OPTION) {
            // These track the trader being saved, so the catch blocks can put back that one
            // trader's flag.
            Trader current = null;
            boolean wasEnabled = false;
            try {
                // Saves one by one; a failure logs, tells the user and stops, leaving earlier
                // traders saved and the failed one with its flag put back.
                for( Object object : traders ) {
                    Trader trader = (Trader)object;
                    current = trader;
                    wasEnabled = trader.isEnabled();
                    trader.setEnabled(enable);
                    this.panel.staticData.saveTraderDetails(trader);
                }
                JOptionPane.showMessageDialog(panel,"The selected traders were successfully "+
                        (enable?"enabled":"disabled"),
                        "Changes Saved",JOptionPane.INFORMATION_MESSAGE);
                    
            } catch (RemoteException e) {
                current.setEnabled(wasEnabled);
                showSaveError(current, e);
            } catch (AdminGatewayException e) {
                current.setEnabled(wasEnabled);
                showSaveError(current, e);
            }
            // The traders were changed in place, so this redraw shows their new flags in the
            // table.
            this.panel.table.revalidate();
            this.panel.table.repaint();
        }
    }

    /**
     * Logs the exception and names the trader whose save threw, together with the exception's
     * message, in an error dialog.
     */
    private void showSaveError(Trader trader, Exception e) {
        TraderSearchPanel2.log.error(e.getLocalizedMessage(), e);
        JOptionPane.showMessageDialog(panel,
                "Saving trader " + trader.getTrader()
                        + " failed; it and any later selected traders were not saved.\n"
                        + e.getLocalizedMessage(),
                "Changes Not Saved", JOptionPane.ERROR_MESSAGE);
    }
}
