/*
 * Base for cell editors: it holds the edited value and forwards commit and cancel to the owning
 * ComponentCellEditor. Because it is registered as an action and item listener, any action or item
 * change on the editor component ends the edit.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

public class EditorBase
implements ActionListener,ItemListener{
	private ComponentCellEditor table;
	private Object value;
	protected boolean editing;

	protected EditorBase(final ComponentCellEditor table){
		this.table = table;
	}

	public Object getValue(){
		return this.value;
	}

	public void setValue(final Object value){
		this.value = value;
	}

	public final boolean isEditClick(final EventObject object){
		if(!(object instanceof MouseEvent)){
			return true;
		}
		final MouseEvent event = (MouseEvent)object;
		// A mouse event counts as an edit click once its click count reaches the owner's
		// clickCountToEdit. For example, with a setting of 2, a single click does not start
		// editing.
		if(event.getClickCount() >= this.table.clickCountToEdit){
			return true;
		}
		return false;
	}

	public boolean isCellEditable(final EventObject object){
		return true;
	}

	public boolean stopCellEditing(){
		this.table.commitEdit();
		return true;
	}

	public final void cancelCellEditing(){
		this.table.cancelEdit();
	}

	@Override
	public void actionPerformed(final ActionEvent actionEvent){
		this.table.stopCellEditing();
	}

	@Override
	public void itemStateChanged(final ItemEvent itemEvent){
		this.table.stopCellEditing();
	}
}
