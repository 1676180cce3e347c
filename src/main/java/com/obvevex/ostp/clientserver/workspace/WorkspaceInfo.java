package com.obvevex.ostp.clientserver.workspace;

import java.io.Serializable;

/**
 * A saved workspace of a user: its id, name and whether it is the one opened by default.
 */
public class WorkspaceInfo implements Serializable {

    private static final long serialVersionUID = 1466375532021394307L;

    /**
     * The class has no setters; only the constructor or deserialization fills the fields.
     */
    private int workspaceId;
    private String workspaceName;
    private boolean defaultWorkspace;

    public WorkspaceInfo() {
    }

    /**
     * The name is stored as given; a null name fails WorkspaceComparator's by-name order.
     */
    public WorkspaceInfo(int workspaceId, String workspaceName, boolean defaultWorkspace) {
        this.workspaceId = workspaceId;
        this.workspaceName = workspaceName;
        this.defaultWorkspace = defaultWorkspace;
    }

    public int getWorkspaceId() {
        return workspaceId;
    }

    public String getWorkspaceName() {
        return workspaceName;
    }

    public boolean isDefaultWorkspace() {
        return defaultWorkspace;
    }
}
