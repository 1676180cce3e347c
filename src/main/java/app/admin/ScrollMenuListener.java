/*
 * Keeps a scrolling menu's item list in step with its popup. On opening it snapshots the
 * container's components into the owner, moves the visible window to include the item to keep
 * visible, and refreshes only when the items overflow the fixed and scrolling slots. On closing or
 * cancelling it refills the container from that snapshot.
 */
package app.admin;

import java.awt.Component;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class ScrollMenuListener
implements PopupMenuListener {
    private ScrollingMenu owner;

    private ScrollMenuListener(ScrollingMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        this.owner.components = this.owner.container.getComponents();
        // Scroll so that the item to keep visible lies inside the scrolling range
        if (this.owner.keepVisibleIndex >= this.owner.topFixedCount && this.owner.keepVisibleIndex <= this.owner.components.length - this.owner.bottomFixedCount && (this.owner.keepVisibleIndex > this.owner.firstVisibleIndex + this.owner.scrollCount || this.owner.keepVisibleIndex < this.owner.firstVisibleIndex)) {
            // Example: 12 items, no fixed ones, scrollCount 5, first 0, keep 8: first stays
            // min(0,8)=0, then becomes max(0,8-5+1)=4, so items 4 to 8 show.
            this.owner.firstVisibleIndex = Math.min(this.owner.firstVisibleIndex, this.owner.keepVisibleIndex);
            this.owner.firstVisibleIndex = Math.max(this.owner.firstVisibleIndex, this.owner.keepVisibleIndex - this.owner.scrollCount + 1);
        }
        if (this.owner.components.length > this.owner.topFixedCount + this.owner.scrollCount + this.owner.bottomFixedCount) {
            this.owner.refreshMenu();
        }
    }

    @Override
    public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        this.restoreChildren();
    }

    @Override
    public final void popupMenuCanceled(PopupMenuEvent e) {
        this.restoreChildren();
    }

    private void restoreChildren() {
        // Clears first so the restored items are not added twice, then adds them back in snapshot
        // order.
        this.owner.container.removeAll();
        Component[] components = this.owner.components;
        int length = components.length;
        for (int i = 0; i < length; ++i) {
            Component component = components[i];
            this.owner.container.add(component);
        }
    }

    ScrollMenuListener(ScrollingMenu owner, byte marker) {
        this(owner);
    }
}
