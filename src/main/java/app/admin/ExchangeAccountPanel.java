/*
 * Shows one trader's default exchange accounts in an editable table and saves them back through
 * the static data server, with the trader name taken from the session for both loading and saving.
 * The accounts list is the single store: loadAccounts fills it, AddRowListener and
 * DeleteRowListener change it directly, and the table views it through an unfiltered FilterList.
 * The exchanges set tracks the exchanges already used by rows, and the enabled state of dirtyFlag
 * marks unsaved changes. save asks first, drops rows with neither exchange nor account, validates,
 * sends the whole list and clears the flag only on success, while reset reloads and clears the
 * flag.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.swing.EventTableModel;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.user.ExchangeAccountRecord;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Panel for viewing and saving the default exchange accounts
 * of a trader.
 */
public final class ExchangeAccountPanel extends JPanel implements Serializable {

	private static final long serialVersionUID = -869431300655491453L;

	private final SessionContext session;

	/**
	 * Contains the list of exchange accounts,
	 * stored in AccountExchangeTableFormat.
	 */
	BaseTable2 table;
	/**
	 * Thread-safe event list of ExchangeAccountRecord objects; it is what the table shows and what
	 * save sends, so any change made to it by the row listeners appears in the table.
	 */
	EventList  accounts;

	/**
	 * Button for adding exchange account rows.
	 */
	private static JButton addButton;

	/**
     * Flag to record if we have any outstanding save changes
     */
	final MessageParser dirtyFlag = new MessageParser();

    /**
     * Exchange names used by the current rows: loadAccounts refills it, the table format receives
     * it, and DeleteRowListener removes a deleted row's exchange unless that exchange is null or
     * "-".
     */
    final Set exchanges;
	
