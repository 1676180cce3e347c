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
      // Matches every item when nothing is selected; throws NullPointerException when the item is null.
      Object selected = this.editor.comboBox.getSelectedItem();
      if (selected == null || !item.toString().equals(selected.toString())) {
         return true;
      }
      return false;
   }
}
