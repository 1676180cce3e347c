/*
 * Line border that paints only the chosen edges, each drawn as thickness one-pixel lines in the
 * line color, and reports equal insets on every side. The public constructor makes the insets as
 * wide as the thickness, so the lines fill exactly the reserved space.
 */
package app.admin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.LineBorder;

public final class EdgeBorder extends LineBorder {
   private boolean drawTop = true;
   private boolean drawBottom = true;
   private boolean drawLeft = true;
   private boolean drawRight = true;
   private Insets insets = new Insets(0, 0, 0, 0);
   private boolean shrinkForInsets;
   private static final long serialVersionUID = 7527174679212652378L;

   public EdgeBorder(Color color, int thickness, boolean drawTop, boolean drawLeft,
         boolean drawBottom, boolean drawRight) {
      // The public constructor passes its arguments on, with insets equal to the thickness.
      this(color, thickness, drawTop, drawBottom, drawLeft, drawRight, thickness);
   }

   private EdgeBorder(Color color, int thickness, boolean drawTop,
         boolean drawBottom, boolean drawLeft, boolean drawRight, int insetsWidth) {
      super(color, thickness, false);
      this.drawTop = drawTop;
      this.drawBottom = drawBottom;
      this.drawLeft = drawLeft;
      this.drawRight = drawRight;
      this.insets = new Insets(insetsWidth, insetsWidth, insetsWidth, insetsWidth);
      // Rejects insets narrower than the thickness; through the public constructor both are equal,
      // so this cannot fire there.
      if (insetsWidth < thickness) {
         throw new IllegalArgumentException(
               "insetsWidth must be at least equal to thickness");
      }
   }

   @Override
   public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
      int myX = x;
      int myY = y;
      int myWidth = width;
      int myHeight = height;

      // The caller's color is saved and restored at the end so painting after the border is
      // unaffected.
      Color oldColor = g.getColor();
      // Moves the edges inward to the inner side of the insets; with insets 5 and thickness 2, myX
      // is x + 3 and myWidth is width - 6.
      if (this.shrinkForInsets) {
         myX = x + (this.insets.left - this.thickness);
         myWidth = width - (this.insets.right + this.insets.left - (this.thickness << 1));
         myY = y + (this.insets.top - this.thickness);
         myHeight = height
               - (this.insets.bottom + this.insets.top - (this.thickness << 1));
      }

      g.setColor(this.lineColor);
      // Pass i draws each edge i pixels in from the outside, so thickness 3 gives three adjacent
      // lines per edge.
      for (int i = 0; i < this.thickness; i++) {
         if (this.drawTop) {
            g.drawLine(myX, myY + i, myX + myWidth - 1, myY + i);
         }
         if (this.drawBottom) {
            g.drawLine(myX, myY + myHeight - i - 1, myX + myWidth - 1, myY
                  + myHeight - i - 1);
         }
         if (this.drawLeft) {
            // Vertical edges run the full height; without shrinking their end point is one row
            // past the last, with shrinking it is the last row.
            g.drawLine(myX + i, myY, myX + i,
                  myY + myHeight - (this.shrinkForInsets ? 1 : 0));
         }
         if (this.drawRight) {
            g.drawLine(myX + myWidth - i - 1, myY, myX + myWidth - i - 1, myY
                  + myHeight - (this.shrinkForInsets ? 1 : 0));
         }
      }
      g.setColor(oldColor);
   }

   @Override
   public final Insets getBorderInsets(Component c) {
      // Returns the field itself, so a caller that changes the returned Insets changes this
      // border's insets.
      return this.insets;
   }

   @Override
   public final Insets getBorderInsets(Component c, Insets outInsets) {
      // The given object is filled with this border's insets.
      outInsets.set(this.insets.top, this.insets.left, this.insets.bottom, this.insets.right);
      return outInsets;
   }
}
