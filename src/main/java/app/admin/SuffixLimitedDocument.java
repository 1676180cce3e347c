/*
 * Text document that refuses insertions once the text after its first dot has reached
 * maxSuffixLength characters. Text with no dot goes to the restricted base document unchecked.
 */
package app.admin;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Extends the RestrictedTextDocument to limit the number of characters after a '.' (dot).
 */
public final class SuffixLimitedDocument extends RestrictedTextDocument
{
	private static final long serialVersionUID = -6195685439295946307L;

	public SuffixLimitedDocument(final String errorMsg,final int flags,final int suffixMaxLength)
	{
		super(errorMsg,3);
		maxSuffixLength = 3;
	}
	
	public final void insertString(final int offset, final String stringToAdd, final AttributeSet a) throws BadLocationException
	{
		if(suffix()==null)
		{
			super.insertString(offset, stringToAdd, a);
			return;
		}
		// Example with a limit of 3: in "1.25" the suffix "25" has length 2, so the insertion
		// passes; in "1.250" it has length 3, and the insertion is dropped silently. The check
		// looks at the whole current text, not at the offset, so once the suffix is full, typing
		// before the dot is refused too.
		if((suffix().length())<maxSuffixLength)
		{
			super.insertString(offset, stringToAdd, a);
		}
	}
	
	/**
	 * Returns null when the text has no dot, and an empty string when the dot is the last
	 * character.
	 */
	private String suffix() throws BadLocationException
	{
		String wholeString = getText(0,getLength());
		String suffix=null;
		if(wholeString.contains("."))
		{
			suffix = wholeString.substring(wholeString.indexOf(".")+1);
		}
		return suffix;
	}
	
	private int maxSuffixLength=0;
}
