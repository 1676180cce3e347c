/*
 * Shows the price service items of one configuration in a filterable table with Sort, Add and
 * Remove buttons. Items live in a thread-safe event list, and the table shows a filtered view
 * driven by text typed into the search field, while getItems and validateItems work on the full
 * list. The exchanges set holds the non-null exchanges other than "-" and is shared with the table
 * format and RemoveListener. The modified object serves as a change flag through its enabled
 * state.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.matchers.TextMatcherEditor;
import ca.odell.glazedlists.matchers.ThreadedMatcherEditor;
import ca.odell.glazedlists.swing.EventTableModel;
import ca.odell.glazedlists.swing.TextComponentMatcherEditor;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.price.PriceServiceConfigItem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

public final class PriceServiceItemsPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    final RichTable table;
    private final JButton addButton;
    private final JButton removeButton;
    private final JButton sortButton;

    /**
     * The full unfiltered list; edits and removals go here and flow through to the filtered table
     * view.
     */
    final EventList<PriceServiceConfigItem> items = GlazedLists.threadSafeList(new BasicEventList<>());
    private final FirmSearchField settingsPanel;

    /**
     * Raw set shared with PriceConfigTableFormat and RemoveListener; setItems rebuilds it.
     */
    final Set exchanges;

    /**
     * Used as a flag: enabled means the items were changed.
     */
    final MessageParser modified = new MessageParser();

    public PriceServiceItemsPanel() {
        settingsPanel = new FirmSearchField();

        RemoveListener removeListener = new RemoveListener(this);

        ConfigItemFilter filterator = new ConfigItemFilter(this);
        TextComponentMatcherEditor matcherEditor = new TextComponentMatcherEditor(settingsPanel.getTextField(),
                filterator);
        // CONTAINS mode matches the typed text anywhere in an item's filter strings, not only at
        // the start.
        matcherEditor.setMode(TextMatcherEditor.CONTAINS);

        // ThreadedMatcherEditor applies filter changes on a background thread, so typing does not
        // block the Swing event thread.
        FilterList filterList = new FilterList(items,
                new ThreadedMatcherEditor(matcherEditor));

        exchanges = new HashSet();
        PriceConfigTableFormat itemTableFormat = new PriceConfigTableFormat(modified, removeListener, exchanges);
        EventTableModel tableModel = new EventTableModel(filterList, itemTableFormat);
        table = new FontScaledTable(tableModel);

        // Column 1 holds the failover group and gets its own editor and a button-style renderer.
        table.getColumn(table.getColumnName(1)).setCellEditor(new FailOverGroupPanel());
        ConnectionObjectCellRenderer renderer = new ConnectionObjectCellRenderer("Failover Group");
        table.getColumn(table.getColumnName(1)).setCellRenderer(new ButtonCellRenderer3(renderer));
        addButton = new JButton("Add");
        removeButton = new JButton("Remove");
        sortButton = new JButton("Sort");

        setButtonsEnabled(false);

        addButton.addActionListener(new AddItemAction(this));
        sortButton.addActionListener(new ReloadParentAction(this));
        removeButton.addActionListener(removeListener);

        // Commits a cell edit when the table loses focus, so clicking a button does not discard
        // the typed value.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        // Valid and Delete are pinned to 50 pixels; getColumn throws IllegalArgumentException if
        // the table format names them differently.
        table.getColumn("Valid").setPreferredWidth(50);
        table.getColumn("Valid").setMinWidth(50);
        table.getColumn("Valid").setMaxWidth(50);

        table.getColumn("Delete").setPreferredWidth(50);
        table.getColumn("Delete").setMinWidth(50);
        table.getColumn("Delete").setMaxWidth(50);

        // The cast requires the table's column model to be a HideableColumnModel, else it throws
        // ClassCastException; each column is then marked not fixed.
        HideableColumnModel plistColumnModel = (HideableColumnModel) table.getColumnModel();
        for (int i = 0; i < plistColumnModel.getColumnCount(); i++) {
            TableColumn column = plistColumnModel.getColumn(i);
            plistColumnModel.setColumnFixed(column, false);
        }

        setLayout(new BorderLayout());

        JPanel configPanel = new JPanel();
        JScrollPane itemsPane = new JScrollPane(table);
        JPanel buttonsPanel = new JPanel(new GridLayout(1, 0, 5, 5));
        buttonsPanel.add(sortButton);
        buttonsPanel.add(addButton);
        buttonsPanel.add(removeButton);

        JLabel settingsLabel = DictionaryUtils.createLabel("Settings");

        Dimension dimension = new Dimension(350, (int) settingsPanel.getPreferredSize().getHeight());
        settingsPanel.setMinimumSize(dimension);
        settingsPanel.setPreferredSize(dimension);
        settingsPanel.setMaximumSize(dimension);

        configPanel.setLayout(new GridBagLayout());
        configPanel.add(settingsLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
        configPanel.add(settingsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        configPanel.add(itemsPane, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 0, 5, 5), 0, 0));
        configPanel.add(buttonsPanel, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

        add(configPanel);
    }

    public final void setItems(PriceServiceConfigItem[] newItems) {
        // Replaces the contents rather than appending; a null array leaves both the list and
        // exchanges empty and skips sorting.
        items.clear();
        exchanges.clear();
        if (newItems != null) {
            for (PriceServiceConfigItem item : newItems) {
                items.add(item);
                if (item.getExchange() != null && !(item.getExchange().equals("-"))) {
                    exchanges.add(item.getExchange());
                }
            }
            sortItems();
        }
    }

    public final PriceServiceConfigItem[] getItems() {
        // Returns every item, including those the filter hides.
        return (PriceServiceConfigItem[]) items.toArray(new PriceServiceConfigItem[items.size()]);
    }

    public final boolean validateItems() {
        // Stops at the first invalid item and shows a message: each item needs an exchange other
        // than "-", a failover config and at least one licsym. An empty list passes.
        for (PriceServiceConfigItem i : items) {
            if (i.getExchange() != null && !(i.getExchange().equals("-"))) {
                if (i.getFailOverConfig() == null) {
                    DictionaryUtils.showMessage(AdminTool.getInstance(), "No connection selected", "Error",
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                if (i.getLicsyms() == null || i.getLicsyms().length == 0) {
                    DictionaryUtils.showMessage(AdminTool.getInstance(), "No licsyms selected", "Error",
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            } else {
                DictionaryUtils.showMessage(AdminTool.getInstance(), "No exchange selected", "Error",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    public final void setButtonsEnabled(boolean b) {
        // Sort stays enabled; only Add and Remove are toggled, and both start disabled.
        addButton.setEnabled(b);
        removeButton.setEnabled(b);
    }

    public final boolean isModified() {
        return modified.isEnabled();
    }

    public final void setModified(boolean b) {
        modified.setEnabled(false);
    }

    final void sortItems() {
        Collections.sort(items, new ExchangeComparator2(this));
    }

    public final void stopEditing() {
        // Commits any open cell edit so the edited value is written to its item.
        if (table.getCellEditor() != null) {
            table.getCellEditor().stopCellEditing();
        }
    }

}
