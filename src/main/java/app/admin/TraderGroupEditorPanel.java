/*
 * Edits which traders belong to one trader group through a TransferPanel. Its left side is a
 * filtered pool of all traders and its right side holds the group's members. loadTraders refills
 * the pool and an id lookup table from AdminTool, then loadAssignedTraders resolves the group's
 * member ids into the right list; loadGroup and revert both rerun this chain. valueChanged keeps
 * the lists current from AdminTool events. save sends the right side's trader names for the group
 * to the server, and the transfer callbacks track a dirty flag and an id list.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.UniqueList;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.user.Trader;
import com.obvevex.ostp.clientserver.user.TraderComparator;
import com.obvevex.ostp.clientserver.user.TraderGroup;

import java.awt.BorderLayout;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TraderGroupEditorPanel extends JPanel implements ValueListener, TransferListener, GroupTab {
    private static final long serialVersionUID = -3415505688170931384L;
    private static final Logger logger = LoggerFactory.getLogger(TraderGroupEditorPanel.class);

    private TraderGroup traderGroup;
    final JCheckBox showAllCheckBox;

    private final EventList unassignedTraders;
    private final EventList assignedTraders;
    /**
     * Maps trader id to Trader; rebuilt by loadTraders, patched by events and used to turn server
     * ids into Trader objects.
     */
    private Hashtable tradersById;
    /**
     * Refilled from getTradersForGroup("") on each load, then adjusted by the transfer item
     * callbacks.
     */
    final List assignedTraderIds;
    private final ArrayList selectedIds;

    private final Logger panelLogger;
    /**
     * Set by the bulk transfer callbacks and cleared by save and revert.
     */
    private boolean dirty;
    private final TransferPanel transferPanel;

    public TraderGroupEditorPanel(TraderGroup traderGroup) {
        // Both lists are sorted by TraderComparator and wrapped thread-safe, so they can be filled
        // from event callbacks as well as from this panel. The pool holds every trader, so a
        // trader moved back to it must not be added a second time.
        this.unassignedTraders = new UniqueList(GlazedLists.threadSafeList(new BasicEventList()), new TraderComparator());
        this.assignedTraders = new SortedList(GlazedLists.threadSafeList(new BasicEventList()), new TraderComparator());
        this.traderGroup = traderGroup;
        this.panelLogger = AdminTool.getLogger();

        panelLogger.debug("Creating Group Editor Panel");
        AdminTool.showSplashStatus(true, "Groups - Create Panel");
        selectedIds = new ArrayList();
        assignedTraderIds = new ArrayList();
        setLayout(new BorderLayout());
        JPanel labels = new JPanel(new BorderLayout(1, 1));
        labels.add(DictionaryUtils.createLabel("Group Allocation"), BorderLayout.NORTH);
        loadTraders(true);
        // The check box is created before the panel is passed to HiddenTraderMatcherEditor below.
        showAllCheckBox = new JCheckBox("Show All Traders");
        showAllCheckBox.setToolTipText(
            "When selected, shows all traders in the left box even if they are already assigned to a group. " +
                " Useful for reassigning traders to a new group");

        EventList activeTraders;
        // TransferPanel gets both the full pool and this filtered view of it, and it gets the
        // assigned list in both of its right-hand slots.
        activeTraders = new FilterList(unassignedTraders, new HiddenTraderMatcherEditor(this));

        transferPanel = new TransferPanel(this, unassignedTraders, activeTraders, assignedTraders, assignedTraders,
            DictionaryUtils.createLabel("All Traders"), DictionaryUtils.createLabel("Selected Traders"));
        this.add(labels, BorderLayout.NORTH);
        this.add(transferPanel, BorderLayout.CENTER);
        this.add(showAllCheckBox, BorderLayout.SOUTH);
        // Registered only after the lists and transferPanel are built, so any event handled by
        // valueChanged finds them in place.
        AdminTool.addListener(this);
        setTransferEnabled(traderGroup != null);
        panelLogger.debug("Finished creating Group Editor Panel");
    }

    private void setTransferEnabled(boolean enabled) {
        transferPanel.setButtonsEnabled(enabled);
    }

    private void loadTraders(boolean showSplashStatus) {
        if (showSplashStatus) {
            AdminTool.showSplashStatus(true, "Groups - getTraders");
        }
        try {
            int tradersIds[];
            Trader traders[];
            // The pool is cleared before it is refilled, so repeated loads do not pile up entries
            // from earlier ones.
            traders = AdminTool.getTraderArray();
            tradersById = new Hashtable(traders.length);
            unassignedTraders.clear();
            unassignedTraders.addAll(Arrays.asList(traders));
            for (int i = 0; i < traders.length; i++) {
                tradersById.put(traders[i].getTraderId(), traders[i]);
            }
            if (showSplashStatus) {
                AdminTool.showSplashStatus(true, "Groups - getTradersForGroup");
            }
            tradersIds = AdminTool.getStaticDataServer().getTradersForGroup("");
            assignedTraderIds.clear();
            int idArray[] = tradersIds;
            int count = idArray.length;
            for (int index = 0; index < count; index++) {
                int id = idArray[index];
                assignedTraderIds.add(new Integer(id));

            }

            // Must follow the lookup table fill above, since member ids are resolved through
            // tradersById.
            loadAssignedTraders();
            if (showSplashStatus) {
                AdminTool.showSplashStatus(false, "Groups - getTradersForGroup");
            }
        } catch (AdminGatewayException ex) {
            AdminTool.showError("Error", "An error occured loading traders from the database", ex);
        } catch (RemoteException ex) {
            AdminTool.showError("Error", "An error occured loading traders from the database", ex);
        }
    }

    /**
     * Clears the right list and refills it from the server ids for the loaded group; with no group
     * it stays empty. An id missing from tradersById is logged and skipped, so ids [5, 9] with
     * only 5 known add trader 5 alone.
     */
    private void loadAssignedTraders() {
        try {
            assignedTraders.clear();
            if (traderGroup != null) {
                panelLogger.debug("Getting traders for group " + traderGroup.getTraderGroupDescription());
                int tradersIds[]
                    = AdminTool.getStaticDataServer().getTradersForGroup(traderGroup.getTraderGroupDescription());
                for (int i = 0; i < tradersIds.length; i++) {
                    Trader trader;
                    trader = (Trader) tradersById.get(new Integer(tradersIds[i]));
                    if (trader != null) {
                        assignedTraders.add(trader);
                    } else {
                        logger.error("Can't retrieve trader with id " + tradersIds[i]);
                    }
                }

            }
        } catch (AdminGatewayException ex) {
            AdminTool.showError("Error", "An error occured loading traders for the group " +
                traderGroup.getTraderGroupDescription(), ex);
        } catch (RemoteException ex) {
            AdminTool.showError("Error", "An error occured loading traders for the group " +
                traderGroup.getTraderGroupDescription(), ex);
        }
    }


    @Override
    public final void save() {

        ArrayList traderIds = new ArrayList();
        Trader trader;
        // The add sits in the loop's update clause, so it runs after the body has fetched that
        // iteration's trader.
        for (Iterator iterator = transferPanel.copyRightItems().iterator(); iterator.hasNext(); traderIds.add(trader.getTrader())) {
            trader = (Trader) iterator.next();
        }

        String[] traders = (String[]) traderIds.toArray(new String[traderIds.size()]);
        AdminTool.getStaticDataServer().saveTradersForGroup(traderGroup.getTraderGroupDescription(), traders);
        dirty = false;
    }

    @Override
    public final void valueChanged(AdminEvent e) {

        // Type 1 enables transfers only when a group is loaded and at least one trader group exists.
        if (e.getType() == 1) {
            setTransferEnabled(traderGroup != null && (AdminTool.getTraderGroups()).size() > 0);
        } else if (e.getType() == 3) {
            Trader traders[];
            int length = (traders = e.getTraders()).length;
            for (int i = 0; i < length; i++) {
                Trader t = traders[i];
                if (tradersById.get(t.getTraderId()) == null) {
                    tradersById.put(t.getTraderId(), t);
                }
                unassignedTraders.remove(t);
                assignedTraders.remove(t);

                if (traderGroup != null && t.getTraderGroupId() == traderGroup.getTraderGroupId()) {
                    assignedTraders.add(t);
                } else {
                    unassignedTraders.add(t);
                }
            }
        } else if (e.getType() == 7) {
            Trader traders[];
            int length = (traders = e.getTraders()).length;
            for (int i = 0; i < length; i++) {
                Trader t = traders[i];
                tradersById.remove(t.getTraderId());
                unassignedTraders.remove(t);
                assignedTraders.remove(t);
            }
        }
    }

    // revert the panel to it's original state
    @Override
    public final void revert() {
        traderGroup = null;
        setTransferEnabled(false);
        dirty = false;
        selectedIds.clear();
        loadTraders(false);
    }

    @Override
    public final void reset() {

    }


    @Override
    public final void loadGroup(TraderGroup group) {
        traderGroup = group;
        setTransferEnabled(group != null);
        loadTraders(false);
    }

    @Override
    public final boolean isDirty() {
        return dirty;
    }

    @Override
    public final void onAddAll() {
        dirty = true;
    }

    @Override
    public final void onRemoveAll() {
        dirty = true;
    }

    @Override
    public final boolean validateChanges() {
        String options[] = {"Yes", "No"};
        int confirm = 0;
        if (assignedTraders.size() > 0) {
            String question = "Assign the following " + assignedTraders.size() + " traders to group " + traderGroup.getTraderGroupDescription() + "?";
            JScrollPane list = transferPanel.createRightSummaryPane();
            confirm = DictionaryUtils.showConfirmWithPane(AdminTool.getInstance(), question, list, options, options[1]);
        } else {
            String question = "Assign 0 traders to group " + traderGroup.getTraderGroupDescription() + "?";
            confirm = DictionaryUtils.showOption(AdminTool.getInstance(), question, "Confirmation", -1, 3, null, options, options[1]);
        }
        if (confirm == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onRemoveItems(List selected) {
        for (Iterator iterator = selected.iterator(); iterator.hasNext(); ) {
            Trader t = (Trader) iterator.next();
            // Ids are appended one per trader, so a trader moved more than once can appear several
            // times.
            assignedTraderIds.add(t.getTraderId());
        }

    }

    @Override
    public final void onAddItems(List selected) {
        for (Iterator iterator = selected.iterator(); iterator.hasNext(); ) {
            Trader t = (Trader) iterator.next();
            // Boxing makes this List.remove(Object), which drops the first matching id; an unboxed
            // int would remove by index instead.
            assignedTraderIds.remove(new Integer(t.getTraderId()));
        }

    }

}
