package app.admin;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Keeps the privilege summary label of the trader editor showing the privilege codes the trade
 * privilege model now holds.
 */
final class ModelTextUpdater implements TableModelListener {
    private final TraderEditorPanel tab;
    private final UserPrivilegeTableModel model;

    ModelTextUpdater(TraderEditorPanel tab, UserPrivilegeTableModel model) {
        this.tab = tab;
        this.model = model;
    }

    @Override
    public final void tableChanged(TableModelEvent event) {
        // Any change to the model, in any rows or columns, sets the label text from the model's
        // getUserName.
        this.tab.privilegeSummaryLabel.setText(this.model.getUserName());
    }
}
