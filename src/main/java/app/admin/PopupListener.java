/*
 * Ties an editor's popup menu to the cell editing of its owner: a cancelled popup cancels the
 * edit, and a closing popup commits it.
 */
package app.admin;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Ends editing when the popup closes.
 */
final class PopupListener implements PopupMenuListener {

  private ComponentCellEditor owner;

  PopupListener(ComponentCellEditor owner) {
    this.owner = owner;
  }

  /* (non-Javadoc)
   * @see 
   * javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
   */
  @Override
  public final void popupMenuCanceled(PopupMenuEvent event) {
    // Dismissing the popup without a choice discards the edit.
    owner.cancelCellEditing();
  }

  /* (non-Javadoc)
   * 
   * @see 
   * javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
   */
  @Override
  public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
    // Every other way the popup closes ends editing with the current value.
    owner.stopCellEditing();
  }

  /* (non-Javadoc)
   * 
   * @see 
   * javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
   */
  @Override
  public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {
  }

}
