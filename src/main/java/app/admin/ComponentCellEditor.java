package app.admin;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTable;

/**
 * Cell editor built around one component. The component's type picks the delegate that moves the
 * cell value in and out of it: a combo box shares the value's model, a spinner its model and
 * editor, a date chooser its date; a button cell is edited on its own button; any other component
 * keeps the value as it is.
 */
public class ComponentCellEditor extends BaseCellEditor {

	private static final long serialVersionUID = 1L;

	/**
	 * Whether a mouse button is held on the spinner; changes made meanwhile do not end editing.
	 */
	static final class PressState {
		boolean pressed;
	}

	/** The wrapped component. */
	protected final JComponent component;

	/** The component handed to the table for editing: the wrapped one, or the cell's button. */
	protected JComponent editorComponent;

	/** Listener on the component that ends editing; subclasses may remove it. */
	protected ActionListener actionListener;

	/** Mouse clicks needed to start editing. */
	int clickCountToEdit = 1;

	final PressState pressState = new PressState();

	/** The button being edited; the wrapped one until a cell's button takes its place. */
	AbstractButton activeButton;

	private final EditorBase delegate;

	public ComponentCellEditor(JComponent component) {
		this.component = component;
		this.editorComponent = component;
		// The first matching type picks the delegate, and each branch adds only the listeners that
		// delegate needs. A date chooser or a plain component gets no listener here.
		if (component instanceof JComboBox) {
			JComboBox comboBox = (JComboBox) component;
			delegate = new ComboCellEditor(this, comboBox);
			comboBox.addActionListener(delegate);
			comboBox.addPopupMenuListener(new PopupListener(this));
		} else if (component instanceof JSpinner) {
			JSpinner spinner = (JSpinner) component;
			delegate = new SpinnerCellEditor(this, spinner);
			spinner.addChangeListener(new EditorChangeListener(this));
			spinner.addMouseListener(new SpinnerMouseAdapter(this));
		} else if (component instanceof JDateChooser) {
			delegate = new DateCellEditor2(this, (JDateChooser) component);
		} else if (component instanceof AbstractButton) {
			activeButton = (AbstractButton) component;
			delegate = new ButtonEditorAdapter(this);
			activeButton.addActionListener(delegate);
		} else {
			delegate = new EditorBase(this);
		}
		// Every kind stores its delegate here, though only the combo box and button branches
		// register it on the component.
		actionListener = delegate;
	}

	public final JComponent getInnerComponent() {
		return component;
	}

	@Override
	public Object getCellEditorValue() {
		return delegate.getValue();
	}

	/**
	 * A button cell is edited on the cell's own button, so a click reaches that button's listeners.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The value goes into the delegate before the component is returned, so the table never
		// gets a component still holding another cell's value.
		delegate.setValue(value);
		// While activeButton is null the editor component stays as it was. A set button replaces
		// it for this cell and later ones.
		if (activeButton != null) {
			editorComponent = activeButton;
		}
		return editorComponent;
	}

	@Override
	public boolean isCellEditable(EventObject e) {
		// Short-circuit: isCellEditable is asked only when the event passes isEditClick.
		return delegate.isEditClick(e) && delegate.isCellEditable(e);
	}

	@Override
	public boolean stopCellEditing() {
		return delegate.stopCellEditing();
	}

	@Override
	public void cancelCellEditing() {
		delegate.cancelCellEditing();
	}

	/**
	 * Tells the table that editing has stopped, so it takes the editor's value.
	 */
	final void commitEdit() {
		fireEditingStopped();
	}

	/**
	 * Tells the table that editing was cancelled.
	 */
	final void cancelEdit() {
		fireEditingCanceled();
	}
}
