/*
 * Edits cells that hold a JSpinner by copying that spinner's font, model and editor onto one
 * spinner owned by this editor.
 */
package app.admin;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JSpinner;

final class SpinnerCellEditor extends EditorBase {

  // ------------------- Instance Fields -------------------------

  private JSpinner spinner;

  SpinnerCellEditor(ComponentCellEditor owner, JSpinner spinner) {
    super(owner);
    this.spinner = spinner;
  }

  /* (non-Javadoc)
   * 
   * @see app.admin.EditorBase#setValue(java.lang.Object)
   */
  @Override
  public final void setValue(Object value) {
    super.setValue(value);
    // The value must be a JSpinner; any other value fails the cast after the base class has
    // already stored it.
    spinner.setFont(((JSpinner) value).getFont());
    spinner.setModel(((JSpinner) value).getModel());
    spinner.setEditor(((JSpinner) value).getEditor());
  }

  /* (non-Javadoc)
   * 
   * @see app.admin.EditorBase#getValue()
   */
  @Override
  public final Object getValue() {
    return super.getValue();
  }

  /* (non-Javadoc)
   * 
   * @see app.admin.EditorBase#isCellEditable(java.util.EventObject)
   */
  @Override
  public final boolean isCellEditable(EventObject event) {
    // Only a mouse event with ID 506 refuses editing; every other event, and null, allows it.
    if (event instanceof MouseEvent) {
      if (((MouseEvent) event).getID() == 506) {
	return false;
      }
    }
    return true;
  }
}
