/*
 * Lets an administrator view and change one trader's warning and absolute limits. The trader combo
 * picks whose limits are loaded from the static data server into a TraderLimitRegistry, and the
 * table model is built from that registry. Selecting one row copies its limit into the exchange,
 * instrument, market and limit fields. Add and Edit swap the button row for OK and Cancel and
 * unlock the form; OK builds a limit from the form, changes the registry and rebuilds the table.
 * Changes stay local, flagged by dirty, until Save sends the full list; Undo and a trader switch
 * reload from the server, as does an admin event for the shown trader.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.MarketLicsym;
import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.order.TraderLimitInfo;
import com.obvevex.ostp.clientserver.order.TraderLimitRegistry;
import com.obvevex.ostp.clientserver.user.Trader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.slf4j.Logger;

/*
  Panel for viewing and editing the limits of a trader.
*/
public final class TraderLimitsPanel extends JPanel implements ValueListener, TraderSearchListener, ActionListener, TableModelListener {
    private static final Logger LOG;
    private static final long serialVersionUID = -6115651515096733413L;

    static {
        LOG = AdminTool.getLogger();
    }

    private JPanel buttonPanel;
    private JPanel limitButtonPanel;
    /**
     * Besides its normal columns, the table is read with column -1 to get the whole
     * TraderLimitInfo behind a row. updateDetails and removeSelectedLimits rely on this.
     */
    private BaseTable2 limitTable;
    /**
     * Despite its name, this is the instrument box's model: the chosen exchange's instruments,
     * with "-" at index 0.
     */
    private DefaultComboBoxModel exchangeModel;
    /**
     * Despite its name, this is the market box's model: the market types, with "-" at index 0.
     */
    private DefaultComboBoxModel instrumentModel;

    private JComboBox exchangeBox;
    private JComboBox instrumentBox;
    private JComboBox marketBox;
    private JComboBox traderBox;

    /**
     * The local working copy of the selected trader's limits. It is replaced on every load, and
     * Save sends its contents.
     */
    private TraderLimitRegistry limitStore;
    private Trader selectedTrader;
    private Trader previousTrader;
    private TraderLimitTableModel tableModel;
    private JFormattedTextField warningField;
    private JFormattedTextField absoluteField;
    private JButton removeButton;
    private JButton addButton;
    private JButton editButton;
    private JButton okEditButton;
    private JButton okAddButton;
    private JButton cancelButton;
    private JButton saveButton;
    private JButton undoButton;
    /**
     * Set to true by every local change (add, edit, remove) and back to false by a successful
     * save, undo and reload.
     */
    private Boolean dirty;

