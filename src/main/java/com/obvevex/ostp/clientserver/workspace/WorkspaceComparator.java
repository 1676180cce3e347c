/*
 * Compares workspaces by the sort order fixed at construction. ID compares the ids numerically
 * with Integer.compare. Any other order, including NAME or null, compares the names
 * case-insensitively, which throws on a null name.
 */
package com.obvevex.ostp.clientserver.workspace;

import java.util.Comparator;

/**
 * Orders workspaces by name (ignoring case) or by id.
 */
public class WorkspaceComparator implements Comparator<WorkspaceInfo> {

    private final WorkspaceSortOrder sortOrder;

    public WorkspaceComparator(WorkspaceSortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(WorkspaceInfo a, WorkspaceInfo b) {
        if (sortOrder == WorkspaceSortOrder.ID) {
            return Integer.compare(a.getWorkspaceId(), b.getWorkspaceId());
        }
        return String.CASE_INSENSITIVE_ORDER.compare(a.getWorkspaceName(), b.getWorkspaceName());
    }
}
