/*
 * Panel that paints the splash image at (1, 1) with a one-pixel outline, then its children, then,
 * if the owner frame has a caption, a background-colored strip just above the bottom bar with the
 * caption centered in the caption font and color.
 */
package app.admin;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Panel;

final class SplashPanel extends Panel {

   private static final long serialVersionUID = 1L;
   private SplashWindow window;

   SplashPanel(SplashWindow window, LayoutManager layout, SplashFrame splash) {
      super(layout);
      this.window = window;
   }

   @Override
   public final void paint(Graphics g) {
      if (this.window.image != null) {
         g.drawImage(this.window.image, 1, 1, this);
         g.drawRect(0, 0, this.getWidth() - 1, this.getHeight());
      }
      super.paint(g);

      if (this.window.owner.caption != null) {
         Color previousColor = g.getColor();

         FontMetrics fontMetrics = this.getFontMetrics(g.getFont());
         // Estimated like ProgressBar's own height in addNotify (font height + 1), so the strip
         // ends at the bar's top.
         int barHeight = fontMetrics.getHeight() + 1;

         Font originalFont = g.getFont();
         g.setFont(this.window.owner.captionFont);
         fontMetrics = this.getFontMetrics(g.getFont());

         int captionHeight = fontMetrics.getHeight();

         g.setColor(this.window.owner.backgroundColor);
         // The strip is captionHeight + 4 tall; with panel height 300, bar 17 and caption height
         // 20 it fills y 259 to 283.
         g.fillRect(1, this.getHeight() - barHeight - captionHeight - 4, this.getWidth() - 2,
               captionHeight + 4);

         g.setColor(this.window.owner.captionColor);
         // Baseline sits 2 pixels plus the descent above the bar, so descenders stay inside the
         // strip.
         int captionY = this.getHeight() - barHeight - fontMetrics.getDescent() - 2;
         fontMetrics = this.window.owner.getFontMetrics(g.getFont());
         if (fontMetrics != null) {
            int captionWidth = fontMetrics.stringWidth(this.window.owner.caption);
            g.drawString(this.window.owner.caption, (this.getWidth() - 1) / 2 - captionWidth / 2,
                  captionY);
         }

         // Font and color are restored for whatever paints after the panel.
         g.setFont(originalFont);
         g.setColor(previousColor);
      }
   }
}
