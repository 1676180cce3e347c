package app.admin;

import com.obvevex.ostp.clientserver.workspace.WorkspaceInfo;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Fires a selected-workspace property change on the panel once the table
 * selection has settled.
 */
final class WorkspaceSelectionListener implements ListSelectionListener {

  private String workspaceName;
  private WorkspacePanel panel;


  /**
   * Instantiates a new workspace selection listener.
   *
   * @param panel the panel
   * @param workspaceName the workspace name
   */
  WorkspaceSelectionListener(WorkspacePanel panel, String workspaceName) {
    super();
    this.panel = panel;
    this.workspaceName = workspaceName;
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
   */
  @Override
  public final void valueChanged(ListSelectionEvent e) {
    // Intermediate events during a drag are ignored so one change fires only once.
    if (e.getValueIsAdjusting()) {
      return;
    }
    if (panel.hasSelection()) {
      WorkspaceInfo workspaceInfo = panel.getSelectedWorkspace();
      // The old value slot carries the selected id, or null when no row maps to a workspace.
      Integer wId = workspaceInfo != null ? workspaceInfo.getWorkspaceId() : null;
      panel.fireWorkspacePropertyChange("SELECTED_WORKSPACE", wId, workspaceName);
      return;
    }

    panel.fireWorkspacePropertyChange("SELECTED_WORKSPACE", null, workspaceName);
  }

}
