/*
 * Menu item that scrolls its owning menu repeatedly while the pointer arms it: arming starts a
 * timer that moves the menu by step each tick, and disarming stops it.
 */
package app.admin;

import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RepeatMenuItem
extends JMenuItem
implements ChangeListener {
    private final ScrollTimer timer;

    public RepeatMenuItem(ScrollingMenu owner, ArrowIcon direction, int step) {
        this.setIcon(direction);
        // The same icon serves when disabled; ArrowIcon then leaves the triangle unfilled.
        this.setDisabledIcon(direction);
        this.timer = new ScrollTimer(owner, step, owner.scrollDelay);
        this.addChangeListener(this);
    }

    public final void setDelay(int n) {
        this.timer.setDelay(n);
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        if (this.isArmed() && !this.timer.isRunning()) {
            this.timer.start();
        }
        if (!this.isArmed() && this.timer.isRunning()) {
            this.timer.stop();
        }
    }
}
