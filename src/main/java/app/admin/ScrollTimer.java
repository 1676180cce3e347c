/*
 * Swing timer that fires one scroll step for the owner every interval milliseconds.
 */
package app.admin;

import javax.swing.Timer;

final class ScrollTimer
extends Timer {


    public ScrollTimer(ScrollingMenu owner, int direction, int interval) {
        super(interval, new ScrollStepListener(owner, direction));
    }
}
