/*
 * Button that, when its text starts with an HTML tag, also switches its foreground between the
 * system's active and inactive text colors as it is enabled or disabled.
 */
package app.admin;

import java.awt.SystemColor;

import javax.swing.JButton;

public final class MultiSelectButton extends JButton {
   private static final long serialVersionUID = 1L;

   public MultiSelectButton(String text) {
      super(text);
   }

   @Override
   public final void setEnabled(boolean b) {
      if (getText().startsWith("<html>")) {
         if (b) {
            setForeground(SystemColor.textText);
         } else {
            setForeground(SystemColor.textInactiveText);
         }
      }
      super.setEnabled(b);
   }
}
