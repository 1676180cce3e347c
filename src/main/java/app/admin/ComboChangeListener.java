/*
 * Forwards each action event from the editor's combo box to its matcher editor, which then fires a
 * matcher change.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComboChangeListener
   implements ActionListener
{

   private ComboMatcherEditor editor;

   ComboChangeListener(ComboMatcherEditor editor)
   {
      this.editor = editor;
   }

   @Override
   public final void actionPerformed(ActionEvent event)
   {
      this.editor.fireMatcherChanged();
   }
}
