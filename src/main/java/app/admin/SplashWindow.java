/*
 * Window owned by the splash frame that shows the splash panel with the progress bar or status
 * label at its south edge, becomes visible on construction, and sizes and centers itself on screen
 * when its peer is created.
 */
package app.admin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

final class SplashWindow extends Window {
   private static final long serialVersionUID = -9066156927052738615L;
   final Image image;
   final SplashFrame owner;

   SplashWindow(SplashFrame owner, Frame parent, Image image) {
      super(parent);

      this.owner = owner;
      this.image = image;

      Panel panel = new SplashPanel(this, new BorderLayout(), owner);

      if (owner.usesProgressBar) {
         owner.progressBar = new ProgressBar(owner.maximum);
         // Argument order fill, border, text matches setColors; unset colors arrive as null and
         // keep the bar's defaults.
         owner.progressBar.setColors(owner.fillColor, owner.borderColor, owner.textColor);
         panel.add(owner.progressBar, BorderLayout.SOUTH);
      } else {
         owner.statusLabel = new Label();
         panel.add(owner.statusLabel, BorderLayout.SOUTH);
      }

      add(panel);
      setVisible(true);
   }

   @Override
   public final void addNotify() {
      super.addNotify();
      // super.addNotify has already created the children's peers, so the bar's height is set here;
      // image 400 x 250 with a 17-pixel bar gives 402 x 269, 2 pixels covering the outline.
      this.setSize(new Dimension(this.image.getWidth(null) + 2, this.image
            .getHeight(null)
            + 2 + (this.owner.usesProgressBar ? this.owner.progressBar.getHeight() : 0)));
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
      Rectangle rect = this.getBounds();
      // Centers on screen; on 1920 x 1080 a 402 x 269 window goes to (759, 405).
      this.setLocation((screen.width - rect.width) / 2,
            (screen.height - rect.height) / 2);
   }
}
