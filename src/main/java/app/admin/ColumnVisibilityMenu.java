/*
 * Popup menu for a JTable whose column model is a HideableColumnModel. Each show rebuilds the
 * items for the column under the click point: a Columns submenu with one check box per column,
 * Hide Column, Show all columns, an optional font chooser and Resize to data. Each listener gets
 * this menu as owner and works through its table and columnModel fields. When the click is not
 * over a column, the menu is shown with no items.
 */
package app.admin;

import java.awt.Component;
import java.awt.Point;
import java.util.Enumeration;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ColumnVisibilityMenu extends JPopupMenu
{
    final static Logger LOG = LoggerFactory.getLogger( ColumnVisibilityMenu.class );

    private static final long serialVersionUID = -950371162095875755L;

    /**
     * Shared with the listeners, which read it directly to hide, show or restyle columns.
     */
    HideableColumnModel columnModel;
    final JTable table;
    private JMenuItem fontItem;
    private boolean fontItemVisible;

    final JMenu columnsMenu = new JMenu( "Columns" );


    public ColumnVisibilityMenu( JTable table, boolean fontItemVisible )
    {
        // Only a HideableColumnModel can be used; any other model throws before any field is set.
        if( table.getColumnModel() instanceof HideableColumnModel )
        {
            this.columnModel = (HideableColumnModel) table.getColumnModel();

            this.table = table;
            this.fontItemVisible = fontItemVisible;

            // The Columns submenu is handed to ScrollingMenu once here, before any show.
            new ScrollingMenu( columnsMenu, 30 );
        }
        else
        {
            throw new IllegalArgumentException( "JTable has no VisibilityTableColumnModel" );
        }
    }


    @Override
    public void show( Component component, int x, int y )
    {
        // Clears the items from the previous show, so repeated shows do not stack duplicate
        // entries.
        removeAll();

        columnsMenu.removeAll();
        JMenuItem hideItem = new JMenuItem( "Hide Column" );

        int columnIndex;
        // columnAtPoint returns -1 outside every column, which skips building items.
        if( ( columnIndex = table.columnAtPoint( new Point( x, y ) ) ) != -1 )
        {
            // JTable.getColumn searches by identifier, so this needs the column name to equal its
            // identifier, or it throws IllegalArgumentException.
            TableColumn tableColumn = table.getColumn( table.getColumnName( columnIndex ) );
            hideItem.setEnabled( columnModel.isColumnHideable( tableColumn ) );
            hideItem.addActionListener( new HideColumnListener( this, tableColumn ) );
            Enumeration<TableColumn> allColumns = columnModel.getAllColumns();
            while( allColumns.hasMoreElements() )
            {
                tableColumn = (TableColumn) allColumns.nextElement();
                String longString = tableColumn.getIdentifier().toString();
                String shortString = tableColumn.getHeaderValue().toString();
                // A header starting with "com.obvevex" shows only the identifier, and so does a
                // header equal to the identifier. Otherwise the label combines both; for example,
                // header "Price" and identifier "px" give "Price ( px ) ".
                String menuName = tableColumn.getHeaderValue().toString().startsWith( "com.obvevex" ) ? longString : longString.equals( shortString ) ? longString : shortString + " ( " + longString + " ) ";
                JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem( menuName );
                menuItem.setSelected( columnModel.isColumnShown( tableColumn ) );
                menuItem.setEnabled( columnModel.isColumnHideable( tableColumn ) );
                // Columns the model reports as not movable get no visible entry in the list.
                menuItem.setVisible( columnModel.isColumnMovable( tableColumn ) );
                menuItem.addActionListener( new ColumnToggleListener( this, (byte) 0 ) );
                columnsMenu.add( menuItem );
            }
            add( columnsMenu );
            add( hideItem );
            JMenuItem showAllItem = new JMenuItem( "Show all columns" );
            showAllItem.addActionListener( new ColumnResetListener( this, (byte) 0 ) );
            add( showAllItem );
            fontItem = new JMenuItem( "Font chooser" );
            fontItem.addActionListener( new FontChooserListener( this ) );
            fontItem.setVisible( fontItemVisible );
            add( fontItem );
            JMenuItem autoResizeItem = new JMenuItem( "Resize to data" );
            autoResizeItem.addActionListener( new AutoResizeListener( this, (byte) 0 ) );
            add( autoResizeItem );
        }

        super.show( component, x, y );
    }


    /**
     * Shows every column the model reports as hideable and leaves the others as they are. A model
     * that is not a HideableColumnModel throws ClassCastException.
     */
    public static void showAllColumns( JTable table, boolean fontItemVisible )
    {
        HideableColumnModel columnModel = (HideableColumnModel) table.getColumnModel();
        Enumeration<TableColumn> allColumns = columnModel.getAllColumns();
        while( allColumns.hasMoreElements() )
        {
            TableColumn column = allColumns.nextElement();
            if( columnModel.isColumnHideable( column ) )
            { columnModel.setColumnShown( column, true ); }
        }
    }

}
