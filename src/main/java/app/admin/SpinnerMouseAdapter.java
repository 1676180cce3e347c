package app.admin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JSpinner;

/**
 * Tracks presses on the spinner and stops editing when a spinner button is
 * released.
 */
final class SpinnerMouseAdapter extends MouseAdapter {

  private ComponentCellEditor owner;

  SpinnerMouseAdapter(ComponentCellEditor owner) {
    super();
    this.owner = owner;
  }

  /* (non-Javadoc)
   * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
   */
  @Override
  public final void mousePressed(MouseEvent event) {
    // Marks a press in progress so change events commit without ending editing.
    owner.pressState.pressed = true;
  }

  /* (non-Javadoc)
   * 
   * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
   */
  @Override
  public final void mouseReleased(MouseEvent event) {
    JSpinner spinner;

    if (event.getSource() instanceof JSpinner) {
      spinner = (JSpinner) event.getSource();
      // Only releasing over an arrow button ends editing; a release over the text field keeps it
      // open.
      if (spinner.getComponentAt(event.getPoint()) instanceof JButton) {
	owner.pressState.pressed = false;
	owner.stopCellEditing();
      }
    }
  }
}
