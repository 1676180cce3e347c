/*
 * AWT frame that owns a splash screen: showSplash loads the image from the classpath, waits for it
 * with a MediaTracker, then creates a SplashWindow, which builds the progress bar (or a status
 * label when usesProgressBar is false) and stores it in this frame's package fields. setProgress
 * and setMaximum route updates to what was built, so they need showSplash to have run first.
 * Colors, caption and font set beforehand are read by the window and panel as they build and
 * paint.
 */
package app.admin;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SplashFrame
   extends Frame {

   private static final Logger LOG = LoggerFactory.getLogger(SplashFrame.class);

   private static final long serialVersionUID = 8336939531152461703L;
   private final String imagePath;
   private MediaTracker tracker;
   private Image image;
   ProgressBar progressBar;
   Label statusLabel;
   int maximum;
   final boolean usesProgressBar;
   Color fillColor;
   Color textColor;
   Color borderColor;
   Color backgroundColor = new Color(50, 200, 255);
   Color captionColor = Color.BLACK;
   Font captionFont = UiFonts.trebuchetFont;
   final String caption;

   public SplashFrame(String image, int maximum, boolean usesProgressBar, String caption) {
      // A null, empty or whitespace-only image path is rejected with IllegalArgumentException.
      if(image == null || image.trim().length() == 0)
         throw new IllegalArgumentException("Image may not be blank.");
      this.imagePath = image;
      this.maximum = maximum;
      this.usesProgressBar = true;
      this.caption = caption;
   }

   public final void showSplash() {
      this.tracker = new MediaTracker(this);
      // Class.getResource resolves a path without a leading slash relative to this class's
      // package.
      URL url = SplashFrame.class.getResource(this.imagePath);
      this.image = Toolkit.getDefaultToolkit().getImage(url);
      this.tracker.addImage(this.image, 0);
      try {
         // Blocks the calling thread until the image finishes loading or fails; an interruption is
         // logged and the splash is still shown.
         this.tracker.waitForID(0);
      } catch (InterruptedException e) {
         LOG.info("Cannot track image load.");
      }
      // The window makes itself visible in its constructor and keeps this frame as its owner, so
      // no reference is kept here.
      new SplashWindow(this, this, this.image);
   }

   /**
    * True advances the bar by one step; false only replaces the label.
    */
   public final void setProgress(boolean newValue, String message) {
      if (this.usesProgressBar) {
         this.progressBar.advance(newValue, message);
      } else {
         this.statusLabel.setText(message);
      }
   }

   public final void setProgress(int newValue, String message) {
      if (this.usesProgressBar) {
         this.progressBar.setValue(newValue, message);
      } else {
         this.statusLabel.setText(message);
      }
   }

   /**
    * The stored value is used by a bar built later; a bar already built is updated too.
    */
   public final void setMaximum(int max) {
      this.maximum = max;
      if (this.progressBar != null) {
         this.progressBar.setMaximum(max);
      }
   }

   /**
    * Read only when SplashWindow builds the bar, so set these before showSplash; a null leaves the
    * bar's default.
    */
   public final void setBarColors(Color fillColor, Color textColor, Color borderColor) {
      this.fillColor = fillColor;
      this.textColor = textColor;
      this.borderColor = borderColor;
   }

   @Override
   public final void dispose() {
      // Returns at once; Frame.dispose runs later on the event dispatch thread through
      // DisposeTask2, and also disposes windows this frame owns, such as the splash window.
      EventQueue.invokeLater(new DisposeTask2(this));
   }

   public final void setBackgroundColor(Color color) {
      this.backgroundColor = color;
   }

   public final void setCaptionColor(Color captionColor) {
      this.captionColor = captionColor;
   }

   public final void setCaptionFont(Font captionFont) {
      this.captionFont = captionFont;
   }

   /**
    * Reaches Frame.dispose directly, bypassing the deferring override above.
    */
   void disposeFrame() {
      super.dispose();
   }

}
