package app.admin;

import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text field that carries a pattern for its text. A strict field refuses any edit after which its
 * whole text would no longer match the pattern.
 */
public class EditableTextField extends JTextField {

	private static final long serialVersionUID = 1L;

	private final Pattern pattern;

	private final boolean strict;

	public EditableTextField(String text, Pattern pattern, boolean strict) {
		// The initial text is set before the filter is installed, so it is not checked against the
		// pattern.
		super(text);
		this.pattern = pattern;
		this.strict = strict;
		// A non-strict field installs no filter. Its pattern is only available through getPattern.
		if (strict) {
			((AbstractDocument) getDocument()).setDocumentFilter(new PatternFilter());
		}
	}

	public final Pattern getPattern() {
		return pattern;
	}

	public final boolean isStrict() {
		return strict;
	}

	/**
	 * Lets an edit through only if the text it leaves matches the pattern.
	 */
	private final class PatternFilter extends DocumentFilter {

		@Override
		public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
			// Inserts and removes go through replace, so one check covers every kind of edit.
			replace(fb, offset, 0, string, attr);
		}

		@Override
		public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
			replace(fb, offset, length, "", null);
		}

		@Override
		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
			// The filter also sees setText, because it reaches the document through replace and
			// remove. A non-matching setText is refused too.
			String current = fb.getDocument().getText(0, fb.getDocument().getLength());
			// Builds the text as it would be after the edit. For example, "12" with "a" inserted
			// at offset 1 becomes "1a2".
			String result = current.substring(0, offset) + (text == null ? "" : text) + current.substring(offset + length);
			// matches() tests the whole text, not a substring. A refused edit is dropped without
			// any signal to the user.
			if (pattern.matcher(result).matches()) {
				super.replace(fb, offset, length, text, attrs);
			}
		}
	}
}
