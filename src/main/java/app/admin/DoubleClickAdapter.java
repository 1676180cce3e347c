package app.admin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Move to the opposite side when double-click on an element.
 */
final class DoubleClickAdapter extends MouseAdapter {
  /** The panel. */
  private TransferPanel panel;

  /**
   * Constructor.
   *
   * @param owner the panel
   */
  DoubleClickAdapter(final TransferPanel owner) {
    this.panel = owner;
  }

  @Override
  public void mouseClicked(final MouseEvent e) {
    // Fires on the second click only. It always moves the right list's selection into the left
    // source list, whichever list was clicked.
    if (e.getClickCount() == 2) {
      panel.transferObjects(panel.rightList, panel.rightFiltered, panel.leftSource);
      panel.updateList();
    }
  }
}
