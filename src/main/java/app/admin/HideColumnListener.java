/*
 * Action for Hide Column that hides, through the owner's column model, the column under the click
 * when the menu was built.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableColumn;

final class HideColumnListener implements ActionListener
{
    private ColumnVisibilityMenu owner;
    private TableColumn column;

    HideColumnListener( ColumnVisibilityMenu owner, TableColumn column )
    {
        this.owner = owner;
        this.column = column;
    }

    @Override
    public final void actionPerformed( ActionEvent event )
    {
        HideableColumnModel columnModel = owner.columnModel;
        // The column is fixed when the listener is created, so it is hidden even if the table has
        // changed since the menu opened.
        owner.columnModel.setColumnShown( column, false );
    }
}
