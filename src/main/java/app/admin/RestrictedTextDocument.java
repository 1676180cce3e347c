/*
 * Plain text document that vets each insertion: text that would exceed the maximum length is
 * refused, it may be converted to upper or lower case, and unless unfiltered the whole insertion
 * is refused if any character is outside the allowed set. Two exact numeric character sets also
 * refuse a second decimal point. Refusal is silent: insertString returns without inserting or
 * throwing.
 */
package app.admin;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class RestrictedTextDocument extends PlainDocument {
   private String allowedChars = null;
   /**
    * Default length limit unless a constructor sets one.
    */
   private int maxLength = 9999;

   private boolean allowNegative = false;

   private boolean unfiltered;
   /**
    * Holds a CharacterFilter constant; the default 0 matches none of them, so no case conversion
    * happens, as with NONE.
    */
   private int caseMode;
   private boolean limitValue;
   private int maxValue;

   /**
    * Letters and digits are the default allowed set, and filtering is on.
    */
   public RestrictedTextDocument() {
      this("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
   }

   /**
    * Keeps the letters-and-digits set; passing true for unfiltered skips all character checks.
    */
   public RestrictedTextDocument(int maxLength, boolean unfiltered) {
      this("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
      this.maxLength = maxLength;
      this.unfiltered = unfiltered;
   }

   public RestrictedTextDocument(int maxLength, boolean unfiltered, int caseMode) {
      this("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
      this.maxLength = maxLength;
      this.unfiltered = unfiltered;
      this.caseMode = caseMode;

   }

   public RestrictedTextDocument(String allowedChars) {
      this.allowedChars = allowedChars;
   }

   public RestrictedTextDocument(String allowedChars, int maxLength) {
      this(allowedChars);
      this.maxLength = maxLength;
      this.caseMode = CharacterFilter.NONE;
   }

   public RestrictedTextDocument(String allowedChars, int maxLength, int caseMode) {
      this(allowedChars);
      this.maxLength = maxLength;
      this.caseMode = caseMode;
   }

   public final void setAllowedChars(String allowedChars) {
      this.allowedChars = allowedChars;
   }

   @Override
   public void insertString(int offset, String str, AttributeSet attr)
         throws BadLocationException {
      if (str == null) {
         return;
      }

      String originalString = str;
      // The limit is checked against the incoming length, and the text is refused whole, not cut:
      // with maxLength 5 and 4 characters present, pasting "ab" inserts nothing.
      if ((getLength() + str.length()) > maxLength) {
         return;
      }

      if (caseMode == CharacterFilter.UPPER) {
         originalString = str.toUpperCase();
      } else if (caseMode == CharacterFilter.LOWER) {
         originalString = str.toLowerCase();
      }

      if (!unfiltered) {
         for (int i = 0; i < originalString.length(); i++) {
            // One disallowed character refuses the whole text; with a digits-only set, "12a"
            // inserts nothing.
            if (allowedChars.indexOf(String.valueOf(originalString.charAt(i))) == -1) {
               return;
            }
         }

         if (allowedChars.equals("0123456789.") ||
                  (allowedChars.equals("0123456789.-") && allowNegative)) {
            // With the document holding "1.5", any insertion containing "." is refused.
            if (originalString.indexOf(".") != -1 && getText(0, getLength()).indexOf(".") != -1) {
               return;
            }
         }
         // With negatives allowed, a minus is accepted only as the first inserted character at
         // offset 0.
         if (allowNegative && originalString.indexOf("-") != -1 &&
                  (originalString.indexOf("-") != 0 || offset != 0)) {
            return;
         }
      }

      if (limitValue) {

         // Builds the text as it would read after insertion: "12" with "3" at offset 1 gives
         // "132". Text that is not an integer makes parseInt throw NumberFormatException out of
         // insertString.
         String data = getText(0, offset) +
                  originalString +
                  getText(offset, getLength() - offset);
         // the value is only parsed; reaching the limit does not block the insert
         if (Integer.parseInt(data) >= maxValue) {
            Integer.parseInt(data);
         }
      }
      // Inserts the converted string, so with UPPER typed "abc" is stored as "ABC".
      super.insertString(offset, originalString, attr);
   }

   @Override
   public void remove(int offset, int length) throws BadLocationException {
      if (limitValue) {
         // The text that would remain after removal; an empty remainder is not parsed, so clearing
         // the field does not throw.
         String data = getText(0, offset) +
                  getText(offset + length, getLength() - offset - length);
         // the value is only parsed; reaching the limit does not block the removal
         if (!data.equals("") && Integer.parseInt(data) >= maxValue) {
            Integer.parseInt(data);
         }
      }
      super.remove(offset, length);
   }
}
