/*
 * Edits cells through a shared combo box that takes its model from the cell value, and commits
 * typed text before editing stops.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

final class ComboCellEditor extends EditorBase {

  // ------------------- Instance Fields -------------------------

  private JComboBox comboBox;
  private ComponentCellEditor editorOwner;

  ComboCellEditor(ComponentCellEditor owner, JComboBox comboBox) {
    super(owner);
    editorOwner = owner;
    this.comboBox = comboBox;
  }

  /* (non-Javadoc)
   * @see app.admin.EditorBase#setValue(java.lang.Object)
   */
  @Override
  public final void setValue(Object value) {
    super.setValue(value);
    // A JComboBox value lends its model, so the editor's combo box and the cell's combo box share
    // the same items and selection; a bare ComboBoxModel is used directly, and any other value
    // leaves the current model in place.
    if (value instanceof JComboBox) {
      comboBox.setModel(((JComboBox) value).getModel());
    } else if (value instanceof ComboBoxModel) {
      comboBox.setModel((ComboBoxModel) value);
    }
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
    // Only a mouse event with ID 506 refuses editing; any other event, including null, allows it.
    if (event instanceof MouseEvent) {
      if (((MouseEvent) event).getID() == 506) {
	return false;
      }
    }
    return true;
  }

  /* (non-Javadoc)
   * @see app.admin.EditorBase#stopCellEditing()
   */
  @Override
  public final boolean stopCellEditing() {
    // For an editable combo box, actionPerformed takes the text in its editor and makes it the
    // selected item, so the typed value is kept before the base class stops editing.
    if (comboBox.isEditable()) {
      comboBox.actionPerformed(new ActionEvent(editorOwner, 0, ""));
    }
    return super.stopCellEditing();
  }
}
