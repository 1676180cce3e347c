package com.obvevex.ostp.clientserver.workspace;

/**
 * How a list of workspaces is ordered.
 */
public enum WorkspaceSortOrder {
    /**
     * WorkspaceComparator sorts by name for every value but ID.
     */
    NAME,
    ID
}
