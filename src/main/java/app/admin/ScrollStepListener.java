/*
 * Moves the owner menu's first visible index by a fixed step each time it fires, then redraws the
 * menu.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScrollStepListener
implements ActionListener {

    private ScrollingMenu owner;
    private int step;

    ScrollStepListener(ScrollingMenu owner, int step) {
        this.owner = owner;
        this.step = step;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.firstVisibleIndex = this.owner.firstVisibleIndex + this.step;
        this.owner.refreshMenu();
    }
}
