/*
 * Label showing a colored light icon with its name centered below it; the four icons are loaded
 * once, and setState hands each icon change to the event thread through IconUpdater, so it can be
 * called from any thread.
 */
package app.admin;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public final class StatusLight extends JLabel {
   private static final long serialVersionUID = 1;

   public final ImageIcon redIcon;
   public final ImageIcon yellowIcon;
   public final ImageIcon greenIcon;
   public final ImageIcon offIcon;
   private volatile boolean blinking = false;

   private int level = 0;

   public StatusLight(String name) {
      redIcon = UiResources.loadIcon(getClass(), "images/red3_half.gif");
      yellowIcon = UiResources.loadIcon(getClass(), "images/yellow3_half.gif");
      greenIcon = UiResources.loadIcon(getClass(), "images/green3_half.gif");
      offIcon = UiResources.loadIcon(getClass(), "images/alloff3_half.gif");

      // State 3 selects green; the icon changes only once the event queue runs the updater.
      setState(3);

      setText(name);
      setHorizontalTextPosition(SwingConstants.CENTER);
      setVerticalTextPosition(SwingConstants.BOTTOM);
      setFont(UiResources.titleFont);
      this.setBorder(UiResources.etchedBorder);
      // level is 0, so the text is black.
      this.setForeground(new Color(level, 0, 0));
      validate();
      repaint();
   }

   public final void setState(int state) {
      SwingUtilities.invokeLater(new IconUpdater(this, state));
   }

   @Override
   public final Dimension getMaximumSize() {
      // Maximum equals preferred size so layouts that stretch components leave the light at its
      // natural size.
      return getPreferredSize();
   }
}
