/*
 * AWT canvas that paints a bar filled in proportion to value over maximum, an outline, and
 * centered text: the label from the last update or, without one, a percentage. Its width and
 * height are fixed in addNotify from the parent's width and the font height, so the bar needs a
 * parent when its peer is created. setValue and advance change the state and request a repaint;
 * SplashWindow reads getHeight to size itself.
 */
package app.admin;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public final class ProgressBar extends Canvas {

   private static final long serialVersionUID = -642360119785255169L;
   private int maximum;
   private int value;
   private int width;
   private int height;
   /**
    * Final and set to 1 in the constructor, which selects the percentage text when no label is
    * given.
    */
   private final int textMode;
   private Color fillColor;
   private Color borderColor;
   private Color textColor;
   private String text;

   public ProgressBar(int maximum) {
      this.maximum = maximum;
      this.value = 0;
      this.textMode = 1;
      this.fillColor = new Color(50, 200, 255);
      this.borderColor = Color.black;
      this.textColor = Color.darkGray;
   }

   /**
    * Returns the height stored by addNotify, not the laid-out height; it is 0 until the peer
    * exists.
    */
   @Override
   public final int getHeight() {
      return this.height;
   }

   @Override
   public final void addNotify() {
      super.addNotify();
      FontMetrics fm = this.getFontMetrics(this.getFont());
      if (fm != null) {
         // drawRect covers width + 1 pixels, so subtracting one keeps the outline within the
         // parent's width.
         this.width = this.getParent().getWidth() - 1;
         this.height = fm.getHeight() + 1;
      }
   }

   @Override
   public final Dimension getPreferredSize() {
      if (this.width == -1) {
         this.width = this.getParent().getWidth() - 1;
      }
      // Preferred width is 100 pixels less than the parent's; the height leaves one pixel below
      // the outline drawn at y = height.
      return new Dimension(this.getParent().getWidth() - 100, this.height + 1);
   }

   @Override
   public final Dimension getMinimumSize() {
      return getPreferredSize();
   }

   public final void setMaximum(int max) {
      this.maximum = max;
      repaint();
   }

   public final void setValue(int newValue, String label) {
      this.text = label;
      this.value = newValue;
      repaint();
   }

   /**
    * True advances value by one; either way the label is replaced and the bar repainted.
    */
   public final void advance(boolean showValue, String label) {
      this.text = label;
      if (showValue) {
         this.value++;
         repaint();
      } else {
         repaint();
      }
   }

   /**
    * Null arguments keep the current color, so the unset colors SplashWindow may pass leave the
    * defaults in place.
    */
   public final void setColors(Color fillColor, Color borderColor, Color textColor) {
      if (fillColor != null) {
         this.fillColor = fillColor;
      }
      if (borderColor != null) {
         this.borderColor = borderColor;
      }
      if (textColor != null) {
         this.textColor = textColor;
      }
   }

   @Override
   public final void paint(Graphics g) {
      g.setColor(this.fillColor);
      // Multiplies before dividing; value 3, maximum 8, width 200 fills 3 * 200 / 8 = 75 pixels. A
      // maximum of zero or less counts as 1, avoiding division by zero.
      g.fillRect(0, 0, this.value * this.width / (this.maximum > 0 ? this.maximum : 1),
            this.height);
      g.setColor(this.borderColor);
      g.drawRect(0, 0, this.width, this.height);
      g.setColor(this.textColor);
      if (this.text != null) {
         this.drawCentered(this.text, g, this.width, this.height);
      } else {
         if (this.textMode == 1) {
            // Integer percentage; value 3 of 8 shows 300 / 8 = 37%.
            this.drawCentered(String
                  .valueOf(this.value * 100 / (this.maximum > 0 ? this.maximum : 1))
                  + "%", g, this.width, this.height);
         } else {
            if (this.textMode == 2) {
               this.drawCentered(new StringBuilder("(").append(this.value).append(" of ")
                  .append(this.maximum).append(")").toString(), g, this.width, this.height);
            }
         }
      }
   }

   private void drawCentered(String s, Graphics g, int width, int height) {
      FontMetrics fm = this.getFontMetrics(this.getFont());
      if (fm == null) {
         return;
      }
      // Centers the string box: with height 17, font height 16 and ascent 12, the baseline is (17
      // - 16) / 2 + 12 = 12.
      g.drawString(s, (width - fm.stringWidth(s)) / 2, (height - fm.getHeight())
            / 2
            + fm.getAscent());
   }
}
