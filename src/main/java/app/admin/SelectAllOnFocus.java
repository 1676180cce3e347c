/*
 * Focus listener that selects a text field's whole content when focus is gained permanently;
 * temporary focus gains leave the selection alone.
 */
package app.admin;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

final class SelectAllOnFocus extends FocusAdapter {
   private JTextField field;

   SelectAllOnFocus(JTextField field) {
      this.field = field;
   }

   @Override
   public final void focusGained(FocusEvent event) {
      if (event.isTemporary()) {
         return;
      }
      field.setText(field.getText());
      field.selectAll();
   }
}
