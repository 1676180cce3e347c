/*
 * Lets the panel change the table's filter: filterByCode fires a new CodeMatcher, so the
 * FilterList hides rows with that code.
 */
package app.admin;

import ca.odell.glazedlists.matchers.AbstractMatcherEditor;

final class CurrencyFilterEditor extends AbstractMatcherEditor {

	CurrencyFilterEditor(CurrencyPanel p) {}
	
	public final void filterByCode(String code) {
		fireChanged( new CodeMatcher( this, code ) );
	}
	
}
