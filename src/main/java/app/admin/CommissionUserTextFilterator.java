/*
 * Supplies the strings that a Glazed Lists text filter searches for each CommissionUserRecord:
 * user, exchange and instrument, plus the three numeric fields as their toString text.
 */
package app.admin;

import ca.odell.glazedlists.TextFilterator;

import com.obvevex.ostp.clientserver.user.CommissionUserRecord;

import java.util.List;

final class CommissionUserTextFilterator implements TextFilterator
{
	CommissionUserTextFilterator(CommissionPanel owner)
	{
		super();
	}

	@SuppressWarnings("rawtypes")
	public final void getFilterStrings(List baseList,Object element)
	{
		CommissionUserRecord cur = (CommissionUserRecord) element;

		// Null fields are skipped, so a record that lacks a field adds fewer strings rather than a
		// null entry.
		if (cur.getCommissionUser() != null)
			baseList.add(cur.getCommissionUser());
		if (cur.getExchange() != null)
			baseList.add(cur.getExchange());
		if (cur.getInstrument() != null)
			baseList.add(cur.getInstrument());
		if (cur.getCommission() != null)
			baseList.add(cur.getCommission().toString());
		if (cur.getShortCarry() != null)
			baseList.add(cur.getShortCarry().toString());
		if (cur.getLongCarry() != null)
			baseList.add(cur.getLongCarry().toString());
	}
}
