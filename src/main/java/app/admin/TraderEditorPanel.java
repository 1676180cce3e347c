/*
 * Swing admin panel that lets an operator pick a trader from a shared list, edit that trader's
 * details, trade privileges, admin privileges and allocated accounts, and save them through the
 * static data server. The combo selection drives reloadTrader. It fetches a fresh record, rebuilds
 * every table model around the current Trader and attaches this panel again as model listener, so
 * a single-row edit sets the dirty flag. New and Clone build an unsaved Trader with id -1.
 * saveTrader validates it, writes it, reads back the server id and then sends the pending account
 * removals and additions held in two sets. Before leaving unsaved edits, confirmDiscardChanges
 * offers to save, and AdminTool events reload the trader only when nothing is pending or the event
 * is forced.
 */
package app.admin;

import ca.odell.glazedlists.EventList;

import com.obvevex.ostp.clientserver.OracleTraderRecord;
import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.obvevex.ostp.clientserver.admin.AdminFunction;
import com.obvevex.ostp.clientserver.admin.Desk;
import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.clientserver.user.PrivilegeSet;
import com.obvevex.ostp.clientserver.user.Trader;
import com.obvevex.ostp.clientserver.user.TraderRecord;
import com.obvevex.ostp.swing.tree.AccountNode;
import com.obvevex.ostp.swing.tree.ClientNode;
import com.obvevex.ostp.swing.tree.TreeItem;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.slf4j.Logger;

public final class TraderEditorPanel extends JPanel implements SearchController, SessionContext, ValueListener, TraderSearchListener, ActionListener, TableModelListener {
    private static final long serialVersionUID = -6115651515096733413L;
    private JTabbedPane tabs;
    private JPanel mainGrid;
    private JPanel detailsSection;
    private JPanel detailsBody;
    private JPanel accountsTab;
    private JPanel privilegesGrid;
    private JPanel footerPanel;
    private JPanel footerButtons;
    private JPanel allAccountsPanel;
    private JPanel traderSelectorBar;
    private JPanel accountsLeftPanel;
    private JScrollPane detailsScroll;
    private RichTable tradePrivilegeTable;
    private CurrencyTableView traderDetailsTable;
    CurrencyTableView personalDetailsTable;
    private CurrencyTableView appSettingsTable;
    private AccountSearchPanel accountTree;
    private JComboBox traderCombo;
    private JLabel activationLabel;
    private JLabel personalDetailsLabel;
    private JLabel appSettingsLabel;
    private JLabel traderAccountsLabel;
    private JButton newTraderButton;
    private JButton cloneTraderButton;
    private JButton undoButton;
    private JButton deleteTraderButton;
    private JButton saveButton;
    private JButton removeAccountButton;
    final Logger logger = AdminTool.getLogger();
    /**
     * Trader shown before New or Clone was pressed; Undo of an unsaved trader selects it again,
     * and the first save of a clone copies this trader's profile to the new one.
     */
    private Trader previousTrader;
    /**
     * Trader object that every table model on the details tab wraps; cell edits change it
     * directly, and tableChanged copies privilege edits into it.
     */
    private Trader trader;
    /**
     * Backs the trade privilege model; tableChanged reads getPrivilege() from it into
     * trader.privilege whenever that model fires.
     */
    private PrivilegeSet privilegeSet;
    /**
     * Set by single-row model edits, account moves, New and Clone; cleared by a successful save, a
     * discard, Undo and reloadTrader. It gates the save prompt and whether AdminTool events may
     * reload.
     */
    private boolean dirty;
    /**
     * Starting value handed to PrivilegeTableModel when the admin table is built; later edits are
     * read back from the model in tableChanged, not from this field.
     */
    private long adminPrivilege;
    private FontScaledTable adminPrivilegeTable;
    private JScrollPane adminPrivilegeScroll;
    private JScrollPane tradePrivilegeScroll;
    private JPanel adminPrivilegePanel;
    private JPanel tradePrivilegePanel;
    private JLabel adminPrivilegeLabel;
    private JLabel tradePrivilegeLabel;
    JLabel privilegeSummaryLabel;
    private CommissionPanel commissionPanel;
    private UtiPanel utiPanel;
    private ExchangeAccountPanel exchangePanel;
    /**
     * Shared list from AdminTool that feeds the trader combo, so adding or removing a Trader here
     * changes the combo's items.
     */
    private EventList traderList;
    /**
     * Account keys waiting to be de-allocated at the next save. Each move first tries to cancel
     * the opposite pending change, so one key is never in both this set and accountsToAdd.
     */
    private final Set accountsToRemove;
    private final Set accountsToAdd;
    /**
     * Set by Clone and cleared by New, Delete and reloadTrader; while set, the first save of a new
     * trader also copies previousTrader's profile onto it.
     */
    private boolean cloning;
    /**
     * Raised around combo updates made by saving, so a reloadTrader run meanwhile leaves the
     * account tree's results untouched.
     */
    private boolean updatingCombo;

