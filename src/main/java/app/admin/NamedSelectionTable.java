/*
 * Tree table that handles each model change in two steps. It widens an update event for an
 * expanded item so that it covers the child rows that follow. It then reselects the row whose
 * first-column StyledCell text matches selectedKey.
 */
package app.admin;

import ca.odell.glazedlists.swing.EventTableModel;

import com.obvevex.ostp.swing.tree.TreeData;
import com.obvevex.ostp.swing.tree.TreeItem;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

public final class NamedSelectionTable
extends TreeData
implements TableListener{
	private static final long serialVersionUID = -2256147990151896609L;
	private String selectedKey;

	public NamedSelectionTable(){
	}

	@Override
	public final void tableChanged( TableModelEvent e ){
		try{
			if( e.getFirstRow() != -1 ){
				if( e.getType() == TableModelEvent.UPDATE ){
					TreeItem firstItem = (TreeItem)( (EventTableModel)getModel() ).getElementAt( e.getFirstRow() );
					int currentRowIdx = e.getFirstRow() + 1;
					// widen the event over the child rows that follow the updated item
					if( isExpanded( firstItem ) && currentRowIdx < getModel().getRowCount() ){
						// Steps past rows whose item has a parent. currentRowIdx ends one past the
						// first row whose item has no parent, or at the row count when no such row
						// comes first.
						while( ( (TreeItem)( (EventTableModel)getModel() ).getElementAt( currentRowIdx++ ) ).getParent() != null
						&& currentRowIdx < getModel().getRowCount() ){
							;
						}
						e = new TableModelEvent( (TableModel)e.getSource(),e.getFirstRow(),currentRowIdx,e.getColumn(),e.getType() );
					}
				}
			}
			super.tableChanged( e );
			boolean selected = false;
			// With no key, or an empty one, the selection stays as the superclass update left it.
			// Otherwise, if no row matches, the selection is cleared.
			if( selectedKey != null && !selectedKey.equals( "" ) ){
				for( int i = 0; i < getRowCount(); ++i ){
					Object obj = getModel().getValueAt( i,0 );
					if( obj != null && obj instanceof StyledCell ){
						if( ( (StyledCell)obj ).getText().equals( selectedKey ) ){
							getSelectionModel().setSelectionInterval( i,i );
							selected = true;
							break;
						}
					}
				}
				if( !selected ){
					getSelectionModel().clearSelection();
				}
			}
		}
		catch( RuntimeException ex ){
			LOG.error( ex.getMessage(),ex );
		}
	}
}
