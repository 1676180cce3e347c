/*
 * Cell editor that edits a date through a JDateChooser. It keeps the last applied date so that a
 * cleared chooser still yields a value, and it refuses to start editing on a mouse drag.
 */
package app.admin;

import com.toedter.calendar.JDateChooser;

import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.EventObject;

final class DateCellEditor2
extends EditorBase{
	private Date savedDate;
	private JDateChooser chooser;

	DateCellEditor2(final ComponentCellEditor table, final JDateChooser cellEditor){
		super(table);
		this.chooser = cellEditor;
	}

	@Override
	public final void setValue(final Object value){
		// A value that is neither a chooser nor a Date leaves the chooser's date unchanged, yet
		// the base value is still replaced.
		super.setValue(value);
		if(value instanceof JDateChooser){
			this.chooser.setDate(((JDateChooser)value).getDate());
		}
		else if(value instanceof Date){
			this.chooser.setDate((Date)value);
		}
		// The newly applied date is the fallback getValue returns when the chooser is cleared.
		this.savedDate = this.chooser.getDate();
	}

	@Override
	public final Object getValue(){
		final Date date = this.chooser.getDate();
		if(date == null){
			return this.savedDate;
		}
		return date;
	}

	@Override
	public final boolean isCellEditable(final EventObject object){
		// Keyboard and other non-mouse events always start editing.
		if(!(object instanceof MouseEvent)){
			return true;
		}
		final MouseEvent event = (MouseEvent)object;
		// 506 is MOUSE_DRAGGED: dragging does not start editing
		if(event.getID() != 506){
			return true;
		}
		return false;
	}

}
