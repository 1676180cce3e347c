package app.admin;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Makes a menu show at most scrollCount of its items at a time, between an up and a down arrow
 * item that scroll it while the mouse rests on them. The menu's items are rearranged when it
 * opens and put back when it closes.
 */
final class ScrollingMenu {

    /** The popup whose children are rearranged. */
    final JPopupMenu container;

    /** The popup's own children, saved while it is open. */
    Component[] components = new Component[0];

    int firstVisibleIndex;
    final int scrollCount;
    int topFixedCount;
    int bottomFixedCount;
    /** Index of an item scrolled into view on opening; -1 for none. */
    int keepVisibleIndex = -1;
    /** Milliseconds between scroll steps. */
    int scrollDelay = 125;

    private final RepeatMenuItem upItem;
    private final RepeatMenuItem downItem;

    ScrollingMenu(JMenu menu, int scrollCount) {
        this.scrollCount = scrollCount;
        this.container = menu.getPopupMenu();
        upItem = new RepeatMenuItem(this, ArrowIcon.UP, -1);
        downItem = new RepeatMenuItem(this, ArrowIcon.DOWN, 1);
        container.addPopupMenuListener(new ScrollMenuListener(this, (byte) 0));
    }

    /**
     * Lays the popup out again: the fixed top items, the up arrow, scrollCount items from
     * firstVisibleIndex, the down arrow, the fixed bottom items.
     */
    void refreshMenu() {
        // With no saved items the popup is left as it is.
        if (components.length == 0) {
            return;
        }
        // Example: 20 items, 2 fixed at the top, 1 at the bottom and scrollCount 10 keep the first
        // visible index from 2 to 9.
        firstVisibleIndex = Math.max(topFixedCount, firstVisibleIndex);
        firstVisibleIndex = Math.min(components.length - bottomFixedCount - scrollCount, firstVisibleIndex);

        // In that example, up works above index 2 and down works below index 9.
        upItem.setEnabled(firstVisibleIndex > topFixedCount);
        downItem.setEnabled(firstVisibleIndex + scrollCount < components.length - bottomFixedCount);

        // A component sits in one parent only, so the popup is emptied before the items are added
        // back in the new order.
        container.removeAll();
        for (int i = 0; i < topFixedCount; i++) {
            container.add(components[i]);
        }
        if (topFixedCount > 0) {
            container.addSeparator();
        }
        container.add(upItem);
        for (int i = firstVisibleIndex; i < firstVisibleIndex + scrollCount; i++) {
            container.add(components[i]);
        }
        container.add(downItem);
        if (bottomFixedCount > 0) {
            container.addSeparator();
        }
        for (int i = components.length - bottomFixedCount; i < components.length; i++) {
            container.add(components[i]);
        }
        // Layout and paint are redone because the popup may already be showing.
        JComponent parent = (JComponent) upItem.getParent();
        parent.revalidate();
        parent.repaint();
    }
}
