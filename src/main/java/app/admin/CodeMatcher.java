/*
 * Filter matcher that keeps every currency whose code differs from the given one; a null code
 * keeps all rows. The panel uses it to hide the base currency's row.
 */
package app.admin;

import ca.odell.glazedlists.matchers.Matcher;

import com.obvevex.ostp.clientserver.currencynew.TradeCurrencyNew;

final class CodeMatcher implements Matcher {
	private String code;
	CodeMatcher(CurrencyFilterEditor editor, String code) {
		this.code = code;
	}
	@Override
	public final boolean matches(Object o) {
		TradeCurrencyNew g = (TradeCurrencyNew)o;
		return (code == null || !code.equals( g.getCode() ));
	}	
}
