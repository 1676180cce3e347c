/*
 * Moves items between a TransferPanel's left and right filtered lists, according to which of five
 * buttons fired. Single moves go through transferObjects, passing the list that holds the
 * selection. Bulk moves copy to an array before clearing. Afterwards both selections are cleared
 * and updateList refreshes the panel.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener for the MoveLeft, MoveRight, MoveAllLeft, MoveAllRight, and Swap button actions.
 */
final class TransferActionListener implements ActionListener {
  /** The panel. */
  private TransferPanel panel;

  /**
   * Constructor.
   *
   * @param owner the panel
   */
  TransferActionListener(final TransferPanel owner) {
    this.panel = owner;
  }

  /* Move objects between the lists when their respective buttons are pressed. */
  @Override
  public void actionPerformed(final ActionEvent e) {
    // An event source that matches no button moves nothing and only causes the refresh below.
    if (e.getSource().equals(panel.moveAllLeftButton)) {
      // Copying to an array before clear() keeps the elements after the source is emptied.
      final Object[] moving = panel.rightFiltered.toArray();
      panel.rightFiltered.clear();

      for (final Object element : moving) {
        panel.leftFiltered.add(element);
      }
    } else if (e.getSource().equals(panel.moveLeftButton)) {
      panel.transferObjects(panel.rightList, panel.rightFiltered, panel.leftFiltered);
    } else if (e.getSource().equals(panel.swapButton)) {
      // Both sides are copied before either is cleared, so left [a, b] and right [c] become left
      // [c] and right [a, b].
      final Object[] leftMoving = panel.leftFiltered.toArray();
      final Object[] rightMoving = panel.rightFiltered.toArray();
      panel.rightFiltered.clear();
      panel.leftFiltered.clear();

      for (final Object element : leftMoving) {
        panel.rightFiltered.add(element);
      }
      for (final Object element : rightMoving) {
        panel.leftFiltered.add(element);
      }
    } else if (e.getSource().equals(panel.moveRightButton)) {
      panel.transferObjects(panel.leftList, panel.leftFiltered, panel.rightFiltered);
    } else if (e.getSource().equals(panel.moveAllRightButton)) {
      final Object[] moving = panel.leftFiltered.toArray();
      panel.leftFiltered.clear();

      for (final Object element : moving) {
        panel.rightFiltered.add(element);
      }
    }

    // Selections are cleared after every action so that stale indices never point into the changed
    // lists.
    panel.rightList.clearSelection();
    panel.leftList.clearSelection();
    panel.updateList();
  }
}
