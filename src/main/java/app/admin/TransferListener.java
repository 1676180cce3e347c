package app.admin;

import java.util.List;

/**
 * Told of the moves made in a TransferPanel. Directions are seen from the left list: items moved
 * to the right are removed, items moved back to the left are added.
 */
public interface TransferListener {

	/**
	 * After a move that leaves the right list empty.
	 */
	void onAddAll();

	/**
	 * After a move that leaves items on the right.
	 */
	void onRemoveAll();

	/**
	 * @param items the items moved to the left
	 */
	void onAddItems(List items);

	/**
	 * @param items the items moved to the right
	 */
	void onRemoveItems(List items);
}
