/*
 * Action for the menu's Font chooser item. It opens a JFontChooser on the table's current font and
 * applies the chosen font to the table, its header and the column model.
 */
package app.admin;

import com.l2fprod.common.swing.JFontChooser;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FontChooserListener implements ActionListener
{
    private ColumnVisibilityMenu owner;

    FontChooserListener( ColumnVisibilityMenu owner )
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed( ActionEvent event )
    {
        Font font = owner.table.getFont();
        // The header keeps its current size and takes only the new family and style.
        int headerFontSize = owner.table.getTableHeader().getFont().getSize();
        Font newFont = JFontChooser.showDialog( owner.table, "Choose font", font );
        // A null result from the dialog leaves the table unchanged.
        if( newFont != null )
        {
            Font headerFont = new Font( newFont.getName(), newFont.getStyle(), headerFontSize );
            owner.table.setFont( newFont );
            owner.table.getTableHeader().setFont( headerFont );
            // Rows are four pixels taller than the font size; a 12-point font gives rows of 16.
            owner.table.setRowHeight( newFont.getSize() + 4 );
            owner.columnModel.applyFont( newFont );
        }
    }
}
