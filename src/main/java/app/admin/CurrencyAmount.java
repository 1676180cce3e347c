/*
 * Immutable pair of an amount and a currency string, plus a static helper that makes a text field
 * select its content when it gains focus.
 */
package app.admin;

import javax.swing.JTextField;

import com.syvaren.dictionary.util.DictionaryUtils;

public class CurrencyAmount {
   private final double amount;
   private final String currency;

   public static void selectAllOnFocus(JTextField textField) {
      textField.addFocusListener(new SelectAllOnFocus(textField));
   }

   public CurrencyAmount(double amount, String currency) {
      // Whatever currency requireVisibleText rejects is refused before any field is set.
      DictionaryUtils.requireVisibleText(currency);
      this.amount = amount;
      this.currency = currency;
   }

   public double getAmount() {
      return amount;
   }

   public String getCurrency() {
      return currency;
   }



}