    /**
     * Builds every widget from AdminTool's state in one pass. The trader list must hold at least
     * one trader: with no selection the first entry is chosen, and its fields are then read for
     * the privilege label and tables.
     */
    public TraderEditorPanel() {
        this.logger.debug("Creating Trader Editor Panel");
        this.accountsToRemove = new HashSet<>();
        this.accountsToAdd = new HashSet<>();
        this.setLayout(new BorderLayout());
        this.tabs = new JTabbedPane();
        this.mainGrid = new JPanel();
        this.detailsSection = new JPanel(new BorderLayout());
        this.activationLabel = DictionaryUtils.createLabel("Activation");
        this.detailsBody = new JPanel(new BorderLayout());
        this.traderList = AdminTool.getTraders();
        TraderSearchPanel traderSearchPanel = DictionaryUtils.createOrderModel(this.traderList, this);
        this.traderCombo = traderSearchPanel.getTraderCombo();
        this.traderSelectorBar = new JPanel();
        this.traderSelectorBar.setLayout(new BorderLayout(5, 5));
        this.traderSelectorBar.add(traderSearchPanel, "Center");
        JLabel traderLabel = new JLabel("<html><b>Trader:</html></b>");
        this.traderSelectorBar.add(traderLabel, "West");
        // With nothing selected the first trader is taken; on an empty combo,
        // JComboBox.setSelectedIndex(0) throws IllegalArgumentException.
        this.trader = (Trader) this.traderCombo.getSelectedItem();
        if (this.trader == null) {
            this.traderCombo.setSelectedIndex(0);
            this.trader = (Trader) this.traderCombo.getSelectedItem();
        }

        this.logger.debug("Trader Details - Verifying traders...");
        AdminTool.showStatus("Trader Details - Verifying traders...");
        // the table does not exist yet, so the first model is built without it
        this.traderDetailsTable = new UserTable(this, new UserDetailsTableModel(this.traderDetailsTable, this.trader));
        TableUtils.setTabNavigation(this.traderDetailsTable);
        // The model is built a second time now that the table exists, so this one holds the table
        // reference; only this second model gets the panel as listener.
        this.traderDetailsTable.setModel(new UserDetailsTableModel(this.traderDetailsTable, this.trader));
        this.traderDetailsTable.getModel().addTableModelListener(this);
        // Editing starts on a double click, and terminateEditOnFocusLost stops the cell editor
        // when focus leaves the table, so a typed value reaches the Trader before a button such as
        // Save acts on it.
        this.traderDetailsTable.setEditClickCount(2);
        this.traderDetailsTable.setEditingEnabled(true);
        this.traderDetailsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        JPanel activationPanel = new JPanel(new BorderLayout());
        // Caps the height at 50 while keeping the default maximum width, so the vertical BoxLayout
        // stack below does not stretch this block.
        activationPanel.setMaximumSize(new Dimension((int) activationPanel.getMaximumSize().getWidth(), 50));
        activationPanel.add(this.activationLabel, "North");
        activationPanel.add(this.traderDetailsTable, "Center");
        activationPanel.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));
        this.traderDetailsTable.setShowGrid(false);
        this.traderDetailsTable.setTableHeader(null);
        this.personalDetailsTable = new TraderTable(this, new TraderDetailsTableModel(this.trader));
        TableUtils.setTabNavigation(this.personalDetailsTable);
        this.personalDetailsTable.setModel(new TraderDetailsTableModel(this.trader));
        this.personalDetailsTable.getModel().addTableModelListener(this);
        this.personalDetailsTable.setEditClickCount(2);
        this.personalDetailsTable.setEditingEnabled(true);
        this.personalDetailsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        this.personalDetailsTable.setShowGrid(false);
        this.personalDetailsTable.setTableHeader(null);
        this.appSettingsTable = new PlainEditorTable(this, new TraderTableModel(this.trader));
        TableUtils.setTabNavigation(this.appSettingsTable);
        this.appSettingsTable.setModel(new TraderTableModel(this.trader));
        this.appSettingsTable.getModel().addTableModelListener(this);
        this.appSettingsTable.setEditClickCount(2);
        this.appSettingsTable.setEditingEnabled(true);
        this.appSettingsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        this.appSettingsTable.setShowGrid(false);
        this.appSettingsTable.setTableHeader(null);
        this.newTraderButton = new JButton("New Trader");
        this.newTraderButton.setActionCommand("TRADER_NEW");
        this.newTraderButton.addActionListener(this);
        this.cloneTraderButton = new JButton("Clone Trader");
        this.cloneTraderButton.setActionCommand("TRADER_CLONE");
        this.cloneTraderButton.addActionListener(this);
        this.deleteTraderButton = new JButton("Delete Trader");
        this.deleteTraderButton.setActionCommand("TRADER_DELETE");
        this.deleteTraderButton.addActionListener(this);
        // Needs trader and all three buttons in place; called again after New or Clone with false
        // and after save, Undo and reload with true.
        this.updateButtons(true);
        this.add(this.traderSelectorBar, "North");
        this.personalDetailsLabel = DictionaryUtils.createLabel("Personal Details");
        JPanel personalPanel = new JPanel(new BorderLayout());
        personalPanel.setMaximumSize(new Dimension((int) personalPanel.getMaximumSize().getWidth(), 50));
        personalPanel.add(this.personalDetailsLabel, "North");
        personalPanel.add(this.personalDetailsTable, "Center");
        personalPanel.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));
        this.appSettingsLabel = DictionaryUtils.createLabel("Application Settings");
        JPanel appPanel = new JPanel(new BorderLayout());
        appPanel.setMaximumSize(new Dimension((int) appPanel.getMaximumSize().getWidth(), 50));
        appPanel.add(this.appSettingsLabel, "North");
        appPanel.add(this.appSettingsTable, "Center");
        appPanel.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));
        JPanel detailsStack = new JPanel();
        // Axis 1 is BoxLayout.Y_AXIS, so the three blocks stack top to bottom and the glue takes
        // the spare height at the end.
        detailsStack.setLayout(new BoxLayout(detailsStack, 1));
        detailsStack.add(personalPanel);
        detailsStack.add(appPanel);
        detailsStack.add(activationPanel);
        detailsStack.add(Box.createVerticalGlue());
        this.detailsScroll = new JScrollPane(detailsStack);
        this.detailsBody.add(this.detailsScroll, "Center");
        JPanel traderButtons = new JPanel();
        traderButtons.add(this.newTraderButton);
        traderButtons.add(this.cloneTraderButton);
        traderButtons.add(this.deleteTraderButton);
        this.detailsBody.add(traderButtons, "South");
        this.detailsSection.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        this.detailsSection.add(this.detailsBody, "Center");
        this.privilegesGrid = new JPanel(new GridLayout(1, 2));
        this.tradePrivilegePanel = new JPanel(new BorderLayout());
        this.tradePrivilegeLabel = DictionaryUtils.createLabel("Trader Privileges");
        // Starts with the raw privilege string; loadPrivilegeTable replaces the text with the
        // model's getUserName right after.
        this.privilegeSummaryLabel = DictionaryUtils.createLabel(this.trader.privilege);
        this.privilegeSummaryLabel.setHorizontalAlignment(0);
        this.privilegeSet = new PrivilegeSet(this.trader.privilege);
        this.tradePrivilegeTable = new HighlightedLimitTable(this);
        TableUtils.setTabNavigation(this.tradePrivilegeTable);
        // The trade privilege model is created inside loadPrivilegeTable, so the panel listener
        // can be attached to getModel() only after this call.
        this.loadPrivilegeTable();
        this.tradePrivilegeTable.setShowGrid(false);
        this.tradePrivilegeTable.setTableHeader(null);
        this.tradePrivilegeTable.getModel().addTableModelListener(this);
        this.tradePrivilegeTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        this.tradePrivilegeScroll = new JScrollPane(this.tradePrivilegeTable);
        JPanel privilegeHeader = new JPanel(new GridLayout(0, 1));
        privilegeHeader.add(this.tradePrivilegeLabel);
        privilegeHeader.add(this.privilegeSummaryLabel);
        this.tradePrivilegePanel.add(this.tradePrivilegeScroll, "Center");
        this.tradePrivilegePanel.add(privilegeHeader, "North");
        this.privilegesGrid.add(this.tradePrivilegePanel);
        this.tradePrivilegePanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        this.adminPrivilegePanel = new JPanel(new BorderLayout());
        this.adminPrivilegeLabel = DictionaryUtils.createLabel("Admin Privileges");
        this.adminPrivilege = this.trader.adminPrivilege;
        this.adminPrivilegeTable = new ShadedLimitTable(this);
        TableUtils.setTabNavigation(this.adminPrivilegeTable);
        this.loadAdminPrivilegeTable();
        this.adminPrivilegeTable.setShowGrid(false);
        this.adminPrivilegeTable.setTableHeader(null);
        this.adminPrivilegeTable.getModel().addTableModelListener(this);
        this.adminPrivilegeScroll = new JScrollPane(this.adminPrivilegeTable);
        this.adminPrivilegeTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        this.adminPrivilegePanel.add(this.adminPrivilegeLabel, "North");
        this.adminPrivilegePanel.add(this.adminPrivilegeScroll, "Center");
        this.adminPrivilegePanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        this.privilegesGrid.add(this.adminPrivilegePanel);
        this.mainGrid.setLayout(new GridLayout(1, 2));
        this.mainGrid.add(this.detailsSection);
        this.mainGrid.add(this.privilegesGrid);
        this.accountsTab = new JPanel(new BorderLayout());
        this.traderAccountsLabel = DictionaryUtils.createLabel("Trader Accounts");
        this.allAccountsPanel = new JPanel(new BorderLayout());
        this.accountsTab.add(this.traderAccountsLabel, "North");
        this.allAccountsPanel.add(DictionaryUtils.createLabel("All Accounts"), "North");
        // Two search panels share this class as controller: the all-accounts panel (first flag
        // true) and the trader's own tree (false). applySelection and canProceed tell them apart
        // by comparing the source with accountTree.
        AccountSearchPanel allAccountsSearch = new AccountSearchPanel(AdminTool.getUserName(), this, AdminTool.getStaticDataServer(), AdminTool.getAccountSearchMax(), true, true);
        this.allAccountsPanel.add(allAccountsSearch, "Center");
        this.accountTree = new AccountSearchPanel(AdminTool.getUserName(), this, AdminTool.getStaticDataServer(), AdminTool.getAccountSearchMax(), false, true);
        // Scopes the trader's tree to the selected trader's name; reloadTrader moves it whenever
        // the trader changes.
        this.accountTree.setUserName(((Trader) this.traderCombo.getSelectedItem()).getTrader());
        this.accountTree.addSelectionListener(true);
        this.accountsLeftPanel = new JPanel();
        this.accountsLeftPanel.setLayout(new BorderLayout());
        JButton removeAllButton = new JButton("Remove All");
        removeAllButton.setActionCommand("REMOVE_ALL");
        removeAllButton.addActionListener(this);
        removeAllButton.setToolTipText("De-allocates all accounts in the database from to the selected trader");
        this.removeAccountButton = new MultiSelectButton("<html><center>Remove<br>Selected</center></html>");
        this.removeAccountButton.setEnabled(false);
        this.removeAccountButton.setActionCommand("REMOVE_ACCOUNT");
        this.removeAccountButton.addActionListener(this);
        List actionButtons = new ArrayList<>();
        actionButtons.add(removeAllButton);
        actionButtons.add(this.removeAccountButton);
        this.accountTree.setActionButtons(actionButtons);
        // A search with an empty client string fills the trader's tree on first display.
        this.accountTree.searchByClient("");
        this.accountsLeftPanel.add(this.accountTree, "Center");
        // Orientation 0 is JSplitPane.VERTICAL_SPLIT: the trader's accounts sit on top and all
        // accounts below, with extra height shared equally.
        JSplitPane splitPane = new JSplitPane(0, this.accountsLeftPanel, this.allAccountsPanel);
        splitPane.setResizeWeight(0.5);
        splitPane.setOneTouchExpandable(true);
        this.accountsTab.add(splitPane, "Center");
        this.accountsTab.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // Each optional panel is created only when its feature flag is on; every later use in this
        // class checks the same flag first, so a disabled panel is never touched.
        if (AdminTool.isCommissionEnabled()) {
            this.commissionPanel = new CommissionPanel(this);
        }

        if (AdminTool.isUtiEnabled()) {
            this.utiPanel = new UtiPanel(this);
        }

        if (AdminTool.isExchangeAccountEnabled()) {
            this.exchangePanel = new ExchangeAccountPanel(this);
        }

        this.footerPanel = new JPanel(new BorderLayout());
        this.footerButtons = new JPanel(new FlowLayout(1));
        this.saveButton = new JButton("Save");
        // Save gets no action command of its own; actionPerformed recognises it by comparing the
        // event source.
        this.saveButton.addActionListener(this);
        this.undoButton = new JButton("Undo");
        this.undoButton.setActionCommand("TRADER_UNDO");
        this.undoButton.addActionListener(this);
        this.footerButtons.add(this.saveButton);
        this.footerButtons.add(this.undoButton);
        this.footerPanel.add(this.footerButtons, "South");
        // Must follow model creation because column widths live in the column model that setModel
        // rebuilds.
        this.setColumnWidths();
        this.add(this.footerPanel, "South");
        this.tabs.add(this.mainGrid, "Trader Details");
        // The accounts tab and the optional tabs are added only when isSessionValid returns false;
        // the details tab is always present.
        if (!AdminTool.getInstance().isSessionValid()) {
            this.tabs.add(this.accountsTab, "Trader Accounts");
            if (AdminTool.isCommissionEnabled()) {
                this.tabs.add("Commission", this.commissionPanel);
            }

            if (AdminTool.isUtiEnabled()) {
                this.tabs.add("UTI", this.utiPanel);
            }

            if (AdminTool.isExchangeAccountEnabled()) {
                this.tabs.add("Exchange Account", this.exchangePanel);
            }
        }

        this.add(this.tabs, "Center");
        // Registers for AdminEvents, which arrive in valueChanged.
        AdminTool.addListener(this);
        this.logger.debug("Finished creating Trader Editor Panel");
    }

    @Override
    public final void onTraderChosen(Trader chosenTrader) {
        if (!AdminTool.isLoggingIn() && this.traderCombo.getSelectedItem() != null && this.trader != this.traderCombo.getSelectedItem()) {
            int choice;
            if ((choice = this.confirmDiscardChanges()) != 0 && choice != 1) {
                this.traderCombo.setSelectedItem(this.trader);
            } else {
                this.reloadTrader();
            }
        }

    }

    /**
     * Returns 0 when there is nothing unsaved or the user chose to save. Returns 1 when the user
     * discarded, which clears dirty. Any other value is the dialog's cancel result; a save that
     * fails returns -1, as a cancel does.
     */
    private int confirmDiscardChanges() {
        if (this.dirty) {
            ModalMessageDialog optionDialog = new ModalMessageDialog(AdminTool.getInstance(), "Trader Details", "Some changes have not been saved. Save changes?");
            optionDialog.show();
            int choice = ((Integer) optionDialog.getValue()).intValue();
            if (choice == 0) {
                // A failed save is turned into -1 so callers treat it like cancel and the user
                // stays on the trader whose edits were kept.
                if (!this.saveTrader(true)) {
                    choice = -1;
                }
            } else if (choice == 1) {
                this.dirty = false;
            }

            return choice;
        } else {
            return 0;
        }
    }

    /**
     * Pins the label column of the three detail tables at 140 pixels by setting minimum, maximum
     * and preferred widths alike; it has to run after every setModel, since the columns are
     * rebuilt then.
     */
    private void setColumnWidths() {
        this.traderDetailsTable.getColumnModel().getColumn(0).setMinWidth(140);
        this.traderDetailsTable.getColumnModel().getColumn(0).setMaxWidth(140);
        this.traderDetailsTable.getColumnModel().getColumn(0).setPreferredWidth(140);
        this.personalDetailsTable.getColumnModel().getColumn(0).setMinWidth(140);
        this.personalDetailsTable.getColumnModel().getColumn(0).setMaxWidth(140);
        this.personalDetailsTable.getColumnModel().getColumn(0).setPreferredWidth(140);
        this.appSettingsTable.getColumnModel().getColumn(0).setMinWidth(140);
        this.appSettingsTable.getColumnModel().getColumn(0).setMaxWidth(140);
        this.appSettingsTable.getColumnModel().getColumn(0).setPreferredWidth(140);
    }

    /**
     * False is passed while a new or cloned trader is still unsaved, greying out New, Clone and
     * Delete. New and Clone also need the CREATE_USER admin function, and Delete needs
     * DELETE_USER.
     */
    private void updateButtons(boolean enabled) {
        // a trader may not delete their own account
        boolean canDelete = enabled && this.trader != null && AdminTool.getCurrentTrader().getTraderId() != this.trader.getTraderId();
        this.newTraderButton.setEnabled(enabled && AdminFunction.isPermitted(AdminTool.getAdminPrivileges(), AdminFunction.CREATE_USER));
        this.cloneTraderButton.setEnabled(enabled && AdminFunction.isPermitted(AdminTool.getAdminPrivileges(), AdminFunction.CREATE_USER));
        this.deleteTraderButton.setEnabled(canDelete && AdminFunction.isPermitted(AdminTool.getAdminPrivileges(), AdminFunction.DELETE_USER));
    }

    /**
     * Blocks the trader buttons, moves focus to the personal details table, and queues
     * TraderNameEditTask to run after pending Swing events.
     */
    final void focusPersonalDetails() {
        this.updateButtons(false);
        this.personalDetailsTable.requestFocusInWindow();
        SwingUtilities.invokeLater(new TraderNameEditTask(this));
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (event.getActionCommand().equals("TRADER_NEW")) {
            // Clearing the combo first makes onTraderChosen see no selection, so the blank trader
            // built below is not replaced by a reload.
            this.traderCombo.setSelectedIndex(-1);
            this.previousTrader = this.trader;
            this.trader = new Trader();
            this.cloning = false;
            this.trader.enabled = true;
            this.trader.hubCode = "L";
            // Id -1 marks the trader as unsaved for saveTrader and Undo. The desk comes from the
            // first entry of AdminTool.getDesks(), so at least one desk must exist.
            this.trader.traderId = -1;
            this.trader.tradergroupid = -1;
            this.trader.privilege = "";
            this.trader.ipAddressPattern = "";
            this.trader.isReadOnly = false;
            Desk desk = (Desk) AdminTool.getDesks().get(0);
            this.trader.deskID = desk.getDeskId();
            this.trader.deskDesc = desk.getDeskDesc();
            // Starts with an empty privilege string and an admin value of 0, so both privilege
            // tables open with nothing granted.
            this.privilegeSet = new PrivilegeSet("");
            this.traderDetailsTable.setModel(new UserDetailsTableModel(this.traderDetailsTable, this.trader));
            this.personalDetailsTable.setModel(new TraderDetailsTableModel(this.trader));
            this.appSettingsTable.setModel(new TraderTableModel(this.trader));
            this.loadPrivilegeTable();
            this.adminPrivilege = 0L;
            this.loadAdminPrivilegeTable();
            // Each setModel above replaced a model, so the panel listens again to every new model;
            // otherwise later edits would not set dirty.
            this.traderDetailsTable.getModel().addTableModelListener(this);
            this.personalDetailsTable.getModel().addTableModelListener(this);
            this.appSettingsTable.getModel().addTableModelListener(this);
            this.tradePrivilegeTable.getModel().addTableModelListener(this);
            this.adminPrivilegeTable.getModel().addTableModelListener(this);
            this.dirty = true;
            this.setColumnWidths();
            this.focusPersonalDetails();
        } else if (event.getActionCommand().equals("TRADER_CLONE")) {
            // Clone needs a selected trader to copy from; with the combo cleared, nothing happens.
            if (this.traderCombo.getSelectedIndex() != -1) {
                this.cloning = true;
                this.traderCombo.setSelectedIndex(-1);
                this.previousTrader = this.trader;
                // The copy keeps the source's privileges and settings but gets id -1, an empty
                // name and enabled true. saveTrader rejects the empty name, so the user must type
                // a new one before saving.
                this.trader = (Trader) this.trader.clone();
                this.trader.traderId = -1;
                this.trader.trader = "";
                this.trader.enabled = true;
                this.dirty = true;
                this.trader.isReadOnly = false;
                // privilegeSet and adminPrivilege still hold the source trader's values, so the
                // reloaded privilege tables show its grants.
                this.loadPrivilegeTable();
                this.loadAdminPrivilegeTable();
                this.traderDetailsTable.setModel(new UserDetailsTableModel(this.traderDetailsTable, this.trader));
                this.personalDetailsTable.setModel(new TraderDetailsTableModel(this.trader));
                this.appSettingsTable.setModel(new TraderTableModel(this.trader));
                // The models were all replaced, so edits to them set dirty only with the listener
                // added again.
                this.traderDetailsTable.getModel().addTableModelListener(this);
                this.personalDetailsTable.getModel().addTableModelListener(this);
                this.appSettingsTable.getModel().addTableModelListener(this);
                this.tradePrivilegeTable.getModel().addTableModelListener(this);
                this.adminPrivilegeTable.getModel().addTableModelListener(this);
                this.focusPersonalDetails();
            }
        } else {
            if (event.getActionCommand().equals("TRADER_UNDO")) {
                // dirty is cleared first so no save prompt appears. For an unsaved trader (id
                // below 0) the previous trader is selected again; reloadTrader then refetches the
                // selection from the server, dropping field edits and pending account moves.
                this.dirty = false;
                if (this.trader.traderId < 0) {
                    this.traderCombo.setSelectedItem(this.previousTrader);
                }

                this.reloadTrader();
                this.updateButtons(true);
            } else if (event.getActionCommand().equals("TRADER_DELETE")) {
                if (this.traderCombo.getSelectedIndex() != -1) {
                    OptionDialog optionDialog = new OptionDialog(AdminTool.getInstance(), "Delete Trader", new StringBuilder().append("Permenantly delete the trader ").append(this.trader.toString()).append("?").toString(), new String[]{"Yes", "No"});
                    // promptChoiceWithDefault(1) makes No the default. Deletion goes ahead only on
                    // Yes (0) and only for a trader that already has a server id.
                    if (optionDialog.promptChoiceWithDefault(1) == 0 && this.trader.traderId >= 0) {
                        try {
                            this.cloning = false;
                            String deletedName = this.trader.toString();
                            AdminTool.deleteTrader(this.trader);
                            DictionaryUtils.showMessage(AdminTool.getInstance(), new StringBuilder().append("Trader successfully deleted - ").append(deletedName).toString(), "Success", 1);
                            // The index is read before the trader leaves the shared list.
                            // nextIndex steps back one place: deleting entry 3 selects entry 2,
                            // while deleting entry 0 selects whatever moves into slot 0.
                            int selectedIndex = this.traderCombo.getSelectedIndex();
                            this.traderList.remove(this.traderCombo.getSelectedItem());
                            int nextIndex = selectedIndex > 0 ? selectedIndex - 1 : 0;

                            if (selectedIndex == 0 && this.traderCombo.getItemCount() == 1) {
                                this.traderCombo.setSelectedIndex(-1);
                            } else {
                                this.traderCombo.setSelectedIndex(nextIndex);
                            }
                        } catch (AdminGatewayException e) {
                            AdminTool.showError("Error", "Delete trader failed", e);
                        } catch (RemoteException e) {
                            AdminTool.showError("Error", "Delete trader failed", e);
                        }
                    }
                }
            } else {
                if (event.getSource() == this.saveButton) {
                    // One save target per click, in the order commission, UTI, exchange account,
                    // then the trader. The trader is saved only when no enabled optional panel is
                    // dirty, and the flag checks come first, so a panel whose feature is off is
                    // never dereferenced.
                    if (AdminTool.isCommissionEnabled() && this.commissionPanel.isDirty()) {
                        this.commissionPanel.saveChanges();
                    } else if (AdminTool.isUtiEnabled() && this.utiPanel.isDirty()) {
                        this.utiPanel.promptSave();
                    } else if (AdminTool.isExchangeAccountEnabled() && this.exchangePanel.isDirty()) {
                        this.exchangePanel.save();
                    } else if (!this.dirty) {
                        InfoDialog infoDialog = new InfoDialog(AdminTool.getInstance(), "Save Trader Details", "Nothing to save !");
                        infoDialog.show();
                    } else if (this.saveTrader(true)) {
                        // Other listeners hear of the saved trader with updatingCombo raised, so a
                        // reloadTrader they trigger leaves the account tree as it is.
                        this.updatingCombo = true;
                        AdminTool.notifyTradersAdded(new Trader[]{this.trader});
                        this.updatingCombo = false;
                    }
                } else if (event.getActionCommand().equals("REMOVE_ACCOUNT")) {
                    // For each selected account, a key that is pending addition just cancels that
                    // addition; any other key is queued for removal. For example, adding account X
                    // and then removing it leaves both sets empty.
                    for (TreeItem item : (Set<TreeItem>) this.accountTree.getSelectedNodes()) {
                        if (item instanceof AccountNode) {
                            String btrieveAccount = ((ClientAcc) ((AccountNode) item).getUserObject()).getBtrieveAccount();
                            if (!this.accountsToAdd.remove(btrieveAccount)) {
                                this.accountsToRemove.add(btrieveAccount);
                            }

                            this.accountTree.selectAccount((ClientAcc) ((AccountNode) item).getUserObject());
                            this.dirty = true;
                        } else {
                            // A selected node that is not an account is handled as a client, and
                            // each account under it goes through the same cancel-or-queue step.
                            AccountNode[] accountNodes = ((ClientNode) item).getAccountNodes();
                            int count = accountNodes.length;

                            for (int index = 0; index < count; ++index) {
                                AccountNode accountNode = accountNodes[index];
                                String btrieveAccount = ((ClientAcc) accountNode.getUserObject()).getBtrieveAccount();
                                if (!this.accountsToAdd.remove(btrieveAccount)) {
                                    this.accountsToRemove.add(btrieveAccount);
                                    this.accountTree.selectAccount((ClientAcc) accountNode.getUserObject());
                                }
                            }
                        }
                    }

                    this.dirty = true;
                } else if (event.getActionCommand().equals("REMOVE_ALL")) {
                    Object[] options = new Object[]{"Yes", "No"};
                    // Unlike the other account changes, Remove All acts on the server at once, not
                    // at save time. The pending sets are then cleared and the tree is searched
                    // again, even when the server call failed and showed an error.
                    if (DictionaryUtils.showOption(AdminTool.getInstance(), "Really de-allocate all accounts in the database from the selected trader?\nNote: This operation cannot be undone!", "Remove All Accounts", -1, 3, null, options, options[1]) == 0) {
                        try {
                            AdminTool.getStaticDataServer().removeAllTraderAccounts(this.trader.getTrader());
                        } catch (RemoteException e) {
                            AdminTool.showError("Error", "Failed to remove all accounts", e);
                        } catch (SQLException e) {
                            AdminTool.showError("Error", "Failed to remove all accounts", e);
                        }

                        this.accountsToAdd.clear();
                        this.accountsToRemove.clear();
                        this.accountTree.searchByClient("");
                    }
                }
            }
        }

    }

    /**
     * Returns the trimmed string, or null for null input.
     */
    private static String trimOrNull(String value) {
        if (value == null) {
            return null;
        } else {
            value = value.trim();
            return value;
        }
    }

    /**
     * Returns true only when the trader record and its pending account changes were all written.
     * showErrors controls only the invalid-name dialog; the other failures always show a message.
     */
    private boolean saveTrader(boolean showErrors) {
        boolean saved = false;
        // Trimming comes before the checks, so "  abc " is stored and checked as "abc". A null
        // name throws at length(), which the catch below reports as a failed save.
        this.trader.trader = trimOrNull(this.trader.trader);
        this.trader.application = trimOrNull(this.trader.application);
        this.trader.certId = trimOrNull(this.trader.certId);

        try {
            boolean validName = false;
            // After trimming, the name must be 3 to 50 characters long: "ab" fails and "abc"
            // passes.
            if (this.trader.trader.length() >= 3 && this.trader.trader.length() <= 50) {
                validName = true;
            } else if (showErrors) {
                ModalMessageDialog messageDialog = new ModalMessageDialog(AdminTool.getInstance(), "Save Trader Details", "Trader is invalid (2 - 50 chars)", -1, true);
                messageDialog.show();
            }

            if (validName) {
                // Id -1 marks a new trader, which is refused if the server already has a trader
                // with that name; the error dialog is queued with invokeLater and the method
                // returns false.
                if (this.trader.getTraderId() == -1) {
                    TraderRecord existing = AdminTool.getStaticDataServer().getTrader(this.trader.getTrader());
                    if (existing != null) {
                        StringBuilder message = new StringBuilder("The trader already exists.\n");
                        message.append("Please use another ID or amend the existing trader.");
                        SwingUtilities.invokeLater(new ErrorDialogTask(this, message));
                        return false;
                    }
                }

                // An invalid pattern is blanked on the trader and the save stops, so the user must
                // enter the pattern again.
                if (!IpPatternValidator.isValid(this.trader.getIpAddressPattern())) {
                    ModalMessageDialog messageDialog = new ModalMessageDialog(AdminTool.getInstance(), "Save Trader Details", "Invalid IP address pattern format", -1, true);
                    messageDialog.show();
                    this.trader.setIpAddressPattern("");
                    return false;
                }

                // A copy is sent to saveTraderDetails. The record is then read back by name,
                // because for a new trader the id and last login time come from the server.
                Trader traderCopy = new Trader(this.trader);
                AdminTool.getStaticDataServer().saveTraderDetails(traderCopy);
                TraderRecord savedRecord = AdminTool.getStaticDataServer().getTrader(this.trader.trader);
                if (this.trader.getTraderId() == -1) {
                    this.trader.setTraderId(savedRecord.getTraderId());
                    this.trader.setLastLoginTime(savedRecord.getLastLoginTime());
                    // A clone gets its source's profile only now, once the new trader has a server
                    // id; the flags passed are fixed values.
                    if (this.cloning) {
                        AdminTool.getStaticDataServer().copyProfile(this.previousTrader, new Trader[]{this.trader}, true, true, false, false, false, false, ClientType.THIN_CLIENT.name());
                    }

                    // The new trader joins the shared list and is selected; onTraderChosen then
                    // finds the selection equal to trader and does not reload.
                    this.traderList.add(this.trader);
                    this.traderCombo.setSelectedItem(this.trader);
                }

                this.traderDetailsTable.revalidate();
                this.traderDetailsTable.repaint();
                // Removals are sent before additions; a key is never in both sets, since every
                // account move first cancels the opposite pending change.
                String[] added = (String[]) this.accountsToAdd.toArray(new String[this.accountsToAdd.size()]);
                String[] removed = (String[]) this.accountsToRemove.toArray(new String[this.accountsToRemove.size()]);
                if (this.accountsToRemove.size() > 0) {
                    AdminTool.getStaticDataServer().removeTraderAccounts(this.trader.getTrader(), removed);
                }

                if (this.accountsToAdd.size() > 0) {
                    AdminTool.getStaticDataServer().addTraderAccounts(this.trader.getTrader(), added);
                }

                // Reached only when every server call above succeeded; any exception skips it, so
                // dirty stays set and false is returned.
                saved = true;
                this.dirty = false;
                InfoDialog infoDialog = new InfoDialog(AdminTool.getInstance(), "Save Trader Details", new StringBuffer("Trader details for  [").append(this.trader.trader).append("]").toString());
                infoDialog.show();
                this.updateButtons(true);
            }

            Trader selected;
            // Runs whether or not the name was valid. When the combo holds an entry with the same
            // id, the current object is selected with updatingCombo raised, so a reload it
            // triggers leaves the account tree alone.
            if ((selected = (Trader) this.traderCombo.getSelectedItem()) != null && selected.getTraderId() == this.trader.getTraderId()) {
                this.updatingCombo = true;
                this.traderCombo.setSelectedItem(this.trader);
                this.updatingCombo = false;
            }
        } catch (Exception e) {
            ErrorDialog.showError(AdminTool.getInstance(), "Error", "Failed to save trader", e);
            this.logger.error(e.getLocalizedMessage(), e);
        }

        return saved;
    }

    /**
     * Makes the combo selection the current trader (keeping the current one when nothing is
     * selected) and fetches it again by name. The fresh object replaces the old one in the shared
     * list, all models and listeners are rebuilt, pending account moves are dropped, and the
     * optional panels are reset.
     */
    private void reloadTrader() {
        this.cloning = false;
        Trader selected = (Trader) this.traderCombo.getSelectedItem();
        // Computed before trader is replaced. It decides whether the account tree is refreshed for
        // the same trader or cleared for another.
        boolean sameTrader = selected != null && selected.equals(this.trader);
        if (selected != null) {
            this.trader = selected;
        }

        StaticDataServerIF staticServer = AdminTool.getStaticDataServer();
        if (staticServer != null) {
            try {
                // The old object leaves the shared list only when the fetch succeeds. On failure
                // the error is shown and the code carries on with the object it already holds.
                Trader reloaded = new Trader((OracleTraderRecord) staticServer.getTrader(this.trader.trader));
                this.traderList.remove(this.trader);
                this.trader = reloaded;
            } catch (Exception e) {
                AdminTool.showError("Error", new StringBuilder().append("Error loading trader details for trader ").append(this.trader.trader).toString(), e);
            }

            this.traderList.add(this.trader);
            this.accountsToAdd.clear();
            this.accountsToRemove.clear();
            this.accountTree.setUserName(this.trader.getTrader());
            // When a save caused the reload, the tree keeps its results as they are.
            if (!this.updatingCombo) {
                if (!sameTrader) {
                    this.accountTree.clearResults();
                } else {
                    this.accountTree.refresh(false);
                }
            }

            // Privilege state is rebuilt from the fetched trader before the two load methods run,
            // since they read these fields.
            this.privilegeSet = new PrivilegeSet(this.trader.privilege);
            this.adminPrivilege = this.trader.adminPrivilege;
            this.traderDetailsTable.setModel(new UserDetailsTableModel(this.traderDetailsTable, this.trader));
            this.personalDetailsTable.setModel(new TraderDetailsTableModel(this.trader));
            this.appSettingsTable.setModel(new TraderTableModel(this.trader));
            this.loadPrivilegeTable();
            this.loadAdminPrivilegeTable();
            // Listeners are attached only after dirty is cleared, so building the new models never
            // marks the panel dirty.
            this.dirty = false;
            this.traderDetailsTable.getModel().addTableModelListener(this);
            this.personalDetailsTable.getModel().addTableModelListener(this);
            this.appSettingsTable.getModel().addTableModelListener(this);
            this.tradePrivilegeTable.getModel().addTableModelListener(this);
            this.adminPrivilegeTable.getModel().addTableModelListener(this);
            this.setColumnWidths();
            this.updateButtons(true);
        }

        // The optional panels reload even when no static data server is available.
        if (AdminTool.isCommissionEnabled()) {
            this.commissionPanel.reload();
        }

        if (AdminTool.isUtiEnabled()) {
            this.utiPanel.reload();
        }

        if (AdminTool.isExchangeAccountEnabled()) {
            this.exchangePanel.reset();
        }

    }

    /**
     * Wraps privilegeSet in a new model; when that model fires, tableChanged reads the set back
     * into trader.privilege. The summary label starts from the model's getUserName and
     * ModelTextUpdater keeps it current. The table is editable only when hasPrivilege passes for
     * the trader's name.
     */
    private void loadPrivilegeTable() {
        UserPrivilegeTableModel userModel = new UserPrivilegeTableModel(this.privilegeSet, this);
        this.tradePrivilegeTable.setModel(userModel);
        this.privilegeSummaryLabel.setText(userModel.getUserName());
        userModel.addTableModelListener(new ModelTextUpdater(this, userModel));
        this.tradePrivilegeTable.setEnabled(UserDetailsTableModel.hasPrivilege(this.trader.getTrader()));
    }

    /**
     * Builds the admin model from adminPrivilege and applies the same name-based rule for whether
     * the table is editable.
     */
    private void loadAdminPrivilegeTable() {
        PrivilegeTableModel model = new PrivilegeTableModel(this.adminPrivilege);
        this.adminPrivilegeTable.setModel(model);
        this.adminPrivilegeTable.setEnabled(UserDetailsTableModel.hasPrivilege(this.trader.getTrader()));
    }

    @Override
    public final void tableChanged(TableModelEvent event) {
        // Only an event covering a single row counts as an edit: an update at row 4 has first and
        // last row 4 and sets dirty. A whole-table change reports last row Integer.MAX_VALUE and
        // does not.
        if (event.getFirstRow() == event.getLastRow()) {
            this.dirty = true;
        }

        if (event.getSource() == this.tradePrivilegeTable.getModel()) {
            this.trader.privilege = this.privilegeSet.getPrivilege();
        }

        if (event.getSource() == this.adminPrivilegeTable.getModel()) {
            this.trader.adminPrivilege = ((PrivilegeTableModel) this.adminPrivilegeTable.getModel()).getPrivileges();
        }

        // Repaints the combo so its entry for this trader shows the edited values.
        this.traderCombo.repaint();
    }

    @Override
    public final void valueChanged(AdminEvent adminEvent) {
        boolean affected = false;
        if (adminEvent.getType() == 1) {
            if (!this.dirty || adminEvent.isForced()) {
                for (int index = 0; index < adminEvent.getTraderGroupIds().length; ++index) {
                    if (this.trader.tradergroupid == adminEvent.getTraderGroupIds()[index] || this.trader.tradergroupid == -1) {
                        affected = true;
                        break;
                    }
                }
            }
        } else if (adminEvent.getType() == 3 && (!this.dirty || adminEvent.isForced())) {
            for (int index = 0; index < adminEvent.getTraders().length; ++index) {
                if (this.trader.traderId == adminEvent.getTraders()[index].getTraderId()) {
                    affected = true;
                    break;
                }
            }
        }

        if (affected) {
            this.reloadTrader();
        }

    }

    @Override
    public final void applySelection(Object source, Set selectedNodes, Set addedNodes) {
        if (source == this.accountTree) {
            this.removeAccountButton.setEnabled(selectedNodes.size() > 0 || addedNodes.size() > 0);
        } else {
            for (AccountNode accountNode : (Set<AccountNode>) addedNodes) {
                String btrieveAccount = ((ClientAcc) accountNode.getUserObject()).getBtrieveAccount();
                if (!this.accountsToRemove.remove(btrieveAccount)) {
                    this.accountsToAdd.add(btrieveAccount);
                }

                if (this.accountTree.selectNode(accountNode)) {
                    this.dirty = true;
                }
            }
        }

    }

    @Override
    public final void onDismissed() {
        this.traderDetailsTable.revalidate();
        this.traderDetailsTable.repaint();
        this.personalDetailsTable.revalidate();
        this.personalDetailsTable.repaint();
        this.appSettingsTable.revalidate();
        this.appSettingsTable.repaint();
    }

    @Override
    public final boolean canProceed(Object source) {
        if (source == this.accountTree) {
            if (this.accountsToRemove.size() <= 0 && this.accountsToAdd.size() <= 0) {
                return true;
            }

            int choice = this.confirmDiscardChanges();
            return choice == 0 || choice == 1;
        } else {
            return true;
        }
    }

    @Override
    public final boolean canChangeAccountType(Object source) {
        return true;
    }

    /**
     * Name of the current trader, which may be a new trader that has not been saved yet.
     */
    public final String getTraderName() {
        return this.trader.getTrader();
    }

    /**
     * Returns the same Trader object the tables edit, so changes made through it appear in the
     * panel.
     */
    public final Trader getTrader2() {
        return this.trader;
    }
}
