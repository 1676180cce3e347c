/*
 * Matcher that drops commission records that report themselves empty through isEmptyRecord and
 * keeps all others.
 */
package app.admin;

import ca.odell.glazedlists.matchers.Matcher;

import com.obvevex.ostp.clientserver.user.CommissionUserRecord;

final class NonEmptyRecordMatcher implements Matcher
{
	NonEmptyRecordMatcher(NonEmptyRecordMatcherEditor owner)
	{
		super();
	}

	public final boolean matches(Object item)
	{
		CommissionUserRecord cur = (CommissionUserRecord) item;
		if (cur.isEmptyRecord())
			return false;
		return true;
	}
}
