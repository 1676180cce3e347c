package app.admin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Listener for mouseclicks on the column headers.   When the header is clicked once with the
 * right mouse button (and the modifiers in HideableColumnModel.modifierMask, if any), a popup
 * menu, {@link ColumnVisibilityMenu} is shown.
 */
final class HeaderPopupListener
extends MouseAdapter{

	private JTable table;
	private HideableColumnModel columnModel;

	HeaderPopupListener( HideableColumnModel columnModel,JTable table ){
		super();
		this.columnModel = columnModel;
		this.table = table;
	}

	/*(non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public final void mouseClicked( MouseEvent e ){
		boolean match1 = ( HideableColumnModel.modifierMask == 0 );
		boolean match2 = ( ( e.getModifiersEx() & HideableColumnModel.modifierMask ) == HideableColumnModel.modifierMask );
		if( ( match1 ) || ( match2 ) ){
			if( e.getClickCount() == 1 ){
				if( e.getButton() == MouseEvent.BUTTON3 ){
					// A fresh menu is built on every popup and kept on the model, replacing any
					// earlier one.
					columnModel.popupMenu = new ColumnVisibilityMenu( table,columnModel.popupEnabled );
					columnModel.popupMenu.show( table.getTableHeader(),e.getX(),e.getY() );
				}
			}
		}
	}
}
