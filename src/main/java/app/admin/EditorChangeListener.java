package app.admin;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Stops editing on a change unless a press is in progress.
 */
final class EditorChangeListener implements ChangeListener {

  private ComponentCellEditor owner;

  EditorChangeListener(ComponentCellEditor owner) {
    this.owner = owner;
  }

  /* (non-Javadoc)
   * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
   */
  @Override
  public final void stateChanged(ChangeEvent event) {
    // While a press is in progress, each change is committed and editing stays open.
    if (!owner.pressState.pressed) {
      owner.stopCellEditing();
    } else {
      // The owner must be a SpinnerWrapper whenever a press can be in progress.
      SpinnerWrapper wrapper = ((SpinnerWrapper) owner);

      wrapper.commitEdit2();
    }
  }
}
