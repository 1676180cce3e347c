package com.obvevex.ostp.clientserver.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/** Desk identity (desk combos, undo of a desk change) and property de-duplication of connection objects. */
class DeskAndPropertyTest {

    private static Desk desk(int id, String desc) {
        Desk desk = new Desk();
        desk.setDeskId(id);
        desk.setDeskDesc(desc);
        return desk;
    }

    @Test
    void desksAreEqualOnIdAndDescriptionAndShowTheirDescription() {
        Desk fromServer = desk(4, "NY");
        JComboBox combo = new JComboBox(new Object[] { desk(3, "LDN"), fromServer });
        combo.setSelectedItem(desk(4, "NY"));
        assertEquals(1, combo.getSelectedIndex());
        assertEquals("NY", combo.getSelectedItem().toString());
        assertNotEquals(fromServer, desk(4, "NEW YORK"));
        assertNotEquals(fromServer, desk(5, "NY"));
    }

    @Test
    void propertiesWithTheSameKeyCollapseInASet() {
        HashSet set = new HashSet(Arrays.asList(new KeyValuePairStrings("A.host", "x"), new KeyValuePairStrings("A.host", "x"),
                new KeyValuePairStrings("A.host", "y"), new KeyValuePairStrings("A.port", null), new KeyValuePairStrings("A.port", null)));
        assertEquals(2, set.size());
    }
}
