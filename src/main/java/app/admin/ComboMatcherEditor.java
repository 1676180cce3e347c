package app.admin;

import ca.odell.glazedlists.matchers.AbstractMatcherEditor;

import javax.swing.JComboBox;

/**
 * Glazed Lists matcher editor driven by a combo box; each selection change re-filters the list.
 */
public final class ComboMatcherEditor
   extends AbstractMatcherEditor
{
   final SelectedItemMatcher matcher;
   final JComboBox comboBox;

   public ComboMatcherEditor(JComboBox comboBox)
   {
      this.comboBox = comboBox;
      this.matcher = new SelectedItemMatcher(this);
      // Every combo action event fires a change, even when the same item is chosen again.
      comboBox.addActionListener(new ComboChangeListener(this));
      // The editor's matcher is the selected-item matcher from the start.
      fireChanged(this.matcher);
   }

   // lets the listener reach the protected fireChanged
   final void fireMatcherChanged()
   {
      fireChanged(this.matcher);
   }
}
