/*
 * Menu action that makes every column of the menu's table visible again by delegating to
 * ColumnVisibilityMenu.showAllColumns.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles ColumnVisibilityMenu Actions for showing all columns
 *
 */
final class ColumnResetListener
implements ActionListener{
	private ColumnVisibilityMenu menu;

	private ColumnResetListener( ColumnVisibilityMenu menu ){
		this.menu = menu;
	}

	ColumnResetListener( ColumnVisibilityMenu menu,byte marker ){
		this( menu );
	}

	/*(non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed( ActionEvent e ){
		// The table is passed on as the menu holds it, null included, and the event itself is not
		// consulted.
		ColumnVisibilityMenu.showAllColumns( menu.table,false );
	}
}
