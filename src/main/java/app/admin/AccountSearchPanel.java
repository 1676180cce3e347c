package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.swing.EventTableModel;

import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.obvevex.ostp.clientserver.account.ClientAccType;
import com.obvevex.ostp.clientserver.client.ClientWithAccounts;
import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.configuration.SearchConfiguration;
import com.obvevex.ostp.swing.tree.AccountNode;
import com.obvevex.ostp.swing.tree.ClientNode;
import com.obvevex.ostp.swing.tree.TreeItem;
import com.obvevex.ostp.swing.tree.TreeTableFormat;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Panel for searching clients and accounts, filtering the results by account type and selecting them.
 * Users can search by client or account text or clear the results.
 */
public final class AccountSearchPanel
        extends JPanel {

    private static final long serialVersionUID = 2959177346549548651L;
    private static final Logger LOG = LoggerFactory.getLogger(AccountSearchPanel.class);


    final SearchController controller;
    private final int limit;
    private SearchConfiguration configuration;


    //controls
    private JRadioButton clientRadio;
    private JRadioButton accountRadio;
    JTextField searchField;
    JComboBox accountTypeCombo;
    JCheckBox accountTypeCheckBox;

    JButton searchButton;
    JButton clearButton;
    JButton selectAccountsButton;
    JButton expandAllButton;
    JButton collapseAllButton;

    TreeTable resultsTable;
    private ListSelectionListener selectionListener;
    private JLabel statusLabel;
    private JPanel buttonPanel;

    AccountTypeMatcherEditor matcherEditor;
    private EventList results;
    private final StaticDataServerIF dataServer;
    private String userName;
    Object lastAccountType;

    private boolean resultsLimited = false;
    boolean listening = true;

    final boolean multiSelect;

    /**
     * Account Search Panel Constructor
     *
     * @param name                    the panel name (unused)
     * @param controller              search panel controller
     * @param dataServer              static data server
     * @param searchResultsDefaultMax the maximum number of accounts to load
     * @param showSelectButton        if the Select Node button should be displayed
     * @param multiSelect             if more then one node can be selected (in the results table)
     */
    public AccountSearchPanel(String name, SearchController controller, StaticDataServerIF dataServer,
                              int searchResultsDefaultMax, boolean showSelectButton, boolean multiSelect) {
        // Fields are assigned before initControls because it reads dataServer to load the account
        // types and multiSelect to label the select button.
        this.dataServer = dataServer;
        this.controller = controller;
        this.limit = searchResultsDefaultMax;
        this.multiSelect = multiSelect;
        initControls(showSelectButton, multiSelect);

        // The layout below builds four rows in a GridBagLayout: search row, filter row, results
        // table (the only row that grows both ways), then status label and action buttons sharing
        // the last row.
        AccountSearchPanel self = this;

        JPanel searchButtons = new JPanel(new GridLayout(0, 2, 5, 5));
        searchButtons.add(self.searchButton);
        searchButtons.add(self.clearButton);

        JPanel searchRow = new JPanel();
        searchRow.setLayout(new BoxLayout(searchRow, BoxLayout.X_AXIS));
        // Preferred and maximum sizes are both fixed so BoxLayout cannot stretch the field to the
        // full row width.
        self.searchField.setPreferredSize(new Dimension(250, 19));
        self.searchField.setMaximumSize(new Dimension(250, 19));
        searchRow.add(new JLabel("<html><b>Search:</b></html>"));
        searchRow.add(Box.createRigidArea(new Dimension(5, 0)));
        searchRow.add(self.searchField);
        searchRow.add(Box.createRigidArea(new Dimension(5, 0)));
        searchRow.add(searchButtons);
        searchRow.add(Box.createRigidArea(new Dimension(5, 0)));
        searchRow.add(self.clientRadio);
        searchRow.add(Box.createRigidArea(new Dimension(5, 0)));
        searchRow.add(self.accountRadio);
        // The minimum size is pinned to the preferred size so the row is not squeezed when the
        // panel narrows.
        final Dimension preferredSize = searchRow.getPreferredSize();
        searchRow.setMinimumSize(preferredSize);

        JPanel filterRow = new JPanel();

        final JLabel filterLabel = new JLabel("<html><b>Filter By:</b></html>");
        filterLabel.setMinimumSize(filterLabel.getPreferredSize());
        self.accountTypeCombo.setMinimumSize(self.accountTypeCombo.getPreferredSize());
        filterRow.setLayout(new BoxLayout(filterRow, BoxLayout.X_AXIS));
        filterRow.add(filterLabel);
        filterRow.add(Box.createRigidArea(new Dimension(5, 0)));
        filterRow.add(self.accountTypeCheckBox);
        filterRow.add(Box.createRigidArea(new Dimension(5, 0)));
        filterRow.add(self.accountTypeCombo);

        buttonPanel = new JPanel(new GridLayout(1, 0, 5, 5));
        // selectAccountsButton is null when the panel was built without a select button, so every
        // use of it is guarded.
        if (self.selectAccountsButton != null) {
            buttonPanel.add(self.selectAccountsButton);
        }
        buttonPanel.add(self.expandAllButton);
        buttonPanel.add(self.collapseAllButton);

        JPanel actionRow = new JPanel();
        actionRow.setLayout(new BoxLayout(actionRow, BoxLayout.X_AXIS));
        actionRow.add(buttonPanel);

        self.setLayout(new GridBagLayout());
        self.statusLabel.setPreferredSize(new Dimension(275, 40));
        self.statusLabel.setMinimumSize(new Dimension(275, 40));


        JScrollPane scrollPane = new JScrollPane(self.resultsTable);   //results table
        self.add(searchRow, new GridBagConstraints(0, 0, 2, 1, 1, 0, GridBagConstraints.WEST,
                                                   GridBagConstraints.NONE, new Insets(5, 10, 0, 5), 0, 0));
        self.add(filterRow, new GridBagConstraints(0, 1, 2, 1, 1, 0, GridBagConstraints.WEST,
                                                   GridBagConstraints.NONE, new Insets(5, 10, 0, 5), 0, 0));

        self.add(scrollPane, new GridBagConstraints(0, 2, 2, 1, 1, 1, GridBagConstraints.WEST,
                                                    GridBagConstraints.BOTH, new Insets(5, 10, 0, 5), 0, 0));
        // Column 1 of the last row holds the action buttons on the east side, and column 0 of the
        // same row holds the status label.
        self.add(actionRow, new GridBagConstraints(1, 3, 1, 0, 1, 0,
                                                   GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0));
        self.add(self.statusLabel, new GridBagConstraints(0, 3, 1, 0, 0, 0, GridBagConstraints.WEST,
                                                          GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0));

        //register listeners
        AccountSearchPanel self1 = this;
        // One listener serves every button and the search field; it tells them apart by event
        // source.
        SearchActionListener listener = new SearchActionListener(self1);
        self1.searchButton.addActionListener(listener);
        self1.clearButton.addActionListener(listener);
        if (self1.selectAccountsButton != null) {
            self1.selectAccountsButton.addActionListener(listener);
        }
        self1.searchField.addActionListener(listener);
        self1.expandAllButton.addActionListener(listener);
        self1.collapseAllButton.addActionListener(listener);
        self1.accountTypeCheckBox.addActionListener(listener);

        TableUtils.addFocusSelectAll(self1.searchField);
        self1.resultsTable.getSelectionModel().addListSelectionListener(new SelectionUpdateListener(self1));

        //revalidate buttons on result set change
        self1.resultsTable.getModel().addTableModelListener(new ResultsChangeListener(self1));

        // make double-click work
        self1.resultsTable.addMouseListener(new DoubleClickListener(self1));

        // The check box has both an action listener and an item listener, and the item listener
        // does the filter toggling.
        self1.accountTypeCheckBox.addItemListener(new FilterTypeListener(self1));

        // The selection mode is set last because the results table is created inside initControls.
        if (multiSelect) {
            setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        } else {
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }

    }


    /**
     * Clearing the sorted source list also empties the filtered view the table shows.
     */
    public final void clearResults() {
        results.clear();
        showPlaceholderStatus();
    }


    /**
     * Repeats the last search, or runs a new one from the current input if none was made.
     */
    public final void refresh(boolean confirmTypeChange) {
        if (configuration != null) {
            loadAccounts(false, configuration);
        } else {
            search(false);
        }
    }


    /**
     * Search for clients or account based on the current selection and based in the default search maximum the currently
     * selected search type
     *
     * @param warnIfLimited if set to true, then a warning dialog is shown to the user, if seachtResultDefaultMax has
     *                      been reached. This is used if a search is explicitly requested by the user.
     */
    public final void search(boolean warnIfLimited) {
        // The search field text is taken unchanged; an empty string is passed to the data server
        // as the search text.
        String searchString = searchField.getText();

        // A new configuration replaces the previous one, so refresh repeats this search from now
        // on.
        configuration = new SearchConfiguration();
        configuration.setText(searchString);

        if (clientRadio.isSelected()) {
            configuration.setType(SearchType.CLIENT);
        } else {
            configuration.setType(SearchType.ACCOUNT);
        }

        configuration.setUserName(userName);
        loadAccounts(warnIfLimited, configuration);
    }


    /**
     * Loads the search results to the table
     */
    private void loadAccounts(boolean showWarnings, SearchConfiguration config) {
        ClientWithAccounts[] clientAccounts;
        try {
            //search by client
            if (config.getType().equals(SearchType.CLIENT)) {
                if (!Checks.hasText(config.getClientName())) {
                    clientAccounts = dataServer.getClientAccounts(config.getText(), "", limit);
                } else {
                    clientAccounts = dataServer
                            .getClientAccounts(config.getClientName(), config.getText(), "", limit);
                }
                config.setType(SearchType.CLIENT);
            } else {
                if (!Checks.hasText(config.getClientName())) {
                    clientAccounts = dataServer.getClientAccounts("", config.getText(), limit);
                } else {
                    clientAccounts = dataServer
                            .getClientAccounts(config.getClientName(), "", config.getText(), limit);
                }
                config.setType(SearchType.ACCOUNT);
            }
            //if search was limited, warn user
            int total = 0;
            for (ClientWithAccounts ca : clientAccounts) {
                total += ca.getAccounts().length;
            }
            if (showWarnings && total == limit) {
                Container container = WindowUtils.findParentFrame(this);
                StringBuilder builder;
                (builder = new StringBuilder()).append("Results were limited to ");
                builder.append(limit);
                builder.append(" accounts.\nPlease refine your search and retry if required.");
                JOptionPane.showMessageDialog(container, builder.toString(), "Results Limited", JOptionPane.WARNING_MESSAGE);
            }
            // This flag drives the red count and the tooltip in updateStatus, and it is set
            // whether or not a dialog was shown.
            resultsLimited = total >= limit;  //remember if results were limited
            updateStatus();
            //show all results while loading
            matcherEditor.showAll();
            // While listening is false, the listeners that check it ignore changes, so
            // filling the table does not push a selection to the controller.
            listening = false;
            resultsTable.updateClients(clientAccounts);
            listening = true;
            updateStatus();
            //apply account type filter
            matcherEditor.refreshMatcher();
        } catch (RemoteException e) {
            LOG.error(e.getLocalizedMessage(), e);

        } catch (SQLException e) {
            LOG.error(e.getLocalizedMessage(), e);
        }
    }


    /**
     * Update the search result summary.
     * To be called after search results change.
     */
    final void updateStatus() {
        StringBuilder builder;
        (builder = new StringBuilder()).append("<html>");
        try {
            builder.append(DateFormats.formatDate("yyyy-MM-dd HH:mm:ss", new Date()));
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            builder.append(new Date().toString());
        }
        builder.append("<br><b>");
        if (resultsLimited) {
            builder.append("<font color=red>");
        }
        builder.append(resultsTable.countClients());
        builder.append(" Clients / ");
        builder.append(resultsTable.countAccounts());
        builder.append(" Accounts");
        //remember plain results string as tooltip
        final StringBuilder tooltipBuilder = new StringBuilder(builder.toString());
        if (resultsLimited) {
            builder.append(" ( ! )</font>");
            tooltipBuilder.append("<br>");
            tooltipBuilder.append("Limited Results Displayed!");
            tooltipBuilder.append("</b>");
            tooltipBuilder.append("</html>");
        }
        builder.append("</b>");
        builder.append("</html>");

        statusLabel.setToolTipText(tooltipBuilder.toString());
        statusLabel.setText(builder.toString());
    }


    /**
     * Show placeholder status when there are no results
     */
    private void showPlaceholderStatus() {
        StringBuilder builder;
        (builder = new StringBuilder()).append("<html><b>");
        builder.append("Perform a search to view accounts");
        builder.append("</b>");
        statusLabel.setText(builder.toString());
        statusLabel.setToolTipText(builder.toString());
    }


    /**
     * Expands all the clients nodes to show all accounts
     */
    public final void expandAll() {
        resultsTable.setAllExpanded(true);
        // The selected row is scrolled to after the tree changes shape so the selection stays
        // visible.
        int row = resultsTable.getSelectedRow();
        if (resultsTable.getSelectedRow() != -1) {
            resultsTable.scrollToRow(row);
        }
    }


    /**
     * Collapse the clients nodes.  Hide the account information
     */
    public final void collapseAll() {
        // Collapsing only happens when the controller permits it, unlike expanding.
        if (controller.canChangeAccountType(this)) {
            resultsTable.setAllExpanded(false);
            int row = resultsTable.getSelectedRow();
            if (resultsTable.getSelectedRow() != -1) {
                resultsTable.scrollToRow(row);
            }
        }
    }


    /**
     * Initializes all the controls on the panel
     */
    private void initControls(boolean hasSelectionButton, boolean multiSelect) {
        clientRadio = new JRadioButton("Client", true);
        accountRadio = new JRadioButton("Account");
        searchField = new JTextField();
        ButtonGroup group = new ButtonGroup();
        group.add(clientRadio);
        group.add(accountRadio);

        searchButton = new JButton("Search");
        clearButton = new JButton("Clear");
        if (hasSelectionButton) {
            String buttonText = multiSelect ? "Account(s)" : "Account";
            selectAccountsButton = new MultiSelectButton("<html><center>Select<br>" + buttonText + "</center></html>");
            selectAccountsButton.setEnabled(false);
        }
        expandAllButton = new JButton("Expand All");
        collapseAllButton = new JButton("Collapse All");
        expandAllButton.setEnabled(false);
        collapseAllButton.setEnabled(false);

        ClientAccType[] accountTypes = null;
        try {
            accountTypes = dataServer.getClientAccountTypes();
        } catch (RemoteException e) {
            LOG.error(e.getLocalizedMessage(), e);
        } catch (AdminGatewayException e) {
            LOG.error(e.getLocalizedMessage(), e);
        }
        accountTypeCombo = new JComboBox();
        ClientAccType defaultAccountType = null;
        if (accountTypes != null) {
            for (ClientAccType accountType : accountTypes) {
                accountTypeCombo.addItem(accountType);

                // The account type with id 0 is preselected when the server returns one. If the
                // lookup fails, the combo stays empty and disabled.
                if (accountType.getClientAccTypeId() == 0) {
                    defaultAccountType = accountType;
                }
            }
        }
        if (defaultAccountType != null) {
            accountTypeCombo.setSelectedItem(defaultAccountType);
        }
        // The combo stays disabled until the Account Type check box is ticked.
        accountTypeCombo.setEnabled(false);

        accountTypeCheckBox = new JCheckBox("Account Type");

        // The matcher editor registers a listener on accountTypeCombo, so the combo must exist
        // before this line.
        matcherEditor = new AccountTypeMatcherEditor(this);

        // The chain is a thread-safe source, then sorting by AccountComparator, then filtering by
        // account type. The table receives both the sorted list and the filtered list.
        EventList source = new BasicEventList();
        source = GlazedLists.threadSafeList(source);
        results = new SortedList(source, new AccountComparator());
        FilterList filtered = new FilterList(results, matcherEditor);

        resultsTable = new TreeTable(results, filtered, new TreeTableFormat());
        resultsTable.setTableHeader(null);

        statusLabel = new JLabel();
        showPlaceholderStatus();
    }


    /**
     * Set the custom action buttons on the panel
     */
    public final void setActionButtons(
            List<JButton> actionButtons) {

        // The custom buttons go first, then the select, expand and collapse buttons are added back
        // in their fixed order.
        buttonPanel.removeAll();
        for (JButton actionButton : actionButtons) {
            buttonPanel.add(actionButton);
        }

        if (selectAccountsButton != null) {
            buttonPanel.add(selectAccountsButton);
        }
        buttonPanel.add(expandAllButton);
        buttonPanel.add(collapseAllButton);
    }


    /**
     * Set the selection mode, single or multiple selection
     */
    private void setSelectionMode(int selectionModel) {
        resultsTable.setSelectionMode(selectionModel);
    }


    /**
     * Add a selection listener to the table
     */
    public final void addSelectionListener(boolean enabled) {
        if (selectionListener == null) {
            selectionListener = new SelectionChangeListener(this);
        }
        resultsTable.getSelectionModel().addListSelectionListener(selectionListener);
    }


    /**
     * Get the set of selected nodes for this panel.
     * If a client node is selected, it's corresponding account nodes are included in the selection.
     *
     * @return the set of Nodes.
     */
    public final Set getSelectedNodes() {
        // When a client row is selected, all of its account nodes are added, whether or not they
        // are visible or selectable.
        Set accountsClients = new HashSet();

        for (int i : resultsTable.getSelectedRows()) {
            TreeItem node = (TreeItem) ((EventTableModel) resultsTable.getModel()).getElementAt(i);
            if (node instanceof AccountNode) {
                accountsClients.add(node);
            } else {
                ClientNode cli = (ClientNode) node;
                accountsClients.add(cli);
                for (AccountNode acc : cli.getAccountNodes()) {
                    accountsClients.add(acc);
                }
            }
        }
        return accountsClients;
    }


    /**
     * Apply the current selection to the controller
     */
    public final void applySelection() {
        Set accounts = new HashSet();
        Set clients = new HashSet();

        for (int i : resultsTable.getSelectedRows()) {
            EventTableModel model = (EventTableModel) resultsTable.getModel();
            // Selected indices at or beyond the model's row count are skipped, since they can be
            // stale after the list shrinks. For a selected client, only the accounts the table
            // reports as selectable are added.
            if (i < model.getRowCount()) {
                TreeItem node = (TreeItem) model.getElementAt(i);
                if (node instanceof AccountNode) {
                    AccountNode accountNode = (AccountNode) node;
                    accounts.add(accountNode);
                } else {
                    ClientNode cli = (ClientNode) node;
                    clients.add(cli);
                    for (AccountNode acc : cli.getAccountNodes()) {
                        if (resultsTable.containsItem(acc)) {
                            accounts.add(acc);
                        }
                    }
                }
            }
        }
        controller.applySelection(this, clients, accounts);
    }


    /**
     * Clear all table selections
     */
    public final void clearSelection() {
        resultsTable.clearSelection();
    }


    /**
     * Set the client/account table filter.
     */
    public final void setTableFilterText(String filter) {
        resultsTable.selectInstitution(filter);
    }


    /**
     * Set the client/account table search text.
     */
    public final void setTableSearch(String search) {
        resultsTable.selectAccount(search);
    }


    /**
     * Search by the given client, get all accounts by the given client.
     */
    public final void searchByClient(String clientName) {
        configuration = new SearchConfiguration();
        configuration.setText(clientName);
        configuration.setType(SearchType.CLIENT);
        configuration.setUserName(userName);

        // The check box is cleared and the filter is refreshed while events are ignored, so
        // FilterTypeListener neither asks the controller nor reverts the change.
        listening = false;
        accountTypeCheckBox.setSelected(false);
        matcherEditor.refreshMatcher();
        listening = true;

        loadAccounts(false, configuration);
    }


    /**
     * Sets the user name passed with each search configuration.
     */
    public final void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Add the given account node to the tree; false if the account is already there.
     */
    public final boolean selectNode(AccountNode node) {
        boolean selected = resultsTable.addAccount(node);
        updateStatus();
        return selected;

    }

    /**
     * Remove the account node that wraps the given account
     */
    public final void selectAccount(ClientAcc acc) {
        resultsTable.removeAccount(acc);
        updateStatus();
    }


    /**
     * Check if an account is selected in the tree table.
     */
    final boolean isAccountRowSelected() {
        EventTableModel model = (EventTableModel) resultsTable.getModel();
        final int selectedRow = resultsTable.getSelectedRow();
        // Only the lead selected row is checked; it returns false when nothing is selected or the
        // row is a client.
        if (selectedRow != -1 && model.getElementAt(selectedRow) instanceof AccountNode) {
            return true;
        }
        return false;
    }
}
