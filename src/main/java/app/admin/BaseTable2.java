package app.admin;

import ca.odell.glazedlists.swing.EventTableModel;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.io.File;
import java.net.URL;
import java.util.Date;
import java.util.EventListener;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Table with per-value editor and renderer lookup, lazily registered specialized editors and
 * renderers, hideable columns and its own viewport-height tracking.
 */
public class BaseTable2 extends JTable {

	protected final static Logger logger = LoggerFactory.getLogger(BaseTable2.class);

	private static final long serialVersionUID = -4507833535048786238L;
	/** Alignment for check boxes in this table. */
	private int checkBoxAlignment = SwingConstants.LEFT;
	/**
	 * If true, each cell in this table will be bordered on the left and right.
	 * The color of the border will be set to the cell's background color.
	 * Useful if the user sets the table background to a color and you want
	 * individual cells to retain their background color. Otherwise the table
	 * background will "bleed" through the cell's when its set to a color.
	 * Defaults to false.
	 */
	private boolean bordersEnabled;
	/**
	 * Cell renderers. Set by subclass when non-standard rederers are added.
	 */
	private Set rendererClasses;
	/**
	 * Editor interfaces looked up for column classes.
	 */
	private Set editorClasses;

	/**
	 * Matches an optional scheme and path plus an optional fragment; every part is optional, so
	 * the empty string also matches.
	 */
	final static Pattern uriPattern = Pattern.compile("(([a-zA-Z][0-9a-zA-Z+\\-\\.]*:)?/{0,2}" + "[0-9a-zA-Z;/?:@&=+$\\.\\-_!~*'()%]+)?" + "(#[0-9a-zA-Z;/?:@&=+$\\.\\-_!~*'()%]+)?");

	/**
	 * Called from every constructor after the superclass has set up the model and the column
	 * model, so the header listener sees the HideableColumnModel from createDefaultColumnModel.
	 */
	private void configure(boolean popup) {
		addMouseListener(new TableEditorMouseHandler(this));
		TableColumnModel cMod = getColumnModel();
		// The header popup is added only when requested and only when the column model supports
		// hiding; a column model set later gets no popup.
		if (popup && cMod instanceof HideableColumnModel) {
			HideableColumnModel hMod = (HideableColumnModel) cMod;
			getTableHeader().addMouseListener(new HeaderPopupListener(hMod, this));
		}
		TableCopyAction.install(this);
	}

	public BaseTable2() {
		super();
		configure(true);
	}

	/**
	 * @param dm
	 */
	public BaseTable2(TableModel dm) {
		this(dm, true);
	}

	/**
	 * Construct a new table with the specified model.
	 * 
	 * @param dm
	 *            Table model.
	 * @param popup
	 *            Activate the popup menu for table columns.
	 */
	public BaseTable2(TableModel dm, boolean popup) {
		super(dm);
		configure(popup);
	}

