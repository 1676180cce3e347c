/*
 * Re-applies the non-empty record filter each time refresh is called, so records that have since
 * become empty or been filled are matched again.
 */
package app.admin;

import ca.odell.glazedlists.matchers.AbstractMatcherEditor;

final class NonEmptyRecordMatcherEditor extends AbstractMatcherEditor
{
	NonEmptyRecordMatcherEditor(CommissionPanel owner)
	{
		super();
	}

	public final void refresh()
	{
		fireChanged(new NonEmptyRecordMatcher(this));
	}
}
