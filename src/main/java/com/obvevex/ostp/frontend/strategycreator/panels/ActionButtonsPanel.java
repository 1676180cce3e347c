/*
 * Holds the remove, add and edit buttons for strategy legs and enables them according to the
 * selected strategy. Remove follows whether the strategy is editable. Add and edit further require
 * that condition plus a second one.
 */
package com.obvevex.ostp.frontend.strategycreator.panels;

import app.admin.ExpansionMode;
import app.admin.RuleComboBox;
import app.admin.UiResources;

import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.frontend.strategyviewer.core.Strategy;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ActionButtonsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private JButton removeButton;
    private JButton addButton;
    private JButton editButton;

    private ExpansionMode mode;

    static {
        UiResources.loadScaledIcon(ActionButtonsPanel.class,
                "images/remove_16x16.png", 10, 10);
        UiResources.loadScaledIcon(ActionButtonsPanel.class,
                "images/Black_Plus.png", 10, 10);
        UiResources.loadScaledIcon(ActionButtonsPanel.class,
                "images/trash2.png", 10, 10);
    }

    private void setAddEditEnabled(boolean visible) {
        editButton.setEnabled(visible);
        addButton.setEnabled(visible);

    }

    private void setRemoveEnabled(boolean visible) {
        removeButton.setEnabled(visible);
    }

    /**
     * Add and edit can only be enabled when removable is true. For example, (false, true) disables
     * all three buttons, while (true, false) enables only remove.
     */
    public final void setEnabledState(boolean removable,boolean addEditVisible) {
        setAddEditEnabled(removable && addEditVisible);
        setRemoveEnabled(removable);
    }

    /**
     * A null strategy disables everything. A strategy counts as user-defined when its trade type
     * is user-defined or when RuleComboBox reports the panel's mode as legs-or-stitch. Add and
     * edit also need at least one leg, so an editable strategy with zero legs gets only remove
     * enabled.
     */
    public final void updateFor(Strategy strategy) {
        boolean isUserDefined = strategy != null
                && (TradeType.isUserDefined(strategy.getStrategyType()) || RuleComboBox
                        .isLegsOrStitch(mode));
        boolean hasLegs = strategy != null ? strategy.getLegCount() > 0 : false;
        setRemoveEnabled(isUserDefined);
        setAddEditEnabled(isUserDefined && hasLegs);
    }
}
