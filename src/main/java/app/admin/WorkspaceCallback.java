/*
 * Declares workspace operations for an implementer: renaming, deleting, saving, choosing a default
 * by id, storing keyed byte data, bulk updates, pushing key updates and registering a listener.
 */
package app.admin;

import com.obvevex.ostp.clientserver.workspace.WorkspaceInfo;

import java.io.IOException;

import org.owasp.esapi.errors.ValidationException;

public interface WorkspaceCallback {

  void renameWorkspace(final String oldName, final String newName);

  void deleteWorkspace(final String owner, final String workspaceName);

  void saveWorkspace(final String oldName, final String newName, String owner);

  void setDefaultWorkspace(String owner, int workspaceId);

  void saveWorkspaceData(final String owner, final String workspaceName, final String keyName, final byte[] data, final boolean updateByKey);

  /**
   * Only this operation declares checked exceptions, so callers must handle IO and validation
   * failures.
   */
  void updateWorkspaces(String owner, WorkspaceInfo[] workspaces, boolean updateDefault, String workSpaceName) throws IOException, ValidationException;

  void sendWorkspaceUpdate(String id, int index, String keyName, String keyData);

  void onWorkspaceEvent(WorkspaceListener listener);

}
