package com.obvevex.ostp.clientserver.admin;

import java.util.Comparator;

/**
 * Sort Desk by description, or by id when a description is missing. Desks with the same positive id are equal.
 */
public final class DeskComparator implements java.util.Comparator
{
	/**
	 * Compares its two arguments for order. Returns a negative integer, zero, or a positive integer as the first argument is less than, equal
	 * to, or greater than the second.
	 * 
	 * @param obj1 - the first object to be compared.
	 * @param obj2 - the second object to be compared.
	 * @return a negative integer, zero, or a positive integer as the first argument is less than, equal to, or greater than the second.
	 */
	@Override
	public final int compare(Object obj1, Object obj2)
	{
		Desk desk1 = (Desk)obj1;
		Desk desk2 = (Desk)obj2;
		// Desks with the same positive id compare equal even if their descriptions differ. Desks
		// with an id of 0 or less fall through to the description check.
		if (desk1.getDeskId() == desk2.getDeskId() && desk1.getDeskId() > 0)
		{
			return 0;
		}

		String leftItem = desk1.getDeskDesc();
		String rightItem = desk2.getDeskDesc();
		// If either description is null, the ids decide the order. This mixes two orderings, so a
		// sort that mixes named and unnamed desks may be inconsistent.
		if (leftItem == null || rightItem == null)
		{
			return new Integer(desk1.getDeskId()).compareTo(desk2.getDeskId());
		}
		return leftItem.compareTo(rightItem);
	}
}
