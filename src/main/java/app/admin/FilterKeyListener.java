/*
 * Keeps the settings tree's filtered flag in step with the search field: after each key release,
 * filtering is on while the field holds text and off once it is empty.
 */
package app.admin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FilterKeyListener extends KeyAdapter {
    private TraderSettingsPanel panel;
    
    FilterKeyListener(TraderSettingsPanel panel) {
        super();
        this.panel = panel;
    }
    
    @Override
    public final void keyReleased(KeyEvent ev) {
        super.keyReleased(ev);
        panel.tree.setFiltered(panel.searchField.getTextField().getText().length() > 0);
    }
}
