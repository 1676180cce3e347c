package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stops editing when the button is pressed.
 */
final class ButtonActionListener implements ActionListener {

  private ButtonEditorAdapter owner;

  /**
   * @param owner the editor adapter of the button
   */
  ButtonActionListener(ButtonEditorAdapter owner) {
    this.owner = owner;
  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public final void actionPerformed(ActionEvent event) {
    // Each click ends editing through the editor adapter's owner.
    owner.owner.stopCellEditing();
  }
}