	/**
     * Creates the exchange account panel GUI.
     * <br /> 
     * Loads the accounts of the trader and adds the account
     * table and the add button to this panel.
     */
    public ExchangeAccountPanel(final SessionContext session) {

        super();
        this.session = session;
        // Both exchanges and accounts must exist before reloadAccounts runs, because loadAccounts
        // clears them and adds to them.
        this.exchanges = new HashSet();

        JSplitPane youSplitPane = new SplitPanel(JSplitPane.VERTICAL_SPLIT);

        accounts = GlazedLists.threadSafeList(new BasicEventList());
        reloadAccounts();

        final DeleteRowListener listener = new DeleteRowListener(this);
       
        // Created with no matcher, so every record in accounts is passed through to the table.
        FilterList filterList = new FilterList(accounts);
       
        final AccountExchangeTableFormat tableFormat = 
        	new AccountExchangeTableFormat(dirtyFlag, listener, exchanges, session);
        
        final EventTableModel tableModel = new EventTableModel(filterList, tableFormat);
        table = new FontScaledTable(tableModel);

        // Standard JTable client property: a cell edit still in progress is stopped when the table
        // loses focus, so a click on Add or elsewhere does not leave a value only half entered.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        // Setting the preferred, minimum and maximum widths all to 50 pins the Delete column so it
        // cannot be resized.
        table.getColumn("Delete").setPreferredWidth(50);
        table.getColumn("Delete").setMinWidth(50);
        table.getColumn("Delete").setMaxWidth(50);

        addButton = new JButton("Add");
        addButton.addActionListener(new AddRowListener(this));

        reloadAccounts();

        setLayout(new BorderLayout());

        JPanel youSettingsPanel = new JPanel();
        
        JScrollPane yourPanel = new JScrollPane(table);
        
        JPanel addTradePanel = new JPanel(new GridLayout(1, 0, 5, 5));
        addTradePanel.add(addButton);

        // The scroll pane takes its width from the table's preferred viewport width and has a
        // fixed height of 130 pixels.
        yourPanel.setPreferredSize(new Dimension((int)table.getPreferredScrollableViewportSize().getWidth(), 130));
                
        JLabel yourLabel = DictionaryUtils.createLabel("Default Account");

        youSettingsPanel.setLayout(new GridBagLayout());
        
        // All three go in column 0: the label on row 0, the table on row 1 with weighty 1 so it
        // takes all extra height and fills both ways, and the Add button on row 2 at its natural
        // size.
        youSettingsPanel.add(yourLabel, new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
        		GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
        
        youSettingsPanel.add(yourPanel, new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
        		GridBagConstraints.BOTH, new Insets(5, 0, 5, 5), 0, 0));
        
        youSettingsPanel.add(addTradePanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
        		GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

        youSplitPane.add(youSettingsPanel);

        setLayout(new BorderLayout());
        add(youSplitPane, BorderLayout.CENTER);
    }

    private void reloadAccounts() {
        loadAccounts();
    }

    /**
     * True after DeleteRowListener enables the flag; false again after a successful save or a
     * reset.
     */
    public final boolean isDirty() {
        return dirtyFlag.isEnabled();
    }

    /**
     * Asks whether the pending changes should be saved and saves them if confirmed.
     */
    public final void save() {

        final OptionDialog dialog = new OptionDialog(AdminTool.getInstance(), "Save Default Account",
                "Some Default Account changes have not been saved. Save changes?", 
                new String[] {"Yes", "No"});

        // Only a result of 0, the index of "Yes" in the options array, goes on to save; anything
        // else leaves the rows and the flag untouched.
        if (dialog.promptChoiceWithDefault(1) == 0) {
            // Rows are collected first and removed in a second loop, because removing from
            // accounts while its iterator is open would break the iteration. Example: rows A/acc1,
            // null/null and B/null lose only the middle one; B/null stays and then fails
            // validation.
            final List delete = new ArrayList();
            for (Iterator i = accounts.iterator(); i.hasNext();) {
                final ExchangeAccountRecord r = (ExchangeAccountRecord) i.next();
                if (r.getExchange() == null && r.getAccount() == null) {
                    delete.add(r);
                }
            }
            for (Iterator d = delete.iterator(); d.hasNext();) {
                final ExchangeAccountRecord r = (ExchangeAccountRecord) d.next();
                accounts.remove(r);
            }

            // When validation fails nothing is sent, the flag stays set and the list is not
            // sorted, though the blank rows removed above stay removed.
            if (validateRecords()) {
                final ExchangeAccountRecord[] records =
                    (ExchangeAccountRecord[]) accounts.toArray(new
                        ExchangeAccountRecord[accounts.size()]);
                try {
                    // The whole list is sent at once for this trader.
                    AdminTool.getStaticDataServer().saveTraderExchangeAccounts(session.getTraderName(), records);
                    // Cleared only once saved, so a failed save stays pending.
                    dirtyFlag.setEnabled(false);
                } catch (final Exception e) {
                    AdminTool.showError("ERROR", "Failed to save", e);
                }
                //Sort the list by exchange
                Collections.sort(accounts, new ExchangeComparator(this));
            }
        }
    }

    /**
     * Checks every record without stopping at the first error and shows one dialog per missing
     * exchange and one per missing account, so a record missing both produces two dialogs; returns
     * false if any check failed.
     */
    private boolean validateRecords() {
        boolean result = true;
        final List list = new ArrayList();
        for (final Iterator i = accounts.iterator(); i.hasNext();) {
            final ExchangeAccountRecord r = (ExchangeAccountRecord) i.next();
            final String exchange = r.getExchange();
            final String account = r.getAccount();

            if (exchange == null) {
                JOptionPane.showMessageDialog(AdminTool.getInstance(), "Exchange must be set.",
                        "Error", JOptionPane.ERROR_MESSAGE);
                result = false;
            } else {
                list.add(r.getExchange());
            }
            if (account == null) {
                JOptionPane.showMessageDialog(AdminTool.getInstance(),
                        "Account must be set for Exchange <" + r + ">",
                        "Error", JOptionPane.ERROR_MESSAGE);
                result = false;
            }
        }

        return result;
    }

    /**
     * Reloads the accounts and clears the pending changes flag.
     */
    public final void reset() {
        // Any unsaved edits are replaced by the server's data before the flag is cleared.
        loadAccounts();
        dirtyFlag.setEnabled(false);
    }

    private void loadAccounts() {
        // Both collections are cleared first, so a reload replaces the rows instead of adding to
        // them.
        accounts.clear();
        exchanges.clear();
        ExchangeAccountRecord[] records = null;
        final String traderName = session.getTraderName();
        try {
            records = AdminTool.getStaticDataServer().loadTraderExchangeAccounts(traderName);
            // A null result leaves both collections empty; a thrown exception shows an error
            // instead.
            if (records != null) {
                for (ExchangeAccountRecord record : records) {
                    accounts.add(record);
                    // Each loaded record's exchange is marked as used.
                    exchanges.add(record.getExchange());
                }
            }
        } catch (Exception e) {
            AdminTool.showError("ERROR", "Failed to load model", e);
        }
    }
}
