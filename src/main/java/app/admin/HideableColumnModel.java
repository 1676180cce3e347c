package app.admin;

import java.awt.Font;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * A HideableColumnModel is a TableColumnModel where columns can be easily hidden and
 * redisplayed in the correct order.  To accomplish this, it maintains a list of ALL available
 * columns in the TableColumnModel (called {@link #allColumns}).  The base class' TableColumnList
 * contains only those columns visible.
 *
 */
public class HideableColumnModel
extends DefaultTableColumnModel{
	private static final long serialVersionUID = 1L;
	/**
	 * Extended modifier bits that must be held for the header popup; 0 means no modifier is
	 * needed.
	 */
	static int modifierMask = 0;
	/** internal list of all available columns - visible and not visible */
	private final Vector allColumns = new Vector();
	/**
	 * Entries are added here but never removed, even when removeColumn drops the column.
	 */
	private final Map columnsById = new HashMap();
	/** list of columns that cannot be hidden */
	private Vector nonHideable = new Vector();
	private Vector nonMovable = new Vector();
	private final Set listeners = new HashSet( 3 );
	private boolean firingEnabled = true;

	/** flag handed to the column popup menu when it is created */
	final boolean popupEnabled;

	ColumnVisibilityMenu popupMenu;

	public HideableColumnModel(){
		this( true );
	}

	private HideableColumnModel( boolean popupEnabled ){
		super();
		this.popupEnabled = popupEnabled;
	}

	/**
	 * Handle the addition of columns in order.
	 * @param aColumn the new column to add
	 */
	@Override
	public void addColumn( TableColumn aColumn ){
		allColumns.addElement( aColumn );
		columnsById.put( aColumn.getIdentifier(),aColumn );
		super.addColumn( aColumn );
	}

	/**
	 * Handle the removal of columns.
	 * @param aColumn the column to remove
	 */
	@Override
	public void removeColumn( TableColumn aColumn ){
		allColumns.removeElement( aColumn );
		super.removeColumn( aColumn );
	}

	/**
	 * Overridden to add moved columns back appropriately into the allColumns list.
	 */
	@Override
	public void moveColumn( int columnIndex,int newIndex ){
		// Both indexes refer to visible columns; the matching allColumns positions are looked up
		// so the full order follows the move.
		if( columnIndex >= 0 && columnIndex < getColumnCount() &&
		newIndex >= 0 && newIndex < getColumnCount() ){
			TableColumn movedColumn = (TableColumn)tableColumns.get( columnIndex );
			TableColumn targetColumn = (TableColumn)tableColumns.get( newIndex );
			// Example: visible A,C with hidden B between, allColumns A,B,C; moving C to 0 puts C
			// before A, giving C,A,B.
			int columnIndex2 = allColumns.indexOf( movedColumn );
			int newIndex2 = allColumns.indexOf( targetColumn );
			if( columnIndex != newIndex ){
				allColumns.removeElementAt( columnIndex2 );
				allColumns.insertElementAt( movedColumn,newIndex2 );
			}
			super.moveColumn( columnIndex,newIndex );
		}
		else{
			throw new IllegalArgumentException( "moveColumn() - Index out of range "
			+ columnIndex + " : " + newIndex );
		}
	}

    @Override
    protected void fireColumnMoved( TableColumnModelEvent e ){
        // Suppressed while setColumnShown re-inserts a column, so that step does not look like a
        // user move.
        if( firingEnabled ) {
            super.fireColumnMoved( e );
        }
    }

	/**
	 * @return all columns in the model, regardless of visibility
	 */
	public final Enumeration getAllColumns(){
		return allColumns.elements();
	}

	/**
	 * @param  columnIndex  a 0-based column number
	 * @return that column
	 */
	public final TableColumn getColumnAt( int columnIndex ){
		// Index counts all columns, hidden ones included, unlike getColumn.
		return (TableColumn)allColumns.elementAt( columnIndex );
	}

	/**
	 * Enables you to show or hide any column.
	 *
	 * A column that is shown again is put back at the position given by the list
	 * of all columns.
	 */
	public final void setColumnShown( TableColumn aColumn,boolean aShow ){
		setColumnShown( aColumn,aShow,true );
	}

	public final void setColumnShown( TableColumn aColumn,boolean aShow,boolean assignStatus ){
		// Walks allColumns and visible columns together; tableColumnListIndex counts visible
		// columns preceding aColumn, which is where it is re-inserted.
		if( aShow ){
			int tableColumnListIndex = 0;
			int tableColumnListSize = tableColumns.size();
			int allColumnsSize = allColumns.size();
			for( int i = 0; i < allColumnsSize; ++i ){
				TableColumn tableColumnListColumn = ( tableColumnListIndex < tableColumnListSize ) ?
				(TableColumn)tableColumns.get( tableColumnListIndex ) : null;
				TableColumn allColumnsListCol = (TableColumn)allColumns.get( i );
				if( allColumnsListCol == aColumn ){
					// An already visible column is left where it is.
					if( tableColumnListColumn != aColumn ){
						// The base addColumn appends at the end, so the column is then moved back
						// to its place without firing a move event.
						super.addColumn( aColumn );
						firingEnabled = false;
						super.moveColumn( tableColumns.size() - 1,tableColumnListIndex );
						firingEnabled = true;
					}
					break;
				}
				if( allColumnsListCol == tableColumnListColumn ){
					++tableColumnListIndex;
				}
			}
		}
		else{
			// Hiding touches only the visible list; the column stays in allColumns for later
			// showing.
			super.removeColumn( aColumn );
		}
		// Listeners receive the model index, not the view index, so callers can match it to data
		// columns.
		if( assignStatus ){
			int modelIndex = aColumn.getModelIndex();
			final boolean status = aShow;
			for( Iterator iterator = listeners.iterator(); iterator.hasNext(); ){
				StatusListener listener = (StatusListener)iterator.next();
				listener.onStatusChanged( status,modelIndex );
			}
		}
	}

	/**
	 * @param   aColumn
	 * @return  true if aColumn is currently visible
	 */
	public final boolean isColumnShown( TableColumn aColumn ){
		return tableColumns.contains( aColumn );
	}

	/**
	 * @param  aColumn         the column object
	 * @param  columnFixedFlag false if the column cannot be hidden, true otherwise
	 */
	public final void setColumnFixed( TableColumn aColumn,boolean columnFixedFlag ){
		nonHideable.remove( aColumn );
		if( !columnFixedFlag ){
			nonHideable.addElement( aColumn );
		}
	}

	/**
	 * @param  aColumn the desired column
	 * @return true if column CAN be hidden, false otherwise
	 */
	public boolean isColumnHideable( TableColumn aColumn ){
		if( !nonHideable.contains( aColumn ) ){
			return true;
		}
		return false;
	}

	/**
	 * @param  aColumn the desired column
	 * @return true if column CAN be moved, false otherwise
	 */
	public final boolean isColumnMovable( TableColumn aColumn ){
		if( !nonMovable.contains( aColumn ) ){
			return true;
		}
		return false;
	}

	/**
	 * The font argument is not passed to listeners.
	 */
	final void applyFont( Font font ){
		for( Iterator iterator = listeners.iterator(); iterator.hasNext(); ){
			StatusListener listener = (StatusListener)iterator.next();
		}
	}

	public final void addListener( StatusListener listener ){
		listeners.add( listener );
	}
}
