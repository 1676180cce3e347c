/*
 * Handles the Save button of CareOrderTradersPanel. It asks for confirmation and, on Yes, sends
 * the selected trader, the cared-for traders and the remaining traders to the static-data server.
 * Server failures are shown as errors, and the panel's lists are left as they were.
 */
package app.admin;

import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.user.Trader;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;

import javax.swing.JOptionPane;

final class SaveCareOrderListener implements ActionListener {

    private CareOrderTradersPanel panel;

    SaveCareOrderListener(CareOrderTradersPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Events from any other source are ignored.
        if (e.getSource().equals(panel.saveButton)) {
            try {

                Object[] option = { "Yes", "No" };
                int answer = -1;
                // A non-empty list is confirmed with a summary of the right-hand list, an empty
                // one with a plain option dialog. Both dialogs default to "No".
                if (panel.caredForTraders.size() > 0) {
                    answer = DictionaryUtils.showConfirmWithPane(AdminTool.getInstance(), "Assign the following "
                            + panel.caredForTraders.size() + " traders?", panel.tradersPicker.createRightSummaryPane(), option, option[1]);
                } else {
                    answer = DictionaryUtils.showOption(AdminTool.getInstance(),
                            "Assign " + panel.caredForTraders.size() + " traders?", "Confirmation", JOptionPane.DEFAULT_OPTION,
                            JOptionPane.QUESTION_MESSAGE, null, option, option[1]);
                }
                // 0 is the index of "Yes" in the options; choosing No or closing the dialog saves
                // nothing.
                if (answer == 0) {
                    AdminTool.getStaticDataServer().saveCareOrderTraders(panel.selectedTrader,
                            (Trader[]) panel.caredForTraders.toArray(new Trader[0]),
                            (Trader[]) panel.allTraders.toArray(new Trader[0]));
                    DictionaryUtils.showMessage(AdminTool.getInstance(),
                            "Care Order Traders saved successfully.\n\nNote: Changes will take effect next time the Gateway is restarted.",
                            "Success", 1);
                }
            } catch (RemoteException ex) {
                AdminTool.showError("Error", "An error occured saving data", ex);
            } catch (AdminGatewayException ex) {
                AdminTool.showError("Error", "An error occured saving data", ex);
            }
        }
    }
}
