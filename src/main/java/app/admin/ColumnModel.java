package app.admin;

import java.util.List;

/**
 * The columns of a strategy leg model.
 */
public interface ColumnModel {

	/**
	 * A raw List, so callers cast the elements themselves.
	 */
	List getColumns();
}
