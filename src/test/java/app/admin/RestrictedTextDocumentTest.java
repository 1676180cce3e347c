/*
 * Inserts strings into a RestrictedTextDocument and reads the text back to check that each insert
 * is either taken whole or dropped whole.
 */
package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.Test;

/** The entry rules of the clearing-key and firm fields. */
class RestrictedTextDocumentTest {

    private static String text(RestrictedTextDocument doc) throws BadLocationException {
        return doc.getText(0, doc.getLength());
    }

    @Test
    void numericFieldDropsAnInsertWithOneBadCharacterAndOneThatPassesTheCap() throws Exception {
        // Only digits are allowed, at most 4. "3a" holds a letter and "345" would make 5
        // characters, so both are dropped and "12" is left; "34" then reaches exactly 4.
        RestrictedTextDocument doc = new RestrictedTextDocument("0123456789", 4);
        doc.insertString(0, "12", null);
        doc.insertString(2, "3a", null);
        doc.insertString(2, "345", null);
        assertEquals("12", text(doc));
        doc.insertString(2, "34", null);
        assertEquals("1234", text(doc));
    }

    @Test
    void upperCaseModeConvertsBeforeTheCharacterCheck() throws Exception {
        // "abc" is upper-cased to "ABC" and passes, while "d" becomes "D", which is not in "ABC",
        // and is dropped, even though the length limit is 10.
        RestrictedTextDocument doc = new RestrictedTextDocument("ABC", 10, CharacterFilter.UPPER);
        doc.insertString(0, "abc", null);
        doc.insertString(3, "d", null);
        assertEquals("ABC", text(doc));
    }
}
