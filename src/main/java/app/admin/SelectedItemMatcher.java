package app.admin;

import ca.odell.glazedlists.matchers.Matcher;

/**
 * Keeps items whose string differs from the selected item, so it filters out the current choice.
 */
final class SelectedItemMatcher implements Matcher {
   private ComboMatcherEditor editor;

   SelectedItemMatcher(ComboMatcherEditor editor) {
      this.editor = editor;
   }

   @Override
   public final boolean matches(Object item) {
      // Throws NullPointerException when nothing is selected or the item is null.
      if (!item.toString().equals(this.editor.comboBox.getSelectedItem().toString())) {
         return true;
      }
      return false;
   }
}
