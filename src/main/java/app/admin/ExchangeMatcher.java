/*
 * Glazed Lists matcher that keeps only commission records whose exchange equals the exchange fixed
 * when the matcher was built.
 */
package app.admin;

import ca.odell.glazedlists.matchers.Matcher;

import com.obvevex.ostp.clientserver.user.CommissionUserRecord;

final class ExchangeMatcher implements Matcher
{
	private String exchange;

	ExchangeMatcher(ExchangeMatcherEditor owner, String exchange)
	{
		super();
		this.exchange = exchange;
	}

	public final boolean matches(Object item)
	{
		CommissionUserRecord cur = (CommissionUserRecord) item;
		// The comparison is exact and case-sensitive.
		return cur.getExchange().equals(exchange);
	}
}
