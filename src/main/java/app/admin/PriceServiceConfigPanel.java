/*
 * Lists the price service configurations loaded from the server, filtered by the text typed in the
 * search field, and lets the user create, delete and refresh them. Selecting a configuration hands
 * copies of its items to the items panel, which tracks the edits; saveConfig writes them back to
 * the configuration and to the server. Before the selection changes, and before Create or Refresh
 * run, isReady asks whether to save or discard unsaved edits, and its true answer means stay. The
 * listening flag lets the panel change the list selection itself without that prompt.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.swing.EventListModel;

import com.obvevex.admin.admintool.utils.usersettings.UserSettingsUtils;
import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.failover.ConnectionUsageIndex;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfigItem;
import com.obvevex.ostp.clientserver.user.TraderGroupWithKeys;
import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The list of price service configurations, with a name filter and Create, Delete and Refresh.
 * The items of the selected configuration are edited in the items panel and saved from here.
 */
public final class PriceServiceConfigPanel extends JPanel implements Connectable, ListSelectionListener, ActionListener {

    private static final long serialVersionUID = 1L;

    /**
     * The items panel holds the edited copies, the modified flag and the item validation.
     */
    private final PriceServiceItemsPanel details;

    /**
     * Every configuration loaded from the server; the list shows it through a FilterList driven by
     * matcherEditor.
     */
    private final EventList allConfigs = GlazedLists.threadSafeList(new BasicEventList());

    final FirmSearchField configBox;

    final NameMatcherEditor matcherEditor;

    final JList configList;

    private final JButton createButton;
    private final JButton deleteButton;
    private final JButton refreshButton;

    /** The configuration whose items the items panel shows. */
    private PriceServiceConfig selectedConfig;

    /** Off while the list selection is set back after a cancelled change. */
    private boolean listening = true;

    public PriceServiceConfigPanel(PriceServiceItemsPanel details) {
        this.details = details;

        configBox = new FirmSearchField(new RestrictedTextDocument(50, true, CharacterFilter.UPPER));
        configBox.getTextField().addKeyListener(new KeyReleaseHandler(this));
        matcherEditor = new NameMatcherEditor(this);
        // The list model is a filtered view of allConfigs, so changes to allConfigs or to the
        // matcher reach the list without rebuilding the model.
        configList = new JList(new EventListModel(new FilterList(allConfigs, matcherEditor)));
        // Single selection lets valueChanged treat the selected value as the one configuration
        // being edited.
        configList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        configList.addListSelectionListener(this);

        createButton = new JButton("Create");
        deleteButton = new JButton("Delete");
        refreshButton = new JButton("Refresh");
        createButton.addActionListener(this);
        deleteButton.addActionListener(this);
        refreshButton.addActionListener(this);

        JPanel buttonPanel = new JPanel(new GridLayout(1, 0, 5, 5));
        buttonPanel.add(createButton);
        buttonPanel.add(deleteButton);
        buttonPanel.add(refreshButton);
        JPanel buttonP = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonP.add(buttonPanel);

        int h = configBox.getPreferredSize().height;
        configBox.getTextField().setPreferredSize(new Dimension(250, h));
        JPanel searchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        searchPanel.add(configBox);

        setLayout(new GridBagLayout());
        add(DictionaryUtils.createLabel("Price Service Configuration"), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(searchPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 0, 0));
        add(new JScrollPane(configList), new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(buttonP, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 5), 0, 0));

