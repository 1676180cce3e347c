/*
 * Copies a trader's profile settings to one or more chosen target traders through the static data
 * server. initPreferences builds the source picker and the two trader lists, refreshPanel places
 * the source picker above the transfer panel, and performAction confirms and then runs the copy.
 * The option checkboxes inherited from ProfilePanel decide which parts of the profile are copied.
 * The source trader is whatever sourceCombo selects at that moment.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.SortedList;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.user.Trader;
import com.obvevex.ostp.clientserver.user.TraderComparator;

import java.awt.BorderLayout;
import java.rmi.RemoteException;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * dialog to allow an administrator to copy the profile - settings - from an existing trader to one or more other traders
 */
public final class CopyProfileDialog extends ProfilePanel implements TraderSearchListener {

    private static final long serialVersionUID = 1L;
    private TraderSearchPanel sourcePicker;
    private JComboBox sourceCombo;

    public CopyProfileDialog() {
        super(false);
        actionButton.setText("Copy");
    }

    /**
     * Both listener callbacks do nothing. The source trader is read from sourceCombo when the copy
     * runs rather than captured here.
     */
    @Override
    public final void onTraderChosen(Trader trader) {
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    protected final void initOptions() {
        AdminTool.showSplashStatus(true, "Profile Management - Copy");
    }

    @Override
    protected final void initPreferences() {
        // The picker is built from the tool's trader list with this dialog as its listener, and
        // its combo becomes the one place the source trader is read from.
        sourcePicker = DictionaryUtils.createOrderModel(AdminTool.getTraders(), this);
        sourceCombo = sourcePicker.getTraderCombo();
        // The available traders are kept sorted by TraderComparator and then passed through a
        // ComboMatcherEditor built on the source combo.
        allTraders = new FilterList(
                GlazedLists.threadSafeList(
                        new SortedList(
                                GlazedLists.threadSafeList(
                                        new BasicEventList()
                                ),
                                new TraderComparator()
                        )
                ),
                new ComboMatcherEditor(sourceCombo)
        );
        selectedTraders = GlazedLists.threadSafeList(
                new SortedList(
                        GlazedLists.threadSafeList(
                                new BasicEventList()
                        ),
                        new TraderComparator()
                )
        );
    }

    @Override
    public final void refreshPanel() {

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(transferPanel, BorderLayout.CENTER);

        JPanel sourcePanel = new JPanel();
        sourcePanel.setLayout(new BorderLayout(5, 0));
        sourcePanel.add(new JLabel("<html><b>Copy From:</b></html>"), BorderLayout.WEST);
        sourcePanel.add(sourcePicker, BorderLayout.CENTER);
        mainPanel.add(sourcePanel, BorderLayout.NORTH);

        add(mainPanel, BorderLayout.CENTER);
    }

    @Override
    protected final void performAction() {
        Trader sourceTrader = (Trader) sourceCombo.getSelectedItem();
        // If the source trader was also chosen as a target, it is taken out of the targets and put
        // back among the available traders. If that leaves no targets, the copy is refused with an
        // error.
        boolean copyingToSameTrader = selectedTraders.remove(sourceTrader);
        if (copyingToSameTrader) {
            allTraders.add(sourceTrader);
            if (selectedTraders.size() == 0) {
                updateActionButton();
                DictionaryUtils.showMessage(AdminTool.getInstance(), "Cannot copy from and to the same trader", "Copy Profile Failed", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        // The targets are captured before the confirmation, so the same traders later get the
        // group update and the notification.
        Trader[] targetTraders = (Trader[]) selectedTraders.toArray(new Trader[0]);

        Object[] options = {"Yes", "No"};
        int confirm = DictionaryUtils.showConfirmWithPane(AdminTool.getInstance(), buildConfirmMessage(), transferPanel.createRightSummaryPane(), options, options[1]);
        if (confirm != 0)
            return;
        try {
            boolean updateTraderGroup = groupBox.isSelected();
            Trader fromTrader = (Trader) sourceCombo.getSelectedItem();
            // The server call uses the transfer panel's right-hand items, while the group update
            // and notification below use the targetTraders array taken earlier.
            Trader[] toTraders = (Trader[]) transferPanel.copyRightItems().toArray(new Trader[0]);
            AdminTool.getStaticDataServer().copyProfile(fromTrader, toTraders, accountsBox.isSelected(), workspaceBox.isSelected(), updateTraderGroup, traderPrivilegesBox.isSelected(), adminBox.isSelected(), limitsBox.isSelected(), ClientType.THIN_CLIENT.name());
            InfoDialog id = new InfoDialog(AdminTool.getInstance(), "Success", "The selected items were successfully copied");
            id.show();
            moveSelectedToAll();
            // When the group option is set, the tool is refreshed and each local target object is
            // given the source trader's group id, to match what the server copied.
            if (updateTraderGroup) {
                AdminTool.refresh();
                for (Trader target: targetTraders) {
                    target.setTradergroupid(sourceTrader.getTraderGroupId());
                }
            }
            AdminTool.notifyTradersAdded(targetTraders);
        } catch (RemoteException e) {
            // Both failure types produce the same error dialog and skip the success message, the
            // list move and the notification.
            AdminTool.showError("Error", "Error copying profile", e);
        } catch (AdminGatewayException e) {
            AdminTool.showError("Error", "Error copying profile", e);
        }
    }

    @Override
    protected final String getConfirmSuffix() {
        // The message names the trader the combo currently shows and the current number of
        // selected targets, counted after any removal in performAction.
        return " from " + ((Trader) sourceCombo.getSelectedItem()).getTrader() + " to the following " + selectedTraders.size() + " trader(s)?\n\n" +
        "Warning: This will overwrite the existing settings for the trader(s).";
    }

}
