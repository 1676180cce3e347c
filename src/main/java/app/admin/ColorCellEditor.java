package app.admin;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;

/**
 * A cell editor capable of selecting a color using a color chooser dialog.
 */
public class ColorCellEditor extends BaseCellEditor implements ActionListener, MouseListener, TableCellEditor {

	/**
	 * Current color
	 */
	private Color currentColor;
	private JButton editButton;
	private JLabel swatchLabel;
	private JColorChooser colorChooser;
	private JDialog colorDialog;

	private Border plainBorder = null;
	private Border selectedBorder = null;

	@Override
	public boolean isCellEditable(EventObject anEvent) {
		// Mouse starts need a double click; keyboard and programmatic starts always edit.
		if (anEvent instanceof MouseEvent) {
			if (((MouseEvent) anEvent).getClickCount() >= 2) {
				return true;
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Create a new color cell editor. Editor is edited when the mouse is
	 * clicked.
	 */
	public ColorCellEditor() {
		editButton = new JButton();
		swatchLabel = new JLabel();
		swatchLabel.setOpaque(true);
		swatchLabel.addMouseListener(this);
		colorChooser = new JColorChooser();
		// The dialog is modal. This editor is its OK listener, and cancel has no listener, so
		// cancelling leaves currentColor unchanged.
		colorDialog = JColorChooser.createDialog(editButton, "Pick a Color", true, colorChooser, this, null);

	}

	/*
	 * Handles events from the editor button and from the dialog's OK button.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if ("edit".equals(e.getActionCommand())) {
			editButton.setBackground(currentColor);
			colorChooser.setColor(currentColor);
			// Blocks until the modal dialog closes, so currentColor holds the chosen color before
			// editing stops.
			colorDialog.setVisible(true);

			// Make the renderer reappear.
			notifyEditingStopped();
		} else { // User pressed dialog's "OK" button.
			currentColor = colorChooser.getColor();
		}
	}

	// ---------------------------------
	// Implementation of cell editor methods
	// ---------------------------------

	/**
	 * Return the value of the editor anytime before stopEditing is called.
	 */
	@Override
	public Object getCellEditorValue() {
		return currentColor;
	}

	// ---------------------------------
	// Implementation of TableCellEditor
	// ---------------------------------

	/**
	 * Return the color swatch label as the table cell editor component.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Tables other than BaseTable2 always get borders.
		boolean bordersEnabled = true;

		if (table instanceof BaseTable2) {
			bordersEnabled = ((BaseTable2) table).getBordersEnabled();
		}

		// Save internal color, defer updating buttons until editor
		// becomes visible.
		currentColor = (Color) value;
		swatchLabel.setBackground(currentColor);

		if (bordersEnabled) {
			if (isSelected) {
				// See if a selected border needs to be added.
				if (selectedBorder == null) {
					selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getSelectionBackground());
				}

				swatchLabel.setBorder(selectedBorder);
			} else {
				// See if a plain border needs to be added.
				if (plainBorder == null) {
					plainBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground());
				}

				swatchLabel.setBorder(plainBorder);
			}
		}
		return swatchLabel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// The modal dialog sets currentColor through actionPerformed before notifyEditingStopped,
		// and BaseTable2 then writes it to the cell.
		swatchLabel.setBackground(currentColor);
		colorChooser.setColor(currentColor);
		colorDialog.setVisible(true);
		// Make the renderer reappear.
		notifyEditingStopped();
	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

}