        // The configurations are loaded as soon as the panel is built, so constructing the panel
        // calls the server.
        reloadConfigs();
    }

    public final void addSelectionListener(ListSelectionListener listener) {
        configList.addListSelectionListener(listener);
    }

    /**
     * Reloads the configurations from the server and selects the one selected before, if it is
     * still there.
     */
    public final void reloadConfigs() {
        PriceServiceConfig old = selectedConfig;
        // The selection is cleared with listening off, so valueChanged does not ask about unsaved
        // changes during a reload.
        listening = false;
        configList.clearSelection();
        listening = true;
        // Drops the item copies and clears the modified flag before the list is rebuilt.
        showItems(null);
        allConfigs.clear();
        PriceServiceConfig[] configs = AdminTool.loadPriceServiceConfigs(true);
        if (configs != null) {
            for (PriceServiceConfig config : configs) {
                allConfigs.add(config);
            }
        }
        // Reselection goes through showConfig, which fires valueChanged with listening on; because
        // the modified flag was just cleared, that shows the reloaded configuration's items. After
        // a delete, selectedConfig is null, so nothing is reselected.
        if (old != null) {
            showConfig(old);
        }
    }

    /**
     * Selects the configuration with the same name; the name filter is cleared when it hides it.
     */
    public final void showConfig(PriceServiceConfig config) {
        if (config == null) {
            return;
        }
        // When the configuration's name does not contain the typed filter text, the text is
        // cleared and the matcher refreshed, so that the configuration is listed and can be
        // selected.
        if (!config.getName().contains(configBox.getTextField().getText())) {
            configBox.getTextField().setText("");
            matcherEditor.refresh();
        }
        // JList finds the value with equals against the listed elements and scrolls to it.
        configList.setSelectedValue(config, true);
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        // Ignores adjusting events and the selection changes the panel makes itself with listening
        // off.
        if (e.getValueIsAdjusting() || !listening) {
            return;
        }
        PriceServiceConfig next = (PriceServiceConfig) configList.getSelectedValue();
        // Selecting the configuration already shown changes nothing.
        if (next == selectedConfig) {
            return;
        }
        // Asks about unsaved changes before switching. A true answer means the user stays, so the
        // old selection is restored and the new configuration is not shown.
        if (isReady()) {
            // cancelled: go back to the configuration whose changes are not saved
            listening = false;
            configList.setSelectedValue(selectedConfig, true);
            listening = true;
            return;
        }
        showItems(next);
    }

    /**
     * Shows copies of the configuration's items, so that edits reach the configuration only when
     * they are saved.
     */
    private void showItems(PriceServiceConfig config) {
        selectedConfig = config;
        if (config == null) {
            details.setItems(null);
        } else {
            PriceServiceConfigItem[] items = config.getConfigItems();
            // Each item is rebuilt from its database string; for example, three items give three
            // fresh objects. Edits in the items panel therefore do not touch the configuration
            // until saveConfig runs.
            PriceServiceConfigItem[] copies = new PriceServiceConfigItem[items.length];
            for (int i = 0; i < items.length; i++) {
                copies[i] = new PriceServiceConfigItem(items[i].getDatabaseString());
            }
            details.setItems(copies);
        }
        // A configuration just shown, or none, starts unmodified; the items panel buttons are
        // enabled only when there is a configuration.
        details.setModified(false);
        details.setButtonsEnabled(config != null);
    }

    /**
     * Saves the edited items of the selected configuration, once they are valid.
     */
    public final void saveConfig() throws Exception {
        // Commits a cell that is still being edited, so its value is saved too.
        details.stopEditing();
        // Returns without saving when nothing is selected or the items fail validation. The
        // modified flag then stays set, which isReady reads as a save that did not happen.
        if (selectedConfig == null || !details.validateItems()) {
            return;
        }
        selectedConfig.setConfigItems(details.getItems());
        // Server errors propagate to the caller and leave the modified flag set.
        AdminTool.getStaticDataServer().saveConnectionObject(selectedConfig);
        details.setModified(false);
        DictionaryUtils.showMessage(AdminTool.getInstance(), "Saved", "Save successful", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Creates an empty configuration with the name typed in the dialog and selects it.
     */
    public final void createPriceConfig(NameInputDialog dialog) {
        String name = dialog.getName();
        // The dialog stays open on a blank name, and on a duplicate, so the user can correct the
        // name.
        if (!Checks.hasText(name)) {
            DictionaryUtils.showMessage(AdminTool.getInstance(), "Name cannot be blank", "Error", JOptionPane.WARNING_MESSAGE);
            return;
        }
        PriceServiceConfig config = new PriceServiceConfig(name);
        // contains compares the new configuration with the loaded ones using equals.
        if (allConfigs.contains(config)) {
            JOptionPane.showMessageDialog(this, "Name already exists", "Error", JOptionPane.ERROR_MESSAGE);
            dialog.focusNameField();
            return;
        }
        try {
            AdminTool.getStaticDataServer().createConnectionObject(config);
            dialog.dispose();
            // Reloads and then selects the new configuration by value.
            reloadConfigs();
            showConfig(config);
        } catch (Exception ex) {
            // On failure the dialog is left open.
            AdminTool.showError("Error", "Failed to create price service configuration", ex);
        }
    }

    /**
     * Deletes the selected configuration, unless a trader group uses it.
     */
    private void deleteSelected() {
        PriceServiceConfig config = selectedConfig;
        if (config == null) {
            return;
        }
        int response = DictionaryUtils.showConfirm(AdminTool.getInstance(), "Really delete the price service configuration "
                + config.getName() + "?", "Confirm", JOptionPane.YES_NO_OPTION);
        if (response != JOptionPane.YES_OPTION) {
            return;
        }
        try {
            TraderGroupWithKeys[] allTraderINIValues = AdminTool.getStaticDataServer().getAllTraderINIValues();
            // Builds the usage of this configuration across all trader groups' settings; any group
            // that uses it blocks the delete.
            ConnectionUsageIndex index = new ConnectionUsageIndex(config, null, allTraderINIValues,
                    UserSettingsUtils.getUserSettingsKeys());
            if (index.getTraderGroups().size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("Cannot delete ").append(config.getName()).append(" because it is in use by the following:");
                sb.append(System.getProperty("line.separator")).append(System.getProperty("line.separator"));
                sb.append("Groups:").append(System.getProperty("line.separator"));
                for (Iterator iterator = index.getTraderGroups().iterator(); iterator.hasNext();) {
                    sb.append(((TraderGroupWithKeys) iterator.next()).getTg().getTraderGroupDescription());
                    sb.append(System.getProperty("line.separator"));
                }
                DictionaryUtils.showMessage(AdminTool.getInstance(), sb.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            AdminTool.getStaticDataServer().deleteConnectionObjects(new ConnectionObjectConfig[] { config });
            details.setModified(false);
            // Clears the selection state before reloading, so reloadConfigs finds no previous
            // configuration to reselect.
            showItems(null);
            reloadConfigs();
        } catch (Exception ex) {
            AdminTool.showError("Error", "An error occured deleting the price service configuration", ex);
        }
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (e.getSource() == createButton) {
            // Create and Refresh proceed only when there are no unsaved changes, or when the user
            // has saved or discarded them.
            if (!isReady()) {
                NameInputDialog dialog = new NameInputDialog(AdminTool.getInstance());
                dialog.showDialog(new SelectionActionListener(this, dialog));
                dialog.setVisible(true);
            }
        } else if (e.getSource() == deleteButton) {
            deleteSelected();
        } else if (e.getSource() == refreshButton) {
            if (!isReady()) {
                reloadConfigs();
            }
        }
    }

    /**
     * @return whether the items have unsaved changes
     */
    @Override
    public final boolean isConnected() {
        return details.isModified();
    }

    /**
     * Asks what to do with unsaved changes: save them, discard them or stay.
     *
     * @return true when the user stays with the unsaved changes (cancelled, or the save failed)
     */
    @Override
    public final boolean isReady() {
        // Commits any open cell edit first, so an edit in progress counts as a change.
        details.stopEditing();
        if (!details.isModified()) {
            return false;
        }
        int response = DictionaryUtils.showConfirm(AdminTool.getInstance(), "Unsaved changes detected. Save changes?",
                "Price Service", JOptionPane.YES_NO_CANCEL_OPTION);
        switch (response) {
        case JOptionPane.YES_OPTION:
            try {
                saveConfig();
            } catch (Exception ex) {
                AdminTool.showError("Error", "Failed to save changes", ex);
            }
            // After a save, the modified flag gives the outcome: it is still set when validation
            // failed or the save threw, so the user stays.
            return details.isModified();
        case JOptionPane.NO_OPTION:
            // Discarding shows the same configuration again, rebuilding the copies from its
            // unchanged items and clearing the modified flag.
            showItems(selectedConfig);
            return false;
        default:
            // Cancel, or closing the dialog, keeps the user on the unsaved changes.
            return true;
        }
    }

    @Override
    public final void disconnect() {
        // Only commits an open cell edit; unsaved changes are neither saved nor discarded here.
        details.stopEditing();
    }
}
