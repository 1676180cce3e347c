/*
 * Admin panel for price service settings. A split pane pairs the config list with a detail panel
 * of items, and a Save button sits below it. Save goes through SaveActionListener to
 * configList.saveConfig. SelectionEnabler2 turns Save on only while a list row is selected. The
 * Connectable state queries come from the config list, while disconnect only stops editing in the
 * details panel. hasPriceFeedConnection is the static check AdminTabbedPane uses to decide whether
 * to create this panel.
 */
package app.admin;

import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Panel for adding/editing PriceService settings.
 * 
 */
public final class PriceServicePanel extends JPanel implements Connectable {

    private static final long serialVersionUID = 1L;

    /**
     * Package-visible so SaveActionListener can call saveConfig on it.
     */
    final PriceServiceConfigPanel configList;

    private final PriceServiceItemsPanel details;

    /**
     * Package-visible so SelectionEnabler2 can enable and disable it.
     */
    final JButton saveButton;

    public PriceServicePanel() {
        JSplitPane splitPane = new SplitPanel(0);
        splitPane.setDividerLocation(0.5);

        // The details panel is created first because the config list receives it in its
        // constructor.
        details = new PriceServiceItemsPanel();
        configList = new PriceServiceConfigPanel(details);
        splitPane.add(configList);
        splitPane.add(details);

        setLayout(new BorderLayout());
        this.add(splitPane, BorderLayout.CENTER);

        saveButton = new JButton("Save");
        saveButton.addActionListener(new SaveActionListener(this));

        configList.addSelectionListener(new SelectionEnabler2(this));

        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonsPanel.add(saveButton);
        this.add(buttonsPanel, BorderLayout.SOUTH);
    }

    /**
     * Sets which configuration is selected.
     * 
     * @param config
     *            the price service configuration to use
     */
    public final void setConfig(PriceServiceConfig config) {
        configList.showConfig(config);
    }

    /**
     * Refresh the price service data.
     */
    public final void refresh() {
        configList.reloadConfigs();
    }

    /**
     * Check if a price service should be connected.
     * 
     * @return true if a connection should exist otherwise false
     */
    public static boolean hasPriceFeedConnection() {
        // Scans the available connection types for PRICE and stops at the first match. An empty
        // array gives false.
        boolean hasPriceFeedConnection = false;
        FailOverConfig.FailOverConnectionTypes[] connectionTypes = TraderSettingsPanel.getAvailableConnectionTypes();
        for (FailOverConfig.FailOverConnectionTypes connType : connectionTypes) {
            if (connType.equals(FailOverConfig.FailOverConnectionTypes.PRICE)) {
                hasPriceFeedConnection = true;
                break;
            }
        }
        return hasPriceFeedConnection;
    }

    @Override
    public final boolean isConnected() {
        return configList.isConnected();
    }

    @Override
    public final boolean isReady() {
        return configList.isReady();
    }

    @Override
    public final void disconnect() {
        // Only the details panel is told to stop editing; the config list is left as it is.
        details.stopEditing();
    }

}
