/*
 * Pairs an execution group type with an execution summary type as a serializable value that can
 * serve as a map key or set element. The two-argument constructor rejects null for either part,
 * and equals and hashCode both depend on exactly these two fields.
 */
package com.obvevex.ostp.client.executionbook.group;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.settings.executionbook.ExecutionGroupType;
import com.obvevex.ostp.clientserver.settings.executionbook.ExecutionSummaryType;

import java.io.Serializable;

public final class ExecutionGroupInfo implements Serializable {
    private static final long serialVersionUID = 1936622952858923794L;
    private ExecutionGroupType groupType;
    private ExecutionSummaryType summaryType;

    /**
     * Leaves both fields null, and hashCode dereferences them, so an instance built this way must
     * have its fields filled before it is hashed.
     */
    @Deprecated
    public ExecutionGroupInfo() {
    }

    public ExecutionGroupInfo(ExecutionGroupType groupType, ExecutionSummaryType summaryType) {
        DictionaryUtils.requireNonNull(groupType);
        DictionaryUtils.requireNonNull(summaryType);

        this.groupType = groupType;
        this.summaryType = summaryType;
    }

    public final ExecutionGroupType getGroupType() {
        return this.groupType;
    }

    public final ExecutionSummaryType getSummaryType() {
        return this.summaryType;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        // Example: with group hash 1 and summary hash 2, result is 31 + 1 = 32, and the return
        // value is 31 * 32 + 2 = 994.
        int result = prime + this.groupType.hashCode();

        return prime * result + this.summaryType.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (this.getClass() != obj.getClass()) return false;

        ExecutionGroupInfo castedObj = (ExecutionGroupInfo) obj;

        // Fields are compared by reference, not with equals, so two infos match only when they
        // hold the very same type instances.
        if (this.groupType != castedObj.groupType || this.summaryType != castedObj.summaryType) {
            return false;
        }

        return true;
    }
}
