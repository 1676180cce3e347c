package app.admin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.table.TableCellEditor;

/**
 * CellEditor that wraps another cell editor, adding a button. 
 *
 */
public abstract class ButtonCellEditor2 implements ActionListener,
	TableCellEditor
{
	/**
	 * Forwards all editing state to the wrapped editor; it only adds a button.
	 */
	private TableCellEditor tce;
	private final String buttonLabel;
	protected JButton button;
	private javax.swing.JTable table;
	private int row, column;

	/**
	 * Creates an editor with a "&gt;" button.
	 * 
	 * @param ce the decorated cell editor
	 */
	public ButtonCellEditor2(final TableCellEditor ce) {
		this(ce, ">", false);
	}

	/**
	 * @param editor
	 *            the decorated cell editor
	 * @param label
	 *            the label for the button
	 * @param dummy not used
	 */
	private ButtonCellEditor2(final TableCellEditor editor,
		final String label, boolean dummy)
	{
		tce = editor;
		buttonLabel = label;
		ButtonCellEditor2 self = this;

		// Built once and shared by every editing session.
		final JButton button = new JButton(buttonLabel);
		button.addActionListener(self);
		this.button = button;
	}

	/**
	 * adds the button to the right of the cell
	 */
	@Override
	public Component getTableCellEditorComponent(final javax.swing.JTable theTable,
		final Object value, final boolean isSelected, final int row,
		final int column)
	{
		// initialize the editorComponent here
		final JComponent component = (JComponent) tce
				.getTableCellEditorComponent(theTable, value, isSelected, row,
						column);

		// the panel passes focus and key bindings on to the wrapped component
		EditorPanel panel = new EditorPanel(this, new BorderLayout(), component);
		panel.setRequestFocusEnabled(true);
		panel.add(component);
		panel.add(button, BorderLayout.EAST);

		// Remembers the cell so the button action knows which cell to act on.
		this.table = theTable;
		this.row = row;
		this.column = column;

		return panel;
	}

	@Override
	public Object getCellEditorValue() {
		return tce.getCellEditorValue();
	}

	@Override
	public boolean isCellEditable(final java.util.EventObject eventObject) {
		return tce.isCellEditable(eventObject);
	}

	@Override
	public boolean shouldSelectCell(final java.util.EventObject eventObject) {
		return tce.shouldSelectCell(eventObject);
	}

	@Override
	public boolean stopCellEditing() {
		return tce.stopCellEditing();
	}

	@Override
	public void cancelCellEditing() {
		tce.cancelCellEditing();
	}

	@Override
	public void addCellEditorListener(
		final javax.swing.event.CellEditorListener cellEditorListener)
	{
		tce.addCellEditorListener(cellEditorListener);
	}

	@Override
	public void removeCellEditorListener(
		final javax.swing.event.CellEditorListener cellEditorListener)
	{
		tce.removeCellEditorListener(cellEditorListener);
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Cancels editing first, so activate runs without an active editor for the cell.
		tce.cancelCellEditing();
		activate(table, row, column);
	}

	protected abstract void activate(final javax.swing.JTable table,
		final int row, final int column);
}