	/**
	 * This field is initialized after the superclass constructor runs, and that constructor can
	 * already call prepareEditor; that is why prepareEditor checks it for null.
	 */
	private final TableEditFocusListener editorPreparer = new TableEditFocusListener(this);

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		// A renderer set on the column wins; otherwise the class of this cell's value picks the
		// default, so one column can mix renderers row by row.
		TableColumn tableColumn = getColumnModel().getColumn(column);
		TableCellRenderer renderer = tableColumn.getCellRenderer();
		// Check for a renderer set for a particular column.
		if (renderer != null) {
			return renderer;
		} else {
			Object value = getValueAt(row, column);
			if (value == null) {
				// A null cell is rendered as a String.
				return getDefaultRenderer(String.class);
			} else {
				return getDefaultRenderer(value.getClass());
			}
		}
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		// Same lookup as getCellRenderer: the column editor first, then the class of this cell's
		// value, with String for null.
		TableColumn tableColumn = getColumnModel().getColumn(column);
		TableCellEditor editor = tableColumn.getCellEditor();
		// Check for an editor set for a particular column.
		if (editor != null) {
			return editor;
		} else {
			Object value = getValueAt(row, column);
			if (value == null) {
				return getDefaultEditor(String.class);
			} else {
				return getDefaultEditor(value.getClass());
			}
		}
	}

	/*
	 * Hands the prepared editor component to the focus listener.
	 */
	@Override
	public Component prepareEditor(TableCellEditor editor, int row, int col) {
		Component comp = super.prepareEditor(editor, row, col);
		if (editorPreparer != null) {
			editorPreparer.armFocusTermination(comp);
		}
		return comp;
	}

	// -- Custom re-casting of table cell editors
	@Override
	public void editingStopped(ChangeEvent e) {
		// Take in the new value
		TableCellEditor editor = null;

		// Read the row and column before removeEditor, which clears the editing position.
		int col = getEditingColumn();
		int row = getEditingRow();
		// For these editors the value is written here, and the editor is removed without calling
		// super.editingStopped. Order matters: SpinnerWrapper is tested before the generic branch
		// so its edit is committed first.
		if (e.getSource() instanceof ColorCellEditor) {
			editor = (ColorCellEditor) e.getSource();
			setValueAt((Color) editor.getCellEditorValue(), row, col);
			removeEditor();
		} else if (e.getSource() instanceof FontCellEditor) {
			editor = (FontCellEditor) e.getSource();
			setValueAt((Font) editor.getCellEditorValue(), row, col);
			removeEditor();
		} else if (e.getSource() instanceof DirectoryCellEditor) {
			editor = (DirectoryCellEditor) e.getSource();
			setValueAt((NamedFile) editor.getCellEditorValue(), row, col);
			removeEditor();
		} else if (e.getSource() instanceof FileCellEditor) {
			editor = (FileCellEditor) e.getSource();
			setValueAt((File) editor.getCellEditorValue(), row, col);
			removeEditor();
		} else if (e.getSource() instanceof SpinnerWrapper || e.getSource() instanceof TextCellEditor || e.getSource() instanceof ComboBoxCellEditor) {
			editor = (TableCellEditor) e.getSource();
			// Commit the spinner's typed text so getCellEditorValue returns it and not the last
			// committed value.
			if (e.getSource() instanceof SpinnerWrapper) {
				((SpinnerWrapper) editor).commitEdit2();
			}
			setValueAt(editor.getCellEditorValue(), row, col);
			removeEditor();
		} else if (e.getSource() instanceof DefaultCellEditor || e.getSource() instanceof BaseCellEditor) {
			super.editingStopped(e);
		}
	}

	public final int getCheckBoxAlignment() {
		return checkBoxAlignment;
	}

	public final void setCheckBoxAlignment(int checkBoxAlignment) {
		this.checkBoxAlignment = checkBoxAlignment;
	}

	/**
	 * Utility to produce a string representation of a Font object. The string
	 * object can be parsed into a Font object with stringToFont. The
	 * characters "," and "-" can not be used in the family name.
	 */
	public static String fontToString(Font font) {
		// Example: a 12pt bold "Dialog" gives "Dialog,1,12".
		return font.getName() + "," + font.getStyle() + "," + font.getSize();
	}

	/**
	 * Parse a string into a Font object. Strings of the following two formats
	 * are recognized: <br>
	 * The result of fontToString(). <br>
	 * The name-STYLE-size form accepted by Font.decode().
	 */
	public static Font stringToFont(String fontStr) {
		Font f = null;
		// Only single-digit styles are accepted. Input matching neither form returns null, and a
		// null string throws NullPointerException.
		if (fontStr.matches("[\\w\\s]*,\\d,\\d*")) {
			String[] tokens = fontStr.split(",");
			// An empty size ("Dialog,0,") passes the pattern but makes parseInt throw
			// NumberFormatException.
			f = new Font(tokens[0], Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]));
		} else if (fontStr.matches("[\\w\\s]*-(PLAIN|BOLD|ITALIC)-\\d*")) {
			f = Font.decode(fontStr);
		}
		return f;
	}

	/**
	 * Return an easily parsable String representation of a Color object. Return
	 * string is in the format red,green,blue where each color component is
	 * 0-255
	 */
	public static String colorToString(Color color) {
		return color.getRed() + "," + color.getGreen() + "," + color.getBlue();

	}

	/**
	 * Return a Color object based the String.
	 */
	public static Color stringToColor(String argb) {
		try {
			Color color = null;
			// "255,0,0" gives red. Components above 255 make the Color constructor throw, and this
			// method then returns null.
			if (argb.matches("\\d{1,3},\\d{1,3},\\d{1,3}")) {
				String[] rgb = argb.split(",");
				color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
			} else if (argb.matches("\\d*")) {
				int rgb = Integer.parseInt(argb);
				color = new Color(rgb);
			}
			return color;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * If true, then borders (matching the cell's background color) would be
	 * added to each cell. If this property is set true, then it must be set
	 * before any tableModel changes.
	 */
	public final boolean getBordersEnabled() {
		return bordersEnabled;
	}

	/**
	 * If true, then borders (matching the cell's background color) would be
	 * added to each cell. If this property is set true, then it must be set
	 * before any tableModel changes.
	 */
	public final void setBordersEnabled(boolean bordersEnabled) {
		this.bordersEnabled = bordersEnabled;
	}

	/**
	 * Set the model.
	 */
	@Override
	public void setModel(TableModel dataModel) {
		super.setModel(dataModel);
		// Looks up the TableModelObserver listeners; the loop body only builds an event and does
		// not send it.
		EventListener[] lstArr = listenerList.getListeners(TableModelObserver.class);
		for (int i = 0; i < lstArr.length; i++) {
			new TableModelEvent(getModel());
		}
	}

	/**
	 * Create default cell editors. We add a widely used set of editors by
	 * default when the table is created.
	 */
	protected void createDefaultEditors() {
		// The superclass runs this from its constructor, before this class's field initializers.
		super.createDefaultEditors();

		// Register "specialized" editors.
		registerEditor(JComboBox.class, ComboBoxCellEditor.class);
		registerEditor(ComboBoxModel.class, ComboBoxCellEditor.class);
		registerEditor(JDateChooser.class, DateCellEditor.class);
		registerEditor(Date.class, DateCellEditor.class);
		registerEditor(Object[].class, ComboBoxCellEditor.class);
		registerEditor(JRadioButton.class, RadioButtonWrapper.class);
		registerEditor(JSpinner.class, SpinnerWrapper.class);
		registerEditor(JButton.class, ButtonCellEditor.class);
		registerEditor(JToggleButton.class, ToggleButtonWrapper.class);
		registerEditor(JCheckBox.class, CheckBoxCellEditor.class);
		registerEditor(Color.class, ColorCellEditor.class);
		registerEditor(CustomType.class, CustomTypeEditor.class);
		registerEditor(Font.class, FontCellEditor.class);
		registerEditor(NamedFile.class, DirectoryCellEditor.class);
		registerEditor(File.class, FileCellEditor.class);
		registerEditor(JTextField.class, TextCellEditor.class);
		registerEditor(java.net.URL.class, UrlCellEditor.class);

		// Store the editor interfaces that have been added for later.
		editorClasses = new HashSet();
		editorClasses.add(ComboBoxModel.class);
	}

	/**
	 * Override for getDefaultEditor. New editors must be added above and
	 * findEditorInterface must be changed for setting editable behavior based
	 * on class.
	 * 
	 * @param columnClass
	 *            the class for a column.
	 * @return the editor for a column.
	 */
	public TableCellEditor getDefaultEditor(Class columnClass) {
		// The interface lookup runs first, so any value class whose first-interface chain reaches
		// ComboBoxModel shares the ComboBoxModel editor.
		Class inter = null;
		// Find the editor Interface for this object. If none is found,
		// use the usual super_getDefaultEditor.
		inter = findEditorInterface(columnClass.getInterfaces());

		if (inter != null) {
			return super.getDefaultEditor(inter);
		} else {
			return super.getDefaultEditor(columnClass);
		}
	}

	/**
	 * Subclasses that support additional default renderers should call this
	 * method.
	 * 
	 * @param renClass
	 */
	protected final void addRendererClass(Class renClass) {
		// rendererClasses is null until createDefaultRenderers has run.
		rendererClasses.add(renClass);
	}

	/**
	 * Follows the first interface of each level down the interface hierarchy
	 * and returns the first one for which an editor interface is registered.
	 * 
	 * @param classes
	 *            the interfaces to start with
	 * @return the matching interface, or null if none is found
	 */
	private Class findEditorInterface(Class[] classes) {
		Class current;

		// Only the first interface at each level is followed. A class whose matching interface is
		// not first is never found. Stops at an interface with no superinterfaces.
		for (; 0 < classes.length; classes = current.getInterfaces()) {
			current = classes[0];
			if (editorClasses.contains(current))
				return current;
		}
		return null;
	}

	/**
	 * Follows the first interface of each level down the interface hierarchy
	 * and returns the first one for which a renderer interface is registered.
	 * 
	 * @param classes
	 *            the interfaces to start with
	 * @return the matching interface, or null if none is found
	 */
	private Class findRendererInterface(Class[] classes) {
		Class current;

		for (; 0 < classes.length; classes = current.getInterfaces()) {
			current = classes[0];
			if (rendererClasses.contains(current))
				return current;
		}
		return null;
	}

	/**
	 * Override for getDefaultRenderer. New renderers can be added for new
	 * objects or object classes, they must be added below in
	 * createDefaultRenderer and findRendererInterface sets editable behavior
	 * based on class must be changed.
	 * 
	 * @param columnClass
	 *            the class for a column.
	 * @return the renderer for a column.
	 */
	public TableCellRenderer getDefaultRenderer(Class columnClass) {
		Class inter = null;

		if (columnClass == null) {
			// A null class gives no renderer.
			return null;
		}

		// Find the renderer Interface for this object. If none is found,
		// use the usual super_getDefaultRenderer.
		inter = findRendererInterface(columnClass.getInterfaces());

		if (inter != null) {
			return super.getDefaultRenderer(inter);
		} else {
			return super.getDefaultRenderer(columnClass);
		}

	}

	/**
	 * Create default cell renderers. We add a widely used set of renderers by
	 * default when the table is created.
	 */
	protected void createDefaultRenderers() {
		// The superclass constructor calls this too, which is why rendererClasses is assigned here
		// and not in a field initializer.
		super.createDefaultRenderers();

		// Register specialized renderers.
		registerRenderer(JComboBox.class, ComboBoxCellRenderer.class);
		registerRenderer(ComboBoxModel.class, ComboBoxCellRenderer.class);
		registerRenderer(JDateChooser.class, DateChooserCellRenderer.class);
		registerRenderer(Date.class, DateChooserCellRenderer.class);
		registerRenderer(Object[].class, ComboBoxCellRenderer.class);
		registerRenderer(JSpinner.class, SpinnerCellRenderer.class);
		// Keyed on AbstractButton, but lookup is by exact class, so a JButton or JCheckBox value
		// finds this renderer only if a lookup reaches AbstractButton.class.
		registerRenderer(AbstractButton.class, ButtonCellRenderer2.class);
		registerRenderer(Color.class, ColorCellRenderer.class);
		registerRenderer(CustomType.class, CustomTypeRenderer.class);
		registerRenderer(Font.class, FontCellRenderer.class);
		registerRenderer(NamedFile.class, DirectoryCellRenderer.class);
		registerRenderer(File.class, FileCellRenderer.class);
		registerRenderer(JTextField.class, PasswordCellRenderer.class);
		registerRenderer(JProgressBar.class, ProgressBarCellRenderer.class);
		registerRenderer(java.net.URL.class, LinkCellRenderer.class);

		// Store the renderer interfaces that have been added for later.
		rendererClasses = new HashSet();
		rendererClasses.add(ComboBoxModel.class);
	}

	/**
	 * Constructs a LazyValue for the value.
	 */
	private static void putLazyValue(Hashtable h, Class keyClass, String className) {
		// ProxyLazyValue creates the named class by reflection the first time the entry is read,
		// so the class needs a public no-argument constructor.
		h.put(keyClass, new UIDefaults.ProxyLazyValue(className));
	}

	/**
	 * Register a Class for handling Objects of the specified type.
	 */
	public final void registerRenderer(Class type, Class renderer) {
		registerRendererClassName(type, renderer.getName());
	}

	/**
	 * Registers the named renderer class as the lazily created default
	 * renderer for the given column type.
	 * 
	 * @param type
	 *            the column type.
	 * @param class_name
	 *            the class name of the renderer.
	 */
	protected final void registerRendererClassName(Class type, String class_name) {
		putLazyValue(defaultRenderersByColumnClass, type, class_name);
	}

	/**
	 * Registers the editor class as the lazily created default editor for the
	 * given column type.
	 * 
	 * @see #createDefaultEditors
	 * @param key
	 *            the column type.
	 * @param class_name
	 *            the editor class.
	 */
	protected final void registerEditor(Class key, Class class_name) {
		String cNameString = class_name.getName();
		putLazyValue(defaultEditorsByColumnClass, key, cNameString);
	}

	/* Create a column model with names in the table. */
	@Override
	protected TableColumnModel createDefaultColumnModel() {
		return new HideableColumnModel();
	}

	// ----------------------------------------
	// Implementation of scrollpane aware jtable
	// ----------------------------------------

	/**
	 * This is a bean property. The default is false.
	 * 
	 * @see #getScrollableTracksViewportHeight
	 */
	boolean fillsViewportHeight;

	/**
	 * Sets whether this table fills the height of its viewport.
	 * 
	 * @param fillsViewportHeight
	 *            <code>true</code> if this table should fill the
	 *            <code>JViewport</code> vertically; otherwise
	 *            <code>false</code>.
	 */
	@Override
	public void setFillsViewportHeight(boolean fillsViewportHeight) {
		this.fillsViewportHeight = fillsViewportHeight;
	}

	/**
	 * Gets the value of the <code>fillsViewportHeight</code> property.
	 * 
	 * @return the value of the <code>fillsViewportHeight</code> property.
	 * @see #setFillsViewportHeight
	 */
	@Override
	public boolean getFillsViewportHeight() {
		return fillsViewportHeight;
	}

	/**
	 * Returns false if <code>fillsViewportHeight</code> is false or this table
	 * is not inside a viewport or if the preferredHeight of the table is
	 * not less than the height of the viewport
	 * 
	 * @return whether the table should ensure that the row heights fill the
	 *         viewport height
	 * @see #setFillsViewportHeight
	 */
	@Override
	public boolean getScrollableTracksViewportHeight() {
		// Tracking the viewport stretches a short table to the viewport's height, so the area
		// below the rows still belongs to the table.
		Container parent = getParent();
		if (fillsViewportHeight && parent instanceof JViewport) {
			if (getPreferredSize().height < parent.getHeight()) {
				return (true);
			}
		}
		return (false);
	}

	/**
	 * Simple method to get the element of the row currently selected in the
	 * table. Only the first selected row is returned. Table must be a glazed
	 * list table.
	 * 
	 * @return the selected object in the table model
	 *         tableModel.getElementAt(row).
	 * @throws UnsupportedOperationException
	 *             if the table has not had it's model set to a
	 *             ca.odell.glazedLists.swing.EventTableModel
	 */
	public final Object getSelectedElement() {
		Object toReturn = null;
		int row = getSelectedRow();
		// Returns null when nothing is selected. Throws for any non-glazed model, but only when a
		// row is selected.
		if (row >= 0 && row < getRowCount()) {
			TableModel tModel = getModel();
			if (tModel instanceof EventTableModel) {
				EventTableModel evtTableModel = (EventTableModel) tModel;
				// The selected row is a view index; the model is asked for the row it shows.
				return evtTableModel.getElementAt(convertRowIndexToModel(row));
			} else {
				throw new UnsupportedOperationException("Only supported with glazed list tables");
			}

		}
		return toReturn;
	}

	/**
	 * Spinners and buttons placed in a cell take mouse input directly.
	 */
	boolean isDirectEditComponent(Component comp, int row, int column) {
		// The row and column are not used; only the component's type decides.
		return comp != null && (comp instanceof JSpinner || comp instanceof AbstractButton);
	}
}
