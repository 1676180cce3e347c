package app.admin;

import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SpringLayout grid helpers.
 */
public final class GridLayouts {

	private static final Logger LOG = LoggerFactory
			.getLogger(GridLayouts.class);

	private GridLayouts() {
	}

	/**
	 * Compact grid layout (secondary). Only the row count is used: the grid
	 * always has two columns, and its initial offsets and paddings are 2.
	 * 
	 * @param container
	 *            the container, which must use a SpringLayout
	 * @param rows
	 *            the row count
	 * @param columns
	 *            not used
	 * @param initialX not used
	 * @param initialY not used
	 * @param xPad
	 *            not used
	 * @param yPad
	 *            not used
	 */
	public static void layoutCompactGrid(
			final Container container, final int rows,
			final int columns, final int initialX, final int initialY,
			final int xPad, final int yPad) {
		SpringLayout layout;
		try {
			// A container with another layout is logged and left unchanged.
			layout = (SpringLayout) container.getLayout();
		} catch (final ClassCastException exc) {
			LOG
					.error("The first argument to makeCompactGrid must use SpringLayout.");
			return;
		}

		// Align all cells in each column and make them the same width.
		Spring x = Spring.constant(2);
		for (int c = 0; c < 2; c++) {
			// Each column becomes as wide as its widest cell; zero rows give width 0.
			Spring width = Spring.constant(0);
			for (int r = 0; r < rows; r++) {
				width = Spring.max(width, cellConstraints(r, c, container,
						2).getWidth());
			}
			for (int r = 0; r < rows; r++) {
				final SpringLayout.Constraints constraints = cellConstraints(r,
						c, container, 2);
				constraints.setX(x);
				constraints.setWidth(width);
			}
			// Next x = x + width + 2; with widths 50 and 80, the columns start at 2 and 54, and
			// the end is 136.
			x = Spring.sum(x, Spring.sum(width, Spring.constant(2)));
		}

		// Align all cells in each row and make them the same height.
		Spring y = Spring.constant(2);
		for (int r = 0; r < rows; r++) {
			Spring height = Spring.constant(0);
			for (int c = 0; c < 2; c++) {
				height = Spring.max(height, cellConstraints(r, c, container,
						2).getHeight());
			}
			for (int c = 0; c < 2; c++) {
				final SpringLayout.Constraints constraints = cellConstraints(r,
						c, container, 2);
				constraints.setY(y);
				constraints.setHeight(height);
			}
			y = Spring.sum(y, Spring.sum(height, Spring.constant(2)));
		}

		// Setting the container's south and east edges makes its preferred size match the grid
		// plus trailing padding.
		final SpringLayout.Constraints containerConstraints = layout
				.getConstraints(container);
		containerConstraints.setConstraint(SpringLayout.SOUTH, y);
		containerConstraints.setConstraint(SpringLayout.EAST, x);
	}

	/**
	 * Utility method used to return constraints object from compact grid layout (secondary)
	 * 
	 * @param rol
	 * @param col
	 * @param container
	 * @param cols
	 * @return constraints object
	 */
	private static SpringLayout.Constraints cellConstraints(
			final int rol, final int col, final Container container,
			final int cols) {
		final SpringLayout layout = (SpringLayout) container.getLayout();
		// Components are taken in row-major order: the cell at row r, column c is child r * cols +
		// c, so the container needs rows * 2 children.
		return layout.getConstraints(container.getComponent(rol * cols + col));
	}
}
