package com.obvevex.ostp.clientserver.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/** The rules the Traders and Trader Groups tabs rest on: privilege codes and group identity. */
class TraderGroupsAndPrivilegesTest {

    @Test
    void privilegeEditsKeepTheCodeOrderAndWriteBackTheTradersPrivilegeString() {
        PrivilegeSet set = new PrivilegeSet("AJ");
        assertTrue(set.hasPrivilege('J'));
        assertFalse(set.hasPrivilege('S'));

        set.addPrivilege('S');
        set.addPrivilege('A');
        assertEquals("AJS", set.getPrivilege());

        set.removePrivilege('J');
        set.removePrivilege('J');
        assertEquals("AS", set.getPrivilege());
        assertEquals("AS", set.getUserName());
        assertEquals("", new PrivilegeSet(null).getPrivilege());
    }

    @Test
    void aGroupRebuiltFromIdAndNameSelectsTheLoadedGroupAndTheDummyIsTheNoGroupEntry() {
        TraderGroup loaded = new TraderGroup();
        loaded.setTraderGroupId(7);
        loaded.setTraderGroupDescription("EQUITY");
        TraderGroup rebuilt = new TraderGroup();
        rebuilt.setTraderGroupId(7);
        rebuilt.setTraderGroupDescription("EQUITY");
        TraderGroup renamed = new TraderGroup();
        renamed.setTraderGroupId(7);
        renamed.setTraderGroupDescription("BONDS");

        JComboBox combo = new JComboBox(new Object[] { TraderGroup.getDummy(), loaded });
        combo.setSelectedItem(rebuilt);
        assertEquals(1, combo.getSelectedIndex());
        assertEquals("EQUITY", combo.getSelectedItem().toString());
        assertNotEquals(loaded, renamed);

        assertEquals(-1, TraderGroup.getDummy().getTraderGroupId());
        assertEquals("-", TraderGroup.getDummy().toString());
        TraderGroup failover = new TraderGroup();
        failover.setTraderGroupDescription("Failover Group");
        assertTrue(failover.isSystemGroup());
        assertFalse(loaded.isSystemGroup());
    }

    @Test
    void aRollBackGroupBuiltFromItsIdAloneFindsTheLoadedOne() {
        RollBackGroup preselected = new RollBackGroup();
        preselected.setGroupId(3);
        JComboBox combo = new JComboBox(new Object[] { new RollBackGroup(2, "A"), new RollBackGroup(3, "B") });
        combo.setSelectedItem(preselected);
        assertEquals("B", ((RollBackGroup) combo.getSelectedItem()).getGroupDescription());
    }
}
