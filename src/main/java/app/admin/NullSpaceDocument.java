package app.admin;

import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class NullSpaceDocument extends PlainDocument {
   private static final long serialVersionUID = 1;

   @Override
   public final String getText(int offset, int length)
         throws BadLocationException {
      String s = super.getText(offset, length);
      s = s.replace(" ", "\u0000");
      return s;
   }
}
