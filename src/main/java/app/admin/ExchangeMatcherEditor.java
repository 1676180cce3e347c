/*
 * Turns a choice in the commission panel's exchange box into a filter change. An empty choice or
 * "-" hides every record, and any other value shows only the records for that exchange.
 */
package app.admin;

import ca.odell.glazedlists.matchers.AbstractMatcherEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExchangeMatcherEditor extends AbstractMatcherEditor implements ActionListener
{
	private CommissionPanel owner;

	ExchangeMatcherEditor(CommissionPanel owner)
	{
		super();
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent e)
	{
		String exchange = owner.exchangeBox.getSelectedItem().toString();
		if (!Checks.hasText(exchange) || "-".equals(exchange))
		{
			fireMatchNone();
		}
		else
		{
			fireChanged(new ExchangeMatcher(this,exchange));
		}
	}
}
