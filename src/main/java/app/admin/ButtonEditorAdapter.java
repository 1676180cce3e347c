/*
 * Edits cells whose values are buttons by taking over the owner's active button for each new value
 * and stopping the owner's editing when that button is clicked.
 */
package app.admin;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractButton;

final class ButtonEditorAdapter extends EditorBase {

  final ComponentCellEditor owner;

  ButtonEditorAdapter(ComponentCellEditor owner) {
    super(owner);
    this.owner = owner;
  }

  /* (non-Javadoc)
   * @see app.admin.EditorBase#setValue(java.lang.Object)
   */
  @Override
  public final void setValue(Object value) {
    ((AbstractButton) owner.activeButton)
	    .setText(((AbstractButton) value).getText());

    // The old active button must be set and the value must be an AbstractButton, since the text is
    // copied before the base class stores the value and the active button is replaced.
    super.setValue(value);
    // Each value becomes the new active button and gets a fresh ButtonActionListener, which calls
    // stopCellEditing on the owner when pressed.
    owner.activeButton = (AbstractButton) value;
    ((AbstractButton) owner.activeButton)
	    .addActionListener(new ButtonActionListener(this));
  }

  /* (non-Javadoc)
   * @see app.admin.EditorBase#getValue()
   */
  @Override
  public final Object getValue() {
    return super.getValue();
  }

  /* (non-Javadoc)
   * @see app.admin.EditorBase#isCellEditable(java.util.EventObject)
   */
  @Override
  public final boolean isCellEditable(EventObject event) {
    // Only a mouse event with ID 506 refuses editing; any other event, and null, allows it.
    if (event instanceof MouseEvent) {
      if (((MouseEvent) event).getID() == 506) {
	return false;
      }
    }
    return true;
  }
}
