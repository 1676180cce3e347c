/*
 * Draws the triangle arrows for a scrolling menu's scroll items: each constant supplies the y
 * coordinates for three fixed x points, painted centred in a 10-by-10 box with a grey outline and,
 * only when the component is enabled, a black fill.
 */
package app.admin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

enum ArrowIcon implements Icon {

    /**
     * UP pairs with xPoints as (1,9),(5,1),(9,9) with the apex on top; DOWN flips it.
     */
    UP(9, 1, 9), DOWN(1, 9, 1);
    final int[] xPoints = {1, 5, 9};
    final int[] yPoints;
    ArrowIcon(int... yPoints) {
        this.yPoints = yPoints;
    }

    @Override
    public final void paintIcon(Component c, Graphics g, int x, int y) {
        Dimension size = c.getSize();
        Graphics tmp = g.create(size.width / 2 - 5, size.height / 2 - 5, 10, 10);
        tmp.setColor(Color.GRAY);
        tmp.drawPolygon(xPoints, yPoints, 3);
        if (c.isEnabled()) {
            tmp.setColor(Color.BLACK);
            tmp.fillPolygon(xPoints, yPoints, 3);
        }
        tmp.dispose();
    }

    @Override
    public final int getIconWidth() {
        return 0;
    }

    @Override
    public final int getIconHeight() {
        return 10;
    }
}
