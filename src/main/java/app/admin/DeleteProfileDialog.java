/*
 * Deletes the chosen parts of the profile settings for the traders picked in the transfer panel,
 * using the static data server. Unlike the copy dialog, there is no source trader: both trader
 * lists are plain sorted lists, and the panel holds only the transfer panel. performAction asks
 * for confirmation, sends the delete with the checked options, then moves the selection back and
 * notifies listeners.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.SortedList;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.user.Trader;
import com.obvevex.ostp.clientserver.user.TraderComparator;

import java.awt.BorderLayout;
import java.rmi.RemoteException;

/**
 * dialog to display delete settings options
 */
public final class DeleteProfileDialog extends ProfilePanel {

    private static final long serialVersionUID = 1L;

    public DeleteProfileDialog() {
        super(false);
        actionButton.setText("Delete");
    }

    @Override
    public final void refreshPanel() {
        add(transferPanel, BorderLayout.CENTER);
    }

    @Override
    protected final void performAction() {
        Object[] options = {"Yes", "No"};
        // Only choice 0, the Yes option, goes ahead; No is passed as the initial selection.
        int confirm = DictionaryUtils.showConfirmWithPane(AdminTool.getInstance(), buildConfirmMessage(), transferPanel.createRightSummaryPane(), options, options[1]);
        if (confirm == 0) {
            // Captured before the server call, so the same traders receive the group reset and the
            // notification.
            Trader[] targetTraders = (Trader[]) selectedTraders.toArray(new Trader[0]);
            try {
                boolean updateTraderGroup = groupBox.isSelected();
                Trader[] traders = (Trader[]) transferPanel.copyRightItems().toArray(new Trader[0]);
                AdminTool.getStaticDataServer().deleteProfile(traders, accountsBox.isSelected(), workspaceBox.isSelected(), groupBox.isSelected(), traderPrivilegesBox.isSelected(), adminBox.isSelected(), limitsBox.isSelected(), ClientType.THIN_CLIENT.name());
                InfoDialog id = new InfoDialog(AdminTool.getInstance(), "Success", "The selected items were successfully deleted");
                id.show();
                moveSelectedToAll();
                // When the group option is set, the server-side group removal is mirrored locally
                // by setting each target's group id to -1 after a refresh.
                if (updateTraderGroup) {
                    AdminTool.refresh();
                    for (Trader target: targetTraders) {
                        target.setTradergroupid(-1);
                    }
                }
                AdminTool.notifyTradersAdded(targetTraders);
            } catch (RemoteException e) {
                AdminTool.showError("Error", "Error deleting profile", e);
            } catch (AdminGatewayException e) {
                AdminTool.showError("Error", "Error deleting profile", e);
            }
        }
    }

    @Override
    protected final String getConfirmSuffix() {
        return " for the following " + selectedTraders.size() + " trader(s)?";
    }

    @Override
    protected final void initOptions() {
        AdminTool.showSplashStatus(true, "Profile Management - Delete");
    }

    @Override
    protected final void initPreferences() {
        // Both lists wrap a thread-safe event list sorted by TraderComparator. Unlike the copy
        // dialog, the available side has no filter.
        selectedTraders = GlazedLists.threadSafeList(
                new SortedList(
                        GlazedLists.threadSafeList(
                                new BasicEventList()
                        ),
                        new TraderComparator()
                )
        );
        allTraders = GlazedLists.threadSafeList(
                new SortedList(
                        GlazedLists.threadSafeList(
                                new BasicEventList()
                        ),
                        new TraderComparator()
                )
        );
    }

}
