/*
 * Labelled Swing combo bound to one ContextKey: it fills items from a TradeContext, selects that
 * context's value and writes the user's choice back, with subclasses supplying items through
 * buildItems. While load or reset rebuild the list, all action listeners, this object included,
 * are detached, so rebuilding and selecting don't notify the owner.
 */
package app.admin;

import static app.admin.Checks.equalsNullSafe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.LoggerFactory;

public abstract class RuleComboBox implements ComboBinding, ActionListener {

    static {
        LoggerFactory.getLogger(RuleComboBox.class);
    }

    private ContextKey contextKey;

    protected final JComboBox comboBox;

    /**
     * Listeners detached by the last refreshItems call, held until restoreListeners re-adds them.
     */
    private ActionListener[] savedListeners;

    private ModeSource owner;

    public RuleComboBox(
            ContextKey contextKey,
            String comboLabelText,
            int labelWidth
    ) {
        this.contextKey = contextKey;
        this.comboBox = new JComboBox();
        this.comboBox.addActionListener(this);
        // The labelled panel built here is not kept or returned.
        RuleComboBox.makeWithLabel(comboLabelText, labelWidth, comboBox);
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if (owner != null) {
            final TradeContext ctx = new TradeContext();
            ctx.put(this.contextKey, comboBox.getSelectedItem());
            final ExpansionMode mode = owner.getMode();
            // Only this key is in the context, so has(STRATEGY) holds just for the STRATEGY combo;
            // since && binds first, byType always notifies and byLegs or stitchMode notify all
            // other combos.
            if (!ctx.has(ContextKey.STRATEGY) && (equalsNullSafe(mode, ExpansionMode.byLegs)
                    || equalsNullSafe(mode, ExpansionMode.stitchMode))
                    || equalsNullSafe(mode, ExpansionMode.byType)) {
                owner.handleChange(this);
            }
        }
    }

    @Override
    public final boolean load(final TradeContext ctx) {
        refreshItems(ctx);
        ctx.get(contextKey);
        final boolean selected = updateSelection(ctx);
        restoreListeners();
        return selected;
    }

    @Override
    public final void reset() {
        refreshItems(null);
        restoreListeners();
    }

    // Detaches the listeners while the items are rebuilt; restoreListeners() puts them back.
    private void refreshItems(TradeContext ctx) {
        // Overwritten each call, so every refreshItems needs a following restoreListeners or the
        // detached listeners are lost.
        savedListeners = comboBox.getActionListeners();
        for (final ActionListener l : savedListeners) comboBox.removeActionListener(l);
        comboBox.removeAllItems();
        comboBox.addItem(""); // allow deselect
        if (ctx != null) {
            for (final Object o : buildItems(ctx)) comboBox.addItem(o);
        }
    }

    @Override
    public final boolean save(final TradeContext ctx) {
        final ContextKey k = contextKey;
        final Object value = comboBox.getSelectedItem();
        // Null and the blank entry leave the context untouched; success is always reported.
        if (value != null && !value.equals("")) {
            if (!value.equals('?')) {
                ctx.put(k, value);
            }
        }
        return true;
    }

    protected boolean updateSelection(final TradeContext ctx) {
        // A missing or null value keeps the selection and returns true.
        final Object o = ctx.get(contextKey);
        ComboBoxModel model = comboBox.getModel();
        if (o != null) {
            if (equalsNullSafe(contextKey, ContextKey.STRATEGY)) {
                // For the STRATEGY combo after a change in byLegs or stitchMode, the list shrinks
                // to the context's value.
                if (ctx.isChanged() && isLegsOrStitch(ctx.getMode())) {
                    comboBox.removeAllItems();
                    comboBox.addItem(o);
                } else {
                    comboBox.setModel(model);
                }
            }
            comboBox.setSelectedItem(o);
        }
        // A non-editable JComboBox ignores setSelectedItem for an object not in its list, so this
        // detects a value absent from the items.
        if (o != null && (comboBox.getSelectedItem() == null || !comboBox.getSelectedItem().equals(o))) {
            return false;
        }
        return true;
    }

    public static boolean isLegsOrStitch(final ExpansionMode _mode) {
        return equalsNullSafe(_mode, ExpansionMode.byLegs) || equalsNullSafe(_mode, ExpansionMode.stitchMode);
    }

    private void restoreListeners() {
        for (final ActionListener l : savedListeners) comboBox.addActionListener(l);
    }

    /**
     * Label goes west and combo south in a panel of preferred width labelWidth, height 0.
     */
    private static void makeWithLabel(final String labelText, final int labelWidth, final JComboBox comboBox) {
        final JLabel label = new JLabel(labelText);
        final JPanel wrapper = new JPanel();
        wrapper.setPreferredSize(new Dimension(labelWidth, 0));
        wrapper.setLayout(new BorderLayout());
        wrapper.add(label, BorderLayout.WEST);
        wrapper.add(comboBox, BorderLayout.SOUTH);
    }

    protected abstract Object[] buildItems(TradeContext ctx);
}
