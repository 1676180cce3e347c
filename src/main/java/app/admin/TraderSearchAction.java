/*
 * Opens the modal trader search dialog when its action fires. The constructor only stores the
 * settings. Each action builds a new dialog from them through TraderSearchPanel2.createDialog,
 * with parent receiving the chosen trader, and then shows it. Because the dialog is modal,
 * setVisible blocks until the dialog closes, and only then is listener told that the search was
 * dismissed.
 */
package app.admin;

import ca.odell.glazedlists.EventList;

import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

final class TraderSearchAction implements ActionListener {
    private TraderSearchListener listener;
    private EventList traders;
    private JFrame owner;
    private String context;
    private StaticDataServerIF staticData;
    private EventList desks;
    private String hubFilter;
    private boolean editable;
    private boolean showCancel;
    private int pageSize;
    private TraderSearchListener parent;
    TraderSearchAction(TraderSearchListener parent, String context, JFrame owner, String hubFilter,
                       StaticDataServerIF staticData, EventList traders, boolean editable,
                       boolean showCancel, int pageSize, EventList desks, TraderSearchListener listener) {
        this.parent = parent;
        this.context = context;
        this.owner = owner;
        this.hubFilter = hubFilter;
        this.staticData = staticData;
        this.traders = traders;
        this.editable = editable;
        this.showCancel = showCancel;
        this.pageSize = pageSize;
        this.desks = desks;
        this.listener = listener;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        final JDialog dialog;
        dialog = TraderSearchPanel2.createDialog(context, parent, owner, hubFilter, staticData,
                                                traders, editable, showCancel, pageSize,
                                                desks);
        dialog.setTitle("Trader Search");
        dialog.setSize(900, 430);
        dialog.setVisible(true);
        // Reached after any close, whether a trader was chosen, Cancel was pressed or the window
        // was shut.
        listener.onDismissed();
    }
}
