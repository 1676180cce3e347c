/*
 * Menu action that shows or hides a single table column according to the checked state of the menu
 * item that fired it.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.table.TableColumn;

/**
 * Handles ColumnVisibilityMenu Actions for toggling a specific column
 *
 */
final class ColumnToggleListener
implements ActionListener{
	private ColumnVisibilityMenu menu;

	private ColumnToggleListener( ColumnVisibilityMenu menu ){
		this.menu = menu;
	}

	ColumnToggleListener( ColumnVisibilityMenu menu,byte marker ){
		this( menu );
	}

	/*(non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed( ActionEvent e ){
		try{
			JCheckBoxMenuItem selected = (JCheckBoxMenuItem)e.getSource();
			int selectedIndex = -1;
			// Finds the item's position by identity among the menu's items. That position indexes
			// the model's list of all columns, visible or hidden, so the items must be in that
			// same order.
			for( int i = 0; i < menu.columnsMenu.getItemCount(); ++i ){
				if( menu.columnsMenu.getItem( i ) == selected ){
					selectedIndex = i;
					break;
				}
			}
			if( selectedIndex >= 0 ){
				TableColumn c = menu.columnModel.getColumnAt( selectedIndex );
				menu.columnModel.setColumnShown( c,selected.isSelected() );
			}
		}
		catch( Exception ex ){
			ColumnVisibilityMenu.LOG.error( ex.getMessage(),ex );
		}
	}
}
