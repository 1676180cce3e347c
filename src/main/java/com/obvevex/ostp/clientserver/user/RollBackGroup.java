package com.obvevex.ostp.clientserver.user;

import java.io.Serializable;
import java.util.List;

/**
 * A trader group that has saved versions to roll back to. Equal by group id, so a group built from
 * an id alone finds the loaded one; the string form is the description.
 */
public class RollBackGroup implements Serializable {

    private static final long serialVersionUID = 4049672245130984516L;

    private int groupId;
    private String groupDescription;
    private List groupVersion;

    public RollBackGroup() {
    }

    public RollBackGroup(int groupId, String groupDescription) {
        this.groupId = groupId;
        this.groupDescription = groupDescription;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    /**
     * The versions loaded for this group.
     */
    public void setGroupVersion(List groupVersion) {
        this.groupVersion = groupVersion;
    }

    @Override
    public int hashCode() {
        // The hash uses the id alone, matching equals. Groups with one id but different
        // descriptions or versions are equal.
        return groupId;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RollBackGroup && ((RollBackGroup) obj).groupId == groupId;
    }

    @Override
    public String toString() {
        // A group built without a description prints as null.
        return groupDescription;
    }
}
