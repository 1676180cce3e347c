package app.admin;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.swing.EventListModel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Two lists side by side, with buttons between them to move the selected or all items across or
 * to swap the lists; a double click moves the right list's selection back to the left. The
 * listener hears of each move once it is done.
 */
public class TransferPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Told of each move only after updateList has compared the right list with its earlier state.
	 */
	private final TransferListener listener;

	final EventList leftSource;
	final EventList leftFiltered;
	private final EventList rightSource;
	final EventList rightFiltered;

	final JList leftList;
	final JList rightList;

	final JButton moveRightButton = new JButton(">");
	final JButton moveAllRightButton = new JButton(">>");
	final JButton moveLeftButton = new JButton("<");
	final JButton moveAllLeftButton = new JButton("<<");
	final JButton swapButton = new JButton("<>");

	/** The right list as it was when the current move began. */
	private List rightBefore = new ArrayList();

	public TransferPanel(TransferListener listener, EventList left, EventList right, JLabel leftLabel, JLabel rightLabel) {
		// Without filters, the source and the shown list are the same list on each side.
		this(listener, left, left, right, right, leftLabel, rightLabel);
	}

	/**
	 * @param leftSource the list items moved back by double click go to
	 * @param leftFiltered the list shown on the left
	 * @param rightSource all items on the right
	 * @param rightFiltered the list shown on the right
	 */
	public TransferPanel(TransferListener listener, EventList leftSource, EventList leftFiltered, EventList rightSource,
			EventList rightFiltered, JLabel leftLabel, JLabel rightLabel) {
		super(new GridBagLayout());
		this.listener = listener;
		this.leftSource = leftSource;
		this.leftFiltered = leftFiltered;
		this.rightSource = rightSource;
		this.rightFiltered = rightFiltered;
		// The models follow the filtered lists, so a filter change updates what each list shows.
		leftList = new JList(new EventListModel(leftFiltered));
		rightList = new JList(new EventListModel(rightFiltered));

		DoubleClickAdapter doubleClick = new DoubleClickAdapter(this);
		leftList.addMouseListener(doubleClick);
		rightList.addMouseListener(doubleClick);

		final TransferActionListener mover = new TransferActionListener(this);
		// The right list is copied before every button move, so updateList can compare against the
		// state before it.
		ActionListener buttonListener = e -> {
			rightBefore = new ArrayList(rightFiltered);
			mover.actionPerformed(e);
		};
		JPanel buttons = new JPanel(new GridLayout(0, 1, 5, 5));
		for (JButton button : new JButton[] { moveRightButton, moveAllRightButton, moveLeftButton, moveAllLeftButton, swapButton }) {
			button.addActionListener(buttonListener);
			buttons.add(button);
		}

		JPanel left = new JPanel(new BorderLayout(2, 2));
		left.add(leftLabel, BorderLayout.NORTH);
		left.add(new JScrollPane(leftList), BorderLayout.CENTER);
		JPanel right = new JPanel(new BorderLayout(2, 2));
		right.add(rightLabel, BorderLayout.NORTH);
		right.add(new JScrollPane(rightList), BorderLayout.CENTER);

		Insets insets = new Insets(5, 5, 5, 5);
		add(left, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
		add(buttons, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, insets, 0, 0));
		add(right, new GridBagConstraints(2, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
	}

	/**
	 * Moves the items selected in the given list from one list to the other.
	 */
	final void transferObjects(JList from, EventList src, EventList dst) {
		// Copied before moving, for updateList to compare against; the listener is not told here,
		// updateList does that.
		rightBefore = new ArrayList(rightFiltered);
		for (Object item : from.getSelectedValuesList()) {
			src.remove(item);
			dst.add(item);
		}
	}

	/**
	 * Ends a move: tells the listener what went right and what came back left (and shows the items
	 * that came back as the listener left them), then whether the right list is now empty.
	 */
	final void updateList() {
		// Compared by equals: e.g. before [a, b] and after [b, c] give movedRight [c] and
		// movedLeft [a].
		List movedRight = new ArrayList(rightFiltered);
		movedRight.removeAll(rightBefore);
		List movedLeft = new ArrayList(rightBefore);
		movedLeft.removeAll(rightFiltered);
		// The copy is reset before the listener is told, so a second call with no move in between
		// tells nothing.
		rightBefore = new ArrayList(rightFiltered);
		if (!movedRight.isEmpty()) {
			listener.onRemoveItems(movedRight);
		}
		if (!movedLeft.isEmpty()) {
			listener.onAddItems(movedLeft);
			// a filter on the left may read what the listener has just changed, so it looks at each item again
			for (Object item : movedLeft) {
				// Setting an item to itself fires an update event, and that event is what makes
				// the filtered list test it again.
				leftSource.set(leftSource.indexOf(item), item);
			}
		}
		// Only after a real change; onAddAll means the right list ended empty, onRemoveAll that
		// some items remain.
		if (!movedRight.isEmpty() || !movedLeft.isEmpty()) {
			if (rightFiltered.isEmpty()) {
				listener.onAddAll();
			} else {
				listener.onRemoveAll();
			}
		}
	}

	/**
	 * @return a copy of the items on the right
	 */
	public final List copyRightItems() {
		// Taken from rightSource, not rightFiltered, so items hidden by the right filter are
		// included.
		return new ArrayList(rightSource);
	}

	/**
	 * @return a scrolling list of the items now on the right, for confirmation dialogs
	 */
	public final JScrollPane createRightSummaryPane() {
		JList summary = new JList(copyRightItems().toArray());
		// Ten rows are visible at once; longer lists scroll.
		summary.setVisibleRowCount(10);
		return new JScrollPane(summary);
	}

	public final void setButtonsEnabled(boolean enabled) {
		moveRightButton.setEnabled(enabled);
		moveAllRightButton.setEnabled(enabled);
		moveLeftButton.setEnabled(enabled);
		moveAllLeftButton.setEnabled(enabled);
		swapButton.setEnabled(enabled);
	}
}