    public TraderLimitsPanel() {
        LOG.debug("Creating Trader Limits Panel");
        this.setLayout(new BorderLayout());
        TraderSearchPanel traderSelector;
        traderSelector = DictionaryUtils.createOrderModel(AdminTool.getTraders(), this);
        this.traderBox = traderSelector.getTraderCombo();
        JPanel orderPanel;
        orderPanel = new JPanel();
        orderPanel.setLayout(new BorderLayout(5, 5));
        orderPanel.add(traderSelector, "Center");
        orderPanel.add(new JLabel("<html><b>Trader:</html></b>"), "West");
        // If the combo has no selection, the first trader is chosen so loadLimits has someone to
        // query. The combo must therefore hold at least one trader, or setSelectedIndex(0) throws.
        this.selectedTrader = (Trader) this.traderBox.getSelectedItem();
        if (this.selectedTrader == null) {
            this.traderBox.setSelectedIndex(0);
            this.selectedTrader = (Trader) this.traderBox.getSelectedItem();
        }
        this.add(orderPanel, "North");
        // Must run before refreshTableModel below, because the table model is built from
        // limitStore.
        this.loadLimits();
        JPanel limitPanel;
        JLabel tableHeader;
        JScrollPane accountScrollPane;
        limitPanel = new JPanel(new BorderLayout());
        tableHeader = DictionaryUtils.createLabel("Trader Limits");
        this.limitTable = new FontScaledTable();
        // Keeps the form and the Edit and Remove buttons in step with the table's selection.
        this.limitTable.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
        this.refreshTableModel();
        accountScrollPane = new JScrollPane(this.limitTable);
        JPanel northPanel;
        JPanel limitEditorPanel;
        JPanel titledPanel;
        JPanel southPanel;
        northPanel = new JPanel(new FlowLayout(0, 0, 0));
        titledPanel = new JPanel(new BorderLayout());
        titledPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 5, 5));
        this.limitButtonPanel = new JPanel(new GridLayout(1, 0, 5, 5));
        this.limitButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        titledPanel.add(DictionaryUtils.createLabel("Trader Limits Details"), "North");
        final DefaultComboBoxModel exModel;
        exModel = new DefaultComboBoxModel(AdminTool.getTraderLimitInstruments().getExchangeNames());
        // Index 0, the "-" placeholder, means no exchange is chosen. actionPerformed and
        // setEditable test for it by index.
        exModel.insertElementAt("-", 0);
        // Both dependent boxes start on placeholder models. These are replaced once an exchange or
        // instrument is chosen.
        this.exchangeModel = new DefaultComboBoxModel(DisplayConstants.placeholders);
        this.instrumentModel = new DefaultComboBoxModel(DisplayConstants.placeholders);
        JLabel exchangeLbl;
        JLabel instrumentLbl;
        JLabel marketLbl;
        JLabel warningLbl;
        JLabel absoluteLbl;
        exchangeLbl = new JLabel("Exchange");
        instrumentLbl = new JLabel("Instrument");
        marketLbl = new JLabel("Market");
        warningLbl = new JLabel("Warn");
        absoluteLbl = new JLabel("Absolute");
        this.exchangeBox = new JComboBox<String>(exModel);
        // The initial selection is made before the listener is added. Otherwise actionPerformed
        // would run while instrumentBox and marketBox are still null.
        this.exchangeBox.setSelectedIndex(0);
        this.exchangeBox.addActionListener(this);
        this.exchangeBox.setPreferredSize(new Dimension(100, 20));
        // The form starts locked; setEditable(true) unlocks it only for Add or Edit.
        this.exchangeBox.setEnabled(false);
        this.instrumentBox = new JComboBox<String>(this.exchangeModel);
        this.instrumentBox.setSelectedIndex(0);
        this.instrumentBox.addActionListener(this);
        this.instrumentBox.setPreferredSize(new Dimension(250, 20));
        this.instrumentBox.setEnabled(false);
        this.marketBox = new JComboBox<String>(this.instrumentModel);
        this.marketBox.setSelectedIndex(0);
        this.marketBox.addActionListener(this);
        this.marketBox.setPreferredSize(new Dimension(150, 20));
        this.marketBox.setEnabled(false);
        NumberFormat numberFormat;
        numberFormat = NumberFormat.getInstance();
        // Without grouping and with integer-only parsing, a limit such as 1500 is shown and read
        // as plain digits. buildLimitFromForm parses it with Integer.parseInt.
        numberFormat.setGroupingUsed(false);
        numberFormat.setParseIntegerOnly(true);
        this.warningField = new JFormattedTextField(numberFormat);
        // These starting texts stay only until updateDetails fills or clears the fields.
        this.warningField.setText("500");
        this.warningField.setPreferredSize(new Dimension(50, 20));
        this.warningField.setEditable(false);
        this.absoluteField = new JFormattedTextField(numberFormat);
        this.absoluteField.setText("1000");
        this.absoluteField.setPreferredSize(new Dimension(50, 20));
        this.absoluteField.setEditable(false);
        this.addButton = new JButton("Add");
        this.addButton.addActionListener(this);
        this.removeButton = new JButton("Remove");
        this.removeButton.setEnabled(false);
        this.removeButton.addActionListener(this);
        this.editButton = new JButton("Edit");
        this.editButton.setEnabled(false);
        this.editButton.addActionListener(this);
        this.okAddButton = new JButton("OK");
        this.okAddButton.addActionListener(this);
        this.okEditButton = new JButton("OK");
        this.okEditButton.addActionListener(this);
        this.cancelButton = new JButton("Cancel");
        this.cancelButton.addActionListener(this);
        limitEditorPanel = new JPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        limitEditorPanel.setLayout(gridBagLayout);
        // Labels sit on grid row 0 and their controls on row 1, in columns 0 to 4: exchange,
        // instrument, market, warn, absolute. Anchor 17 is GridBagConstraints.WEST and fill 0 is
        // NONE.
        limitEditorPanel.add(exchangeLbl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(5, 10, 0, 5), 0, 0));
        limitEditorPanel.add(this.exchangeBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(5, 10, 0, 5), 0, 0));
        limitEditorPanel.add(instrumentLbl, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(5, 10, 0, 5), 0, 0));
        limitEditorPanel.add(this.instrumentBox, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(5, 10, 0, 5), 0, 0));
        limitEditorPanel.add(marketLbl, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(5, 10, 0, 5), 0, 0));
        limitEditorPanel.add(this.marketBox, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(5, 10, 0, 5), 0, 0));
        limitEditorPanel.add(warningLbl, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(5, 10, 0, 5), 0, 0));
        limitEditorPanel.add(this.warningField, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(5, 10, 0, 5), 0, 0));
        limitEditorPanel.add(absoluteLbl, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(5, 10, 0, 5), 0, 0));
        limitEditorPanel.add(this.absoluteField, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(5, 10, 0, 5), 0, 0));
        northPanel.add(limitEditorPanel, "Center");
        titledPanel.add(northPanel, "Center");
        this.limitButtonPanel.add(this.addButton);
        this.limitButtonPanel.add(this.editButton);
        this.limitButtonPanel.add(this.removeButton);
        southPanel = new JPanel(new FlowLayout(0));
        southPanel.add(this.limitButtonPanel);
        titledPanel.add(southPanel, "South");
        limitPanel.add(tableHeader, "North");
        limitPanel.add(accountScrollPane, "Center");
        limitPanel.add(titledPanel, "North");
        limitPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        this.add(limitPanel);
        this.buttonPanel = new JPanel(new FlowLayout(1));
        this.buttonPanel = new JPanel(new FlowLayout(1));
        this.saveButton = new JButton("Save");
        this.saveButton.addActionListener(this);
        this.undoButton = new JButton("Undo");
        this.undoButton.addActionListener(this);
        this.buttonPanel.add(this.saveButton);
        this.buttonPanel.add(this.undoButton);
        // "Last" is the BorderLayout constraint for the area below the centre, so Save and Undo
        // sit under the limits.
        this.add(this.buttonPanel, "Last");
        // Registers for the admin events handled in valueChanged.
        AdminTool.addListener(this);
        this.dirty = false;
    }

    /**
     * Replaces limitStore with the selected trader's limits from the server. A limit the registry
     * rejects with NullPointerException is logged and skipped, so one unmatched instrument does
     * not block the rest. On a SQL or remote failure an error is shown and the store is left
     * empty, so the previous trader's limits cannot stay on screen under the new name.
     */
    private void loadLimits() {
        try {
            LOG.debug("Getting trader limits for user " + this.selectedTrader.trader);
            final TraderLimitInfo[] traderLimitResults;
            traderLimitResults = AdminTool.getStaticDataServer().getTraderLimits(this.selectedTrader.trader);
            // The registry is created only after the server call returns; each catch block creates
            // its own empty one.
            this.limitStore = new TraderLimitRegistry();
            final TraderLimitInfo[] array = traderLimitResults;
            int length;
            int i = 0;
            for (length = array.length; i < length; ++i) {
                final TraderLimitInfo result = array[i];
                try {
                    this.limitStore.add(result);
                } catch (NullPointerException e) {
                    TraderLimitsPanel.LOG.error(new StringBuffer("Unable to find matching instrument [").append(result.getExchange()).append(", ").append(result.getInstrumentCode()).append(", ").append(result.getMarketType()).append(
                            "]").toString());
                }
            }
        } catch (SQLException e21) {
            AdminTool.showError("Error", "Error loading trader limits for trader " + this.selectedTrader.trader,
                    e21);
            this.limitStore = new TraderLimitRegistry();
        } catch (RemoteException e22) {
            AdminTool.showError("Error", "Error loading trader limits for trader " + this.selectedTrader.trader,
                    e22);
            this.limitStore = new TraderLimitRegistry();
        }
    }

    /**
     * Mirrors the table selection into the form. With exactly one row selected, its limit fills
     * the fields. With none or several, the combos go back to "-" and both limit fields are
     * blanked. Edit needs exactly one row; Remove needs at least one.
     */
    final void updateDetails() {
        final int[] selectedRows;
        selectedRows = this.limitTable.getSelectedRows();
        if (selectedRows.length == 1) {
            final TraderLimitInfo valueAt;
            if ((valueAt = (TraderLimitInfo) this.limitTable.getValueAt(selectedRows[0], -1)) != null) {
                // The order matters. Choosing the exchange fires actionPerformed, which loads that
                // exchange's instruments and resets the instrument to "-". Choosing the instrument
                // then loads the market types before the market is set.
                this.exchangeBox.setSelectedItem(valueAt.getExchange());
                this.instrumentBox.setSelectedItem(AdminTool.getTraderLimitInstruments().getLimitLabel(valueAt));
                this.marketBox.setSelectedItem(valueAt.getMarketType());
                this.warningField.setText(String.valueOf(valueAt.getWarningLimit()));
                this.absoluteField.setText(String.valueOf(valueAt.getAbsoluteLimit()));
            }
        } else {
            this.exchangeBox.setSelectedIndex(0);
            this.instrumentBox.setSelectedIndex(0);
            this.marketBox.setSelectedIndex(0);
            this.warningField.setText(null);
            this.absoluteField.setText(null);
        }
        // Runs on both paths, so the buttons also follow a cleared selection.
        this.editButton.setEnabled(selectedRows.length == 1);
        this.removeButton.setEnabled(selectedRows.length > 0);
    }

    /**
     * Rebuilds the table model from limitStore. Every change to the store must be followed by this
     * call, or by a method that makes it, before the table shows the change.
     */
    private void refreshTableModel() {
        this.tableModel = new TraderLimitTableModel(this.limitStore.getLimits());
        this.limitTable.setModel(this.tableModel);
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        if (actionEvent.getSource() == this.exchangeBox) {
            String selectedExchange;
            selectedExchange = null;
            // Index 0 is the "-" placeholder, which locks the instrument and market boxes.
            // Otherwise they copy the exchange box's enabled state, so a selection made by
            // updateDetails while the form is locked leaves them locked.
            if (this.exchangeBox.getSelectedIndex() != 0) {
                selectedExchange = (String) this.exchangeBox.getSelectedItem();
                this.instrumentBox.setEnabled(this.exchangeBox.isEnabled());
                this.marketBox.setEnabled(this.exchangeBox.isEnabled());
            } else {
                this.instrumentBox.setEnabled(false);
                this.marketBox.setEnabled(false);
            }
            // The instrument list is rebuilt on every exchange change, with "-" put in front at
            // index 0 and selected.
            this.exchangeModel = new DefaultComboBoxModel(AdminTool.getTraderLimitInstruments().getInstruments(ObvevexExchange.fromDbName(selectedExchange)));
            this.exchangeModel.insertElementAt("-", 0);
            this.instrumentBox.setModel(this.exchangeModel);
            this.instrumentBox.setSelectedIndex(0);
        } else if (actionEvent.getSource() == this.instrumentBox) {
            if (exchangeBox.getSelectedIndex() != 0) {
                this.exchangeBox.getSelectedItem();
            }
            if (this.instrumentBox.getSelectedIndex() != 0) {
                this.instrumentBox.getSelectedItem();
                this.marketBox.setEnabled(this.exchangeBox.isEnabled());
            } else {
                this.marketBox.setEnabled(false);
            }
            AdminTool.getTraderLimitInstruments();
            // The market list comes from MarketOptions alone, whatever exchange or instrument is
            // chosen. It gets the same "-" entry at index 0.
            this.instrumentModel = new DefaultComboBoxModel(MarketOptions.getMarketTypes());
            this.instrumentModel.insertElementAt("-", 0);
            this.marketBox.setModel(this.instrumentModel);
            this.marketBox.setSelectedIndex(0);
        } else if (actionEvent.getSource() == this.addButton) {
            // Add and Edit swap the Add/Edit/Remove row for OK and Cancel. They also lock the
            // table, so the selection cannot change while the form is open; Edit's OK removes the
            // selected rows.
            this.limitButtonPanel.removeAll();
            this.limitButtonPanel.add(this.okAddButton);
            this.limitButtonPanel.add(this.cancelButton);
            this.limitButtonPanel.revalidate();
            this.limitButtonPanel.repaint();
            this.limitTable.setEnabled(false);
            this.setEditable(true);
        } else if (actionEvent.getSource() == this.removeButton && this.limitTable.getSelectedRowCount() > 0) {
            final String suffix;
            // Example: with 3 rows selected the title reads "Remove Trader Limits"; with 1 it
            // reads "Remove Trader Limit".
            suffix = ((this.limitTable.getSelectedRowCount() > 1) ? "s" : "");
            final OptionDialog confirmDialog;
            confirmDialog = new OptionDialog(AdminTool.getInstance(),
                    new StringBuilder("Remove Trader Limit").append(suffix).toString(),
                    new StringBuilder("Do you wish to remove ").append(this.limitTable.getSelectedRowCount()).append(
                            " trader limit records ?").toString());
            // Only choice 0 counts as confirmation; any other answer leaves the store untouched.
            if (confirmDialog.promptChoice() == 0) {
                this.removeSelectedLimits();
                this.refreshTableModel();
                this.dirty = true;
            }
        } else if (actionEvent.getSource() == this.editButton) {
            this.limitButtonPanel.removeAll();
            this.limitButtonPanel.add(this.okEditButton);
            this.limitButtonPanel.add(this.cancelButton);
            this.limitButtonPanel.revalidate();
            this.limitButtonPanel.repaint();
            this.limitTable.setEnabled(false);
            this.setEditable(true);
            // Edit marks pending changes as soon as the form opens, even if Cancel follows.
            this.dirty = true;
        } else if (actionEvent.getSource() == this.okAddButton) {
            final TraderLimitInfo limitFromForm;
            limitFromForm = this.buildLimitFromForm();
            // A null result means buildLimitFromForm has already shown an error. The form then
            // stays open for correction.
            if (limitFromForm != null) {
                this.applyLimit(limitFromForm);
                this.resetEditState();
                // Selecting the new row after the table is re-enabled fires the selection
                // listener, so the form shows the stored limit.
                this.selectMatchingRow(limitFromForm);
            }
            this.dirty = true;
        } else if (actionEvent.getSource() == this.cancelButton) {
            this.resetEditState();
        } else if (actionEvent.getSource() == this.saveButton) {
            this.saveLimits();
        } else if (actionEvent.getSource() == this.undoButton) {
            this.dirty = false;
            // Before reloading, a trader with a negative id is replaced in the combo by
            // previousTrader.
            if (this.selectedTrader.traderId < 0) {
                this.traderBox.setSelectedItem(this.previousTrader);
            }
            this.reloadSelectedTrader();
        } else if (actionEvent.getSource() == this.okEditButton) {
            final TraderLimitInfo limitFromForm;
            limitFromForm = this.buildLimitFromForm();
            if (limitFromForm != null) {
                // The original rows are still selected because the table was locked. Removing them
                // before adding means a changed exchange, instrument or market replaces the old
                // row instead of adding a second one.
                this.removeSelectedLimits();
                this.applyLimit(limitFromForm);
                this.resetEditState();
                this.refreshTableModel();
                this.selectMatchingRow(limitFromForm);
            }
        }
    }

    /**
     * The instrument box unlocks only once an exchange is chosen, and the market box only once an
     * instrument is chosen too. These rules match the enabling done in actionPerformed.
     */
    private void setEditable(final boolean b) {
        this.exchangeBox.setEnabled(b);
        this.instrumentBox.setEnabled(b && this.exchangeBox.getSelectedIndex() != 0);
        this.marketBox.setEnabled(b && this.exchangeBox.getSelectedIndex() != 0 && this.instrumentBox.getSelectedIndex() != 0);
        this.warningField.setEditable(b);
        this.absoluteField.setEditable(b);
    }

    /**
     * Removes from limitStore the limit behind each selected row, without refreshing the table.
     * Callers follow it with refreshTableModel or applyLimit. Every row is read from the old
     * model, which stays in place until then.
     */
    private void removeSelectedLimits() {
        final int[] selectedRows;
        selectedRows = this.limitTable.getSelectedRows();
        for (int i = 0; i < selectedRows.length; ++i) {
            this.limitStore.remove((TraderLimitInfo) this.limitTable.getValueAt(selectedRows[i], -1));
        }
    }

    /**
     * Adds the limit, shows it in a rebuilt table and marks pending changes.
     */
    private void applyLimit(TraderLimitInfo traderlimitinfo) {
        limitStore.add(traderlimitinfo);
        refreshTableModel();
        dirty = true;
    }

    /**
     * Turns the form into a TraderLimitInfo, or shows an error and returns null. Example: warn
     * "500" with absolute "1000" passes; warn "1500" with absolute "1000" is refused because warn
     * exceeds absolute; two empty fields become 0 and 0, which passes.
     */
    private TraderLimitInfo buildLimitFromForm() {
                TraderLimitInfo traderlimitinfo;
                traderlimitinfo = null;
                String exchangeStr;
                String warningLimit;
                ObvevexExchange exchange;
                exchangeStr = (String) exchangeBox.getSelectedItem();
           exchange = ObvevexExchange.fromDbName(exchangeStr);
        if (exchange == null) {
            // Shows the error and returns null; nothing is built without an exchange.
            showError((new StringBuffer("unknown exchange: ")).append(exchangeStr).toString());
            return traderlimitinfo;
        }
        warningLimit = warningField.getText();
        String absoluteLimit;
        absoluteLimit = absoluteField.getText();
        if (warningLimit.length() == 0)
            warningLimit = "0";
        if (absoluteLimit.length() == 0)
            absoluteLimit = "0";
        int warnVal;
        // Text outside the int range makes parseInt throw NumberFormatException, which is not
        // caught here.
        warnVal = Integer.parseInt(warningLimit);
        int absoluteVal;
        absoluteVal = Integer.parseInt(absoluteLimit);
        // Zero is accepted; only values below zero are refused.
        if (warnVal < 0 || absoluteVal < 0) {
            String s1 = "Absolute limit and warning limit must be positive numbers";
            showError("Absolute limit and warning limit must be positive numbers");
            return traderlimitinfo;
        }
        if (warnVal > absoluteVal) {
            String s2 = "Absolute limit must be greater than or equal to warning limit";
            showError("Absolute limit must be greater than or equal to warning limit");
            return traderlimitinfo;
        }
        MarketLicsym marketLicsym;
        marketLicsym = null;
        // With "-" chosen the market stays null, so the limit carries no market type.
        if (!((String) marketBox.getSelectedItem()).equals("-"))
            marketLicsym = MarketLicsym.valueOf((String) marketBox.getSelectedItem());
        // The instrument code is looked up from the label shown in the instrument box, for the
        // chosen exchange.
        traderlimitinfo = new TraderLimitInfo(exchange, AdminTool.getTraderLimitInstruments().getInstrumentCode(exchange,
                (String) instrumentBox.getSelectedItem()), marketLicsym, warnVal, absoluteVal);
        return traderlimitinfo;
    }

    /**
     * Shows the message in a dialog over the admin tool's window, titled "Trader Limit Error".
     */
    private static void showError(String s) {
        ModalMessageDialog dialog;
        dialog = new ModalMessageDialog(AdminTool.getInstance(), "Trader Limit Error", s, -1, true);
        dialog.show();
    }

    /**
     * Leaves add or edit mode: the Add, Edit and Remove buttons return, the table is unlocked and
     * the form locked. updateDetails then refills the form and resets the Edit and Remove buttons
     * from the current selection.
     */
    private void resetEditState() {
        limitButtonPanel.removeAll();
        limitButtonPanel.add(addButton);
        limitButtonPanel.add(editButton);
        limitButtonPanel.add(removeButton);
        limitButtonPanel.revalidate();
        limitButtonPanel.repaint();
        limitTable.setEnabled(true);
        setEditable(false);
        updateDetails();
    }

    /**
     * Selects a row whose exchange, instrument label and market (columns 0 to 2) equal the given
     * limit's. Each match replaces the selection, so with duplicates the last matching row stays
     * selected. With no match, the selection is left as it is.
     */
    private void selectMatchingRow(TraderLimitInfo traderlimitinfo) {
        int i;
        i = 0;
        do {
            if (i >= limitTable.getRowCount())
                break;
            if (Checks.equalsNullSafe(limitTable.getValueAt(i, 0), traderlimitinfo.getExchange()) && Checks
                    .equalsNullSafe(limitTable.getValueAt(i, 1),
                            AdminTool.getTraderLimitInstruments().getLimitLabel(traderlimitinfo)) && Checks.equalsNullSafe(
                    limitTable.getValueAt(i, 2), traderlimitinfo.getMarketType()))
                limitTable.setRowSelectionInterval(i, i);
            i++;
        } while (true);
    }

    @Override
    public final void onTraderChosen(final Trader trader) {
        // Ignores choices made while logging in, an empty combo, and picking the trader already
        // shown.
        if (AdminTool.isLoggingIn() || this.traderBox.getSelectedItem() == null ||
                this.selectedTrader == this.traderBox.getSelectedItem()) {
            return;
        }

        // n starts at 0, so a panel with nothing pending switches straight away.
        int n = 0;
        if (this.dirty) {
            final ModalMessageDialog dialog = new ModalMessageDialog(AdminTool.getInstance(), "Trader Limits", "Some changes have not been saved. Save changes?");
            dialog.show();
            n = ((Integer) dialog.getValue()).intValue();
            // 0 saves before switching, and 1 discards the changes. Any other answer, or a save
            // that fails, puts the previous trader back in the combo and keeps the pending edits.
            if (n == 0) {
                this.saveLimits();
                // saveLimits clears dirty only when the server call succeeds. Checking dirty here
                // is how a failed save is caught.
                if (this.dirty) {
                    n = -1;
                }
            } else if (n == 1) {
                this.dirty = false;
            }
        }
        if (n == 0 || n == 1) {
            this.reloadSelectedTrader();
        } else {
            // Puts the current trader back in the combo, so the combo matches the limits still
            // shown.
            this.traderBox.setSelectedItem(this.selectedTrader);
        }
    }

    @Override
    public final void onDismissed() {
        this.limitTable.repaint();
    }

    @Override
    public final void valueChanged(final AdminEvent traderEvent) {
        boolean traderLoaded;
        traderLoaded = false;
        // Only events of type 3 are handled. Pending edits block the reload unless the event is
        // forced.
        if (traderEvent.getType() == 3) {
            if (!this.dirty || traderEvent.isForced()) {
                int i;
                i = 0;
                while (i < traderEvent.getTraders().length) {
                    // Traders are matched by id, not by object identity.
                    if (this.selectedTrader.traderId == traderEvent.getTraders()[i].getTraderId()) {
                        traderLoaded = true;
                        break;
                    } else {
                        ++i;
                    }
                }
            }
        }
        if (traderLoaded) {
            this.reloadSelectedTrader();
        }
    }

    /**
     * Sends every limit in limitStore for the selected trader to the server in one call. When
     * nothing is pending it only says so.
     */
    private void saveLimits() {
        if (!this.dirty) {
            new InfoDialog(AdminTool.getInstance(), "Save Trader Limits", "Nothing to save !").show();
            return;
        }
        try {
            AdminTool.getStaticDataServer().saveTraderLimits(this.selectedTrader.getTrader(), this.limitStore.getLimits());
            // dirty is cleared only after the call returns without an exception; onTraderChosen
            // depends on this.
            this.dirty = false;
            this.tableModel = new TraderLimitTableModel(this.limitStore.getLimits());
            this.refreshTableModel();
            new InfoDialog(AdminTool.getInstance(), "Save Trader Limits", new StringBuffer("Trader Limits for  [").append(
                    this.selectedTrader.trader).append("]").toString()).show();
        } catch (Exception e) {
            // The edits stay pending, so they are not lost without a prompt.
            ErrorDialog.showErrorDialog(AdminTool.getInstance(), "Error", "Failed to save trader Limits", e);
            TraderLimitsPanel.LOG.error(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Makes the combo's trader current, keeping the old one if the combo has no selection. It then
     * reloads that trader's limits, rebuilds the table and drops pending edits.
     */
    private void reloadSelectedTrader() {
        final Trader entityAt;
        entityAt = (Trader) this.traderBox.getSelectedItem();
        if (entityAt != null) {
            this.selectedTrader = entityAt;
        }
        this.loadLimits();
        this.tableModel = new TraderLimitTableModel(this.limitStore.getLimits());
        this.refreshTableModel();
        this.dirty = false;
        // Only models built here get this panel as a listener, so tableChanged repaints the trader
        // combo for changes to a reloaded model.
        this.limitTable.getModel().addTableModelListener(this);
    }

    @Override
    public final void tableChanged(final TableModelEvent tableModelEvent) {
        this.traderBox.repaint();
    }
}
