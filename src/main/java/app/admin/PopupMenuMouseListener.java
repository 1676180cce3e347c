/*
 * Shows the settings panel's popup menu over its tree, at the pointer position, when a mouse
 * release is the platform's popup trigger.
 */
package app.admin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PopupMenuMouseListener extends MouseAdapter {
    private TraderSettingsPanel settingsPanel = null;

    
    PopupMenuMouseListener(TraderSettingsPanel p_SettingsPanel) {
        super();
        settingsPanel = p_SettingsPanel;
    }

    
    @Override
    public final void mouseReleased(MouseEvent e) {
        // Only releases are checked. On platforms whose popup trigger fires on press, the menu is
        // not opened by this listener.
        if (e.isPopupTrigger()) {
            settingsPanel.popupMenu.show(settingsPanel.tree, e.getX(), e.getY());
        }
    }
}
