package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.junit.jupiter.api.Test;

/** A long menu (the table's column list) shows a window of its items between scroll arrows while open. */
class ScrollingMenuTest {

    private static void fire(JPopupMenu popup, boolean open) {
        for (PopupMenuListener l : popup.getPopupMenuListeners()) {
            if (open) {
                l.popupMenuWillBecomeVisible(new PopupMenuEvent(popup));
            } else {
                l.popupMenuWillBecomeInvisible(new PopupMenuEvent(popup));
            }
        }
    }

    private static String texts(JPopupMenu popup) {
        StringBuilder b = new StringBuilder();
        for (Component c : popup.getComponents()) {
            String text = ((JMenuItem) c).getText();
            b.append(text.isEmpty() ? (c.isEnabled() ? "^" : "-") : text).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    void anOpenMenuShowsAScrollingWindowOfItemsAndGetsThemAllBackWhenClosed() throws Exception {
        final JMenu menu = new JMenu("Columns");
        final JMenuItem[] items = new JMenuItem[6];
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < items.length; i++) {
                items[i] = menu.add(new JMenuItem("c" + i));
            }
            new ScrollingMenu(menu, 3);
            fire(menu.getPopupMenu(), true);
            assertEquals("- c0 c1 c2 ^", texts(menu.getPopupMenu()));
            ((JMenuItem) menu.getPopupMenu().getComponent(4)).setArmed(true);
        });
        Thread.sleep(800);
        SwingUtilities.invokeAndWait(() -> {
            JMenuItem down = (JMenuItem) menu.getPopupMenu().getComponent(4);
            down.setArmed(false);
            assertEquals("^ c3 c4 c5 -", texts(menu.getPopupMenu()));
            assertFalse(down.isEnabled());
            fire(menu.getPopupMenu(), false);
            assertEquals(6, menu.getPopupMenu().getComponentCount());
            for (int i = 0; i < items.length; i++) {
                assertSame(items[i], menu.getPopupMenu().getComponent(i));
            }
            assertTrue(menu.getPopupMenu().getComponent(0).isEnabled());
        });
    }
}
