/*
 * Reloads the trader group editor's combo from getTraderGroups2 each time its popup opens, so new
 * or removed groups show up.
 */
package app.admin;

import com.obvevex.ostp.clientserver.user.TraderGroup;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class TraderGroupPopupListener implements PopupMenuListener {

    private TraderGroupCellEditor editor;

    TraderGroupPopupListener(TraderGroupCellEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void popupMenuCanceled(PopupMenuEvent e) {
    }

    @Override
    public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // The selection is saved before the combo is cleared and set again after the reload, so
        // opening the popup keeps the chosen group when it is still listed.
        Object selectedItem = editor.combo.getSelectedItem();
        editor.combo.removeAllItems();
        for (TraderGroup tg : TraderGroupCellEditor.getTraderGroups2()) {
            editor.combo.addItem(tg);
        }

        editor.combo.setSelectedItem(selectedItem);
    }

}
