/*
 * Reacts to key releases from the price service config panel while that view is not ready, by
 * clearing its list selection and re-running the name filter.
 */
package app.admin;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class KeyReleaseHandler implements KeyListener {

    private PriceServiceConfigPanel view;

    KeyReleaseHandler(PriceServiceConfigPanel view) {
        this.view = view;
    }

    @Override
    public final void keyTyped(KeyEvent evt) {
    }

    @Override
    public final void keyReleased(KeyEvent evt) {
        // When isReady() is true, key releases leave the list and filter untouched.
        if (!view.isReady()) {
            view.configList.clearSelection();
            view.matcherEditor.refresh();
        }
    }

    @Override
    public final void keyPressed(KeyEvent evt) {
    }

}
