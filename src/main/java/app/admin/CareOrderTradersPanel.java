/*
 * Lets an admin choose a trader and split all other traders between two sorted lists: traders not
 * assigned and traders who care for the chosen one. The constructor loads every trader into
 * allTraders. It then builds a TransferPanel over both lists, a search field that calls back
 * onTraderChosen, a pin checkbox and a Save button handled by SaveCareOrderListener, and registers
 * for AdminTool events. Choosing a trader reloads both lists from the server unless the pin is
 * ticked. SaveCareOrderListener reads selectedTrader and both lists directly, which is why these
 * fields are package-visible.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.SortedList;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.user.Trader;
import com.obvevex.ostp.clientserver.user.TraderComparator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.rmi.RemoteException;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class CareOrderTradersPanel extends JPanel implements ValueListener, TraderSearchListener {

    private static final long serialVersionUID = 1L;

    /**
     * Each list keeps its traders ordered by TraderComparator whatever order they are added in, so
     * valueChanged can re-sort an updated trader just by removing it and adding it again.
     */
    final EventList allTraders = GlazedLists.threadSafeList(new SortedList(GlazedLists.threadSafeList(new BasicEventList()),
            new TraderComparator()));
    final EventList caredForTraders = GlazedLists.threadSafeList(new SortedList(GlazedLists.threadSafeList(new BasicEventList()),
            new TraderComparator()));
    TransferPanel tradersPicker;
    /**
     * Stays null until the search reports a choice; the save listener sends whatever is stored
     * here.
     */
    Trader selectedTrader;
    JButton saveButton;
    /**
     * When ticked, choosing another trader leaves both lists as they are, so the same cared-for
     * set can be saved against a different trader.
     */
    private JCheckBox pinCheckBox;

    public CareOrderTradersPanel() {
        // Fills allTraders before the transfer panel is created over it.
        loadTraders();

        tradersPicker = new TransferPanel(new TradersPickerModel(this), allTraders, caredForTraders,
                DictionaryUtils.createLabel("All Traders"), DictionaryUtils.createLabel("Cared For By"));

        saveButton = new JButton("Save");
        pinCheckBox = new JCheckBox("Pin \"Cared for By\" List");
        final SaveCareOrderListener l = new SaveCareOrderListener(this);

        saveButton.addActionListener(l);

        final JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(2, 0, 5, 5));

        final JPanel c = new JPanel();
        c.setLayout(new FlowLayout());
        c.add(pinCheckBox);

        final JPanel buttons = new JPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(c);
        buttons.add(saveButton);
        setLayout(new BorderLayout());
        JLabel label = DictionaryUtils.createLabel("Care Order Traders");
        add(label, BorderLayout.NORTH);

        add(buttons, BorderLayout.SOUTH);

        final TraderSearchPanel traderSearch = DictionaryUtils.createOrderModel(AdminTool.getTraders(), this);

        final JPanel orderPanel = new JPanel();
        orderPanel.setLayout(new BorderLayout());
        orderPanel.add(tradersPicker, BorderLayout.CENTER);

        final JPanel traderPanel = new JPanel();
        traderPanel.setLayout(new BorderLayout(5, 0));
        traderPanel.add(new JLabel("<html><b>Trader:</b></html>"), BorderLayout.WEST);
        traderPanel.add(traderSearch, BorderLayout.CENTER);

        orderPanel.add(traderPanel, BorderLayout.NORTH);
        add(orderPanel, BorderLayout.CENTER);

        // From here on, AdminTool events reach valueChanged and keep both lists current.
        AdminTool.addListener(this);
    }

    /**
     * Resets the cared-for state: both lists are emptied and every trader from AdminTool goes into
     * allTraders. An empty array leaves both lists empty.
     */
    private void loadTraders() {
        final Trader traders[] = AdminTool.getTraderArray();
        caredForTraders.clear();
        allTraders.clear();
        Trader traderArray[] = traders;
        int length = traderArray.length;
        for (int index = 0; index < length; index++) {
            Trader t = traderArray[index];
            allTraders.add(t);
        }

    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onTraderChosen(Trader trader) {
        // Updated even when pinned, so a save targets the newly chosen trader.
        selectedTrader = trader;
        try {
            if (!pinCheckBox.isSelected()) {
                int ids[] = AdminTool.getStaticDataServer().getCaredForByTraders(trader.getTrader());
                // The lists are reset before the ids are applied. For example, ids {5, 9} move the
                // traders with ids 5 and 9 from allTraders to caredForTraders; an id that matches
                // no trader is skipped.
                loadTraders();

                int idArray[] = ids;
                int length = idArray.length;
                for (int index = 0; index < length; index++) {
                    Integer i = idArray[index];
                    for (Iterator it = allTraders.iterator(); it.hasNext();) {
                        Trader t = (Trader) it.next();
                        if (t.getTraderId() == i.intValue()) {
                            caredForTraders.add(t);
                            allTraders.remove(t);
                        }
                    }

                }

            }
        } catch (final RemoteException e) {
            AdminTool.showError("Error", "Error loading data for trader " + trader.getTrader(), e);
        } catch (final AdminGatewayException e) {
            AdminTool.showError("Error", "Error loading data for trader " + trader.getTrader(), e);
        }
    }

    @Override
    public final void valueChanged(AdminEvent ev) {
        Trader traders[];
        int length;
        int index;
        if (ev.getType() == 3) {
            traders = ev.getTraders();
            length = traders.length;
            for (index = 0; index < length; index++) {
                Trader t = traders[index];
                // An updated trader is re-inserted into whichever list holds it, replacing the
                // stored instance and taking its new sorted place. A trader in neither list is
                // added to allTraders.
                if (allTraders.contains(t)) {
                    allTraders.remove(t);
                    allTraders.add(t);
                } else if (caredForTraders.contains(t)) {
                    caredForTraders.remove(t);
                    caredForTraders.add(t);
                } else {
                    allTraders.add(t);

                }
            }
        }
        // Every trader listed in this event type is removed from both lists; removing one that is
        // absent changes nothing.
        if (ev.getType() == 7) {
            traders = ev.getTraders();
            length = traders.length;
            for (index = 0; index < length; index++) {
                Trader t = traders[index];
                allTraders.remove(t);
                caredForTraders.remove(t);
            }
        }
    }
}
