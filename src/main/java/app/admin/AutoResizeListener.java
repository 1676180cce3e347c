/*
 * Menu action that sizes every column of the menu's table to fit its widest cell or header, by
 * handing the table to TableUtils.packColumns.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles ColumnVisibilityMenu Actions for auto-resize option
 *
 */
final class AutoResizeListener
implements ActionListener{
	private ColumnVisibilityMenu menu;

	private AutoResizeListener( ColumnVisibilityMenu menu ){
		this.menu = menu;
	}

	AutoResizeListener( ColumnVisibilityMenu menu,byte marker ){
		this( menu );
	}

	/*(non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed( ActionEvent e ){
		// A menu that holds no table is ignored.
		if( menu.table != null ){
			TableUtils.packColumns( menu.table,5,true );
		}
	}
}
