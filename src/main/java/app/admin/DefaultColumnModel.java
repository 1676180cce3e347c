package app.admin;

import com.obvevex.ostp.frontend.strategyviewer.core.Column;
import com.obvevex.ostp.frontend.strategyviewer.core.StrategyVisitor;

import java.util.Arrays;
import java.util.List;

/**
 * A fixed set of columns, in the order given.
 */
public final class DefaultColumnModel implements ColumnModel {

	private final List columns;

	public DefaultColumnModel(Column[] columns) {
		// Arrays.asList is fixed-size and backed by the array: later writes to the array show
		// here, and add or remove throws.
		this.columns = Arrays.asList(columns);
	}

	@Override
	public List getColumns() {
		return columns;
	}

	/**
	 * Hands every column to the visitor, in order.
	 */
	public void accept(StrategyVisitor visitor) {
		for (Object column : columns) {
			// The cast holds because the list was built from a Column array.
			visitor.visit((Column) column);
		}
	}
}
