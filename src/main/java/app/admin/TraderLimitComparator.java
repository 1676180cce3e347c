/*
 * Orders TraderLimitInfo records by exchange, then by the instrument limit label from AdminTool's
 * instruments, then by market type, with nulls first at each level. TraderLimitTableModel uses it
 * to sort its rows once.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.order.TraderLimitInfo;

import java.util.Comparator;

final class TraderLimitComparator implements Comparator
{
	TraderLimitComparator(final TraderLimitTableModel traderLimitTableModel)
	{
	}
	
    @Override
	public final int compare(final Object leftObject, final Object rightObject)
	{
		final TraderLimitInfo leftTL = (TraderLimitInfo) leftObject;
		final TraderLimitInfo rightTL = (TraderLimitInfo) rightObject;
		// The null-safe equality check lets two null or equal keys fall through to the next key.
		if (!Checks.equalsNullSafe(leftTL.getExchange(), rightTL.getExchange())) {
			return DictionaryUtils.compareNullsFirst(leftTL.getExchange(), rightTL.getExchange());
		} else if (!Checks.equalsNullSafe(AdminTool.getTraderLimitInstruments().getLimitLabel(leftTL), AdminTool.getTraderLimitInstruments().getLimitLabel(rightTL))) {
			return DictionaryUtils.compareNullsFirst(AdminTool.getTraderLimitInstruments().getLimitLabel(leftTL), AdminTool.getTraderLimitInstruments().getLimitLabel(rightTL));
		}
		return DictionaryUtils.compareNullsFirst(leftTL.getMarketType(), rightTL.getMarketType());
	}
}
