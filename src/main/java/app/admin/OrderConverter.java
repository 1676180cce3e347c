/*
 * JavaFX string converter between MissedLegType values and their description text. A null passes
 * through as null in both directions.
 */
package app.admin;

import javafx.util.StringConverter;

final class OrderConverter extends StringConverter {
	OrderConverter() {
	}
	@Override
	public final Object fromString(final String s) {
		if (s == null)	return null;
		else
			return com.obvevex.ostp.clientserver.order.MissedLegType.fromDescription(s);
	}
	@Override
	public final String toString(final Object o) {
		if (o == null)
			return null;
		else
			return ((com.obvevex.ostp.clientserver.order.MissedLegType)o).toString();
	}
}
