/*
 * Callbacks receiving loaded workspace info, generally or for a named user.
 */
package app.admin;

import com.obvevex.ostp.clientserver.workspace.WorkspaceInfo;

public interface WorkspaceListener {
	void workspacesLoaded(WorkspaceInfo[] infos);
	void workspacesLoadedFor(String username, WorkspaceInfo[] infos);

}
