/*
 * Re-runs the trader table filter on every insert, removal or change in the trader field or in
 * either combo's editor, by asking the panel's matcher editor to fire a change.
 */
package app.admin;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class FilterDocumentListener implements DocumentListener {
    private TraderSearchPanel2 panel;
    FilterDocumentListener(TraderSearchPanel2 panel) {
        this.panel = panel;
    }
    @Override
    public final void changedUpdate(final DocumentEvent e) {
        onTextChanged();
    }
    @Override
    public final void insertUpdate(final DocumentEvent e) {
        onTextChanged();
    }
    @Override
    public final void removeUpdate(final DocumentEvent e) {
        onTextChanged();
    }
    private void onTextChanged() {
        this.panel.matcherEditor.notifyChanged();
    }
}
