package com.obvevex.ostp.clientserver.user;

import java.io.Serializable;

/**
 * A trader group. Two groups are equal when both id and description match; the string form is the
 * description, as shown in combos and sorted by.
 */
public class TraderGroup implements Serializable {

    private static final long serialVersionUID = -1318822069420624570L;

    /**
     * Groups holding the connection, failover and price service objects rather than traders.
     */
    public static final String[] systemGroups = { "Connection Group", "Connection Props", "Failover Group", "Failover Props",
            "Price Service Group", "Price Service Props" };

    private int traderGroupId;
    private String traderGroupDescription;

    public TraderGroup() {
    }

    /**
     * The "-" entry that stands for no group, with id -1.
     */
    public static TraderGroup getDummy() {
        // Builds a new instance on each call; dummies still compare equal, as equality uses only
        // the id and the description.
        TraderGroup dummy = new TraderGroup();
        dummy.setTraderGroupId(-1);
        dummy.setTraderGroupDescription("-");
        return dummy;
    }

    public int getTraderGroupId() {
        return traderGroupId;
    }

    public void setTraderGroupId(int traderGroupId) {
        this.traderGroupId = traderGroupId;
    }

    public String getTraderGroupDescription() {
        return traderGroupDescription;
    }

    public void setTraderGroupDescription(String traderGroupDescription) {
        this.traderGroupDescription = traderGroupDescription;
    }

    public boolean isSystemGroup() {
        // Exact, case-sensitive match against systemGroups; a null description matches none of
        // them, so the result is false.
        for (String name : systemGroups) {
            if (name.equals(traderGroupDescription)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals; a null description adds 0, so id 2 with no description
        // hashes to 62.
        return 31 * traderGroupId + (traderGroupDescription == null ? 0 : traderGroupDescription.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TraderGroup)) {
            return false;
        }
        TraderGroup other = (TraderGroup) obj;
        return traderGroupId == other.traderGroupId
                && (traderGroupDescription == null ? other.traderGroupDescription == null : traderGroupDescription.equals(other.traderGroupDescription));
    }

    @Override
    public String toString() {
        // Null while no description is set.
        return traderGroupDescription;
    }
}
