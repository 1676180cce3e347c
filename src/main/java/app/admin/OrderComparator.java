/*
 * Orders connection configs by the position of each name's lastSegment in a stored list, and
 * places unlisted configs after listed ones.
 */
package app.admin;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;

import java.util.Comparator;
import java.util.List;

final class OrderComparator implements Comparator {
	
	private List order;

	OrderComparator(ConnectionsPanel panel, List list) {
		order = list;
	}
	
	@Override
	public final int compare(final Object a, final Object b) {
		ConnectionObjectConfig one = (ConnectionObjectConfig) a;
		ConnectionObjectConfig two = (ConnectionObjectConfig) b;

		Integer tempOne = order.indexOf(ConfigFields.lastSegment(one.getName()));
		Integer tempTwo = order.indexOf(ConfigFields.lastSegment(two.getName()));

		// Two unlisted configs fall back to full-name order; with the order [B, A], "G.B" sorts
		// before "G.A".
		if (tempOne == -1 && tempTwo == -1) {
			return one.getName().compareTo(two.getName());
		}
		if (tempOne == -1) {
			return Integer.MAX_VALUE;
		}
		if (tempTwo == -1) {
			return Integer.MIN_VALUE;
		}
		return tempOne.compareTo(tempTwo);
	}
}
