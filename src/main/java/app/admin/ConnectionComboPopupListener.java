/*
 * Rebuilds a connection combo's items each time its popup opens, so the list shows the editor's
 * group's current connection objects.
 */
package app.admin;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class ConnectionComboPopupListener implements PopupMenuListener {

    private ConnectionObjectCellEditor editor;

    ConnectionComboPopupListener(ConnectionObjectCellEditor editor) {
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
        // The selection is saved before removeAllItems clears the combo and is set again after the
        // reload, so opening the popup keeps the chosen item when it is still listed.
        Object selectedItem = editor.combo.getSelectedItem();
        editor.combo.removeAllItems();
        for (ConnectionObjectConfig cObjCfg : editor.getConnections()) {
            editor.combo.addItem(cObjCfg);
        }
        editor.combo.setSelectedItem(selectedItem);

    }

}
