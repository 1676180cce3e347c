package app.admin;

import com.obvevex.ostp.clientserver.staticdata.OracleIniSetting;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Helper class on top of JTable
 */
public class TableUtils{
	/**
	 * Filled from the static data server on construction and on every reload.
	 */
	private final List settings = new ArrayList();

	/**
	 * Makes Tab/Shift-Tab navigation work correctly for a table.  Skips non-editable columns
	 * @param  table A JTable
	 */
	public static void setTabNavigation( final JTable table ){
		// Fix tab navigation
		InputMap iMap = table.getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
		KeyStroke tab = KeyStroke.getKeyStroke( KeyEvent.VK_TAB,0 );
		KeyStroke shiftTab = KeyStroke.getKeyStroke( KeyEvent.VK_TAB,InputEvent.SHIFT_DOWN_MASK );
		// Disable the left arrow key; Enter and Shift-Enter act like Tab and Shift-Tab
		KeyStroke leftArrow = KeyStroke.getKeyStroke( KeyEvent.VK_LEFT,0 );
		// Binding to "none" makes the left arrow key do nothing in the table.
		iMap.put( leftArrow,"none" );
		// Enter and Shift-Enter reuse the Tab action keys; they are bound before wrapping, so they
		// also reach the wrapped actions.
		iMap.put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER,0 ),iMap.get( tab ) );
		iMap.put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER,InputEvent.SHIFT_DOWN_MASK ),iMap.get( shiftTab ) );
		// Wrap the table's original Actions and replace them in the ActionsMap
		wrapKeyAction( table,tab );
		wrapKeyAction( table,shiftTab );
	}

	/**
	 * Creates a SkipNonEditableAction to wrap the default action
	 * @param  table  is your known good JTable
	 * @param  key    the keystroke: TAB or SHIFT-TAB
	 */
	private static void wrapKeyAction( final JComponent table,final KeyStroke key ){
		InputMap iMap = table.getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
		Action oldAction = table.getActionMap().get( iMap.get( key ) );
		SkipNonEditableAction newAction = new SkipNonEditableAction( oldAction );
		table.getActionMap().put( iMap.get( key ),newAction );
	}

	/**
	 * Adjusts table view so columns are compressed to their minimum without truncating cell contents
	 * @param  table    The JTable
	 * @param  margin   not used; a margin of 5 is always added
	 * @param  dynamic  not used; cells are always measured in the table's font
	 */
	public static void packColumns( final JTable table,int margin,boolean dynamic ){
		final int maxWidth = Integer.MAX_VALUE;
		final boolean useTableFont = true;
		final int columnMargin = 5;
		// A null table is ignored.
		if( !( table != null ) ){
			return;
		}
		for( int c = 0; c < table.getColumnCount(); ++c ){
			int colIndex = c;
			JTable table2 = table;
			if( !( table2 != null ) ){
				continue;
			}
			TableColumnModel tableColumnModel = table2.getColumnModel();
			int width = 0;
			// Find widest cell in column c
			for( int r = 0; r < table2.getRowCount(); ++r ){
				// Get a component for each cell in column c and asks it for it's preferred width, keep track of the largest
				TableCellRenderer rend = table2.getCellRenderer( r,colIndex );
				Object value = table2.getValueAt( r,colIndex );
				Component comp = rend.getTableCellRendererComponent( table2,value,false,false,r,colIndex );
				// Highlighted StyledCell values count as width 0 and do not widen the column.
				boolean highlighted = value instanceof StyledCell && ( (StyledCell)value ).isEmphasized();
				if( useTableFont ){
					Font font = comp.getFont();
					// The renderer's own font is restored afterwards, since renderer components
					// are shared between cells.
					comp.setFont( table2.getFont() );
					width = Math.max( ( highlighted ? 0 : comp.getPreferredSize().width ),width );
					comp.setFont( font );
				}
				else{
					width = Math.max( ( highlighted ? 0 : comp.getPreferredSize().width ),width );
				}
			}
			TableColumn col = tableColumnModel.getColumn( colIndex );
			TableCellRenderer headerRenderer = col.getHeaderRenderer();
			// Get maximum width of column header, factor in addition space for menu items & icons
			if( table2.getTableHeader() != null ){
				// Header width here is the identifier text plus eight spaces, measured in the
				// table font, leaving room for menu items and icons.
				if( table2 instanceof NamedSelectionTable ){
					FontMetrics fm = table2.getFontMetrics( table2.getFont() );
					width = Math.max( width,fm.stringWidth( col.getIdentifier().toString() + "        " ) );
				}
				else{
					// Other tables measure the header with the column's renderer or the header's
					// default renderer.
					headerRenderer = ( headerRenderer != null ) ? headerRenderer : table2.getTableHeader().getDefaultRenderer();
					Component comp = headerRenderer.getTableCellRendererComponent(
					table2,col.getHeaderValue(),false,false,0,colIndex );
					width = Math.max( width,comp.getPreferredSize().width );
				}
			}
			// Add margin
			width += columnMargin;
			// Set the width
			col.setPreferredWidth( Math.min( width,maxWidth ) );
		}
	}

	/**
	 * Only the vertical position is tested; horizontal extent is ignored by widening the view
	 * rectangle.
	 */
	public static boolean isRowVisible( JTable table,int row ){
		// asume table is contained in JScrollPane
		if( !( table.getParent() instanceof JViewport ) ){
			// Tables not directly inside a JViewport always report false.
			return false;
		}
		JViewport vp = (JViewport)table.getParent();
		// get row rect relative to table
		Rectangle rect = table.getCellRect( row,0,true );
		// convert to parent coordinates
		Point pt = vp.getViewPosition();
		rect.setLocation( 0,rect.y - pt.y );
		// check if contained in view
		Rectangle vpR = new Rectangle( vp.getExtentSize() );
		vpR.setSize( Integer.MAX_VALUE,(int)vpR.getHeight() );
		// Returns true only when the whole row lies inside the view, not just part of it.
		return vpR.contains( rect );
	}

	public TableUtils(){
		load();
	}

	public List getSettings(){
		return settings;
	}

	public Set getKeys(){
		Set keys = new HashSet();
		for( Iterator iterator = settings.iterator(); iterator.hasNext(); ){
			OracleIniSetting setting = (OracleIniSetting)iterator.next();
			keys.add( setting.getKey() );
		}
		return keys;
	}

	public OracleIniSetting[] getSettingsArray(){
		return (OracleIniSetting[])settings.toArray( new OracleIniSetting[settings.size()] );
	}

	public void addSetting( final OracleIniSetting setting ){
		settings.add( setting );
	}

	public void removeSetting( final OracleIniSetting setting ){
		settings.remove( setting );
	}

	/**
	 * @return false when the save failed; the error is shown to the user rather than thrown.
	 */
	public boolean save(){
		try{
			AdminTool.getStaticDataServer().saveIniSettings( this.getSettingsArray() );
			return true;
		}
		catch( Exception e ){
			AdminTool.showError( "ERROR","Failed to save",e );
			return false;
		}
	}

	public void reload(){
		load();
	}

	private void load(){
		// The list is cleared first, so a failed load leaves it empty.
		settings.clear();
		try{
			OracleIniSetting[] retrieved = AdminTool.getStaticDataServer().loadIniSettings();
			for( int i = 0; i < retrieved.length; ++i ){
				settings.add( retrieved[i] );
			}
		}
		catch( Exception e ){
			AdminTool.showError( "ERROR","Failed to load",e );
		}
	}

	public static void addFocusSelectAll( JTextField field ){
		field.addFocusListener( new SelectAllOnFocus2( field ) );
	}

	public static void addValidationColors( JTextField field,Color valid,Color invalid,String expectedText ){
		// expectedText is not used; with no expected text the color only shows whether the field
		// holds text.
		field.getDocument().addDocumentListener( new FieldValidationListener( null,field,valid,invalid ) );
	}
}
