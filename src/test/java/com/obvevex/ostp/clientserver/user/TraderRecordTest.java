package com.obvevex.ostp.clientserver.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.admin.GroupingScope;

import com.obvevex.ostp.clientserver.OracleTraderRecord;

import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** A trader as read from the database, copied for editing and sent back. */
class TraderRecordTest {

    /** A one-row result set; a column not in the map is missing, a null value reads as SQL NULL. */
    private static ResultSet row(Map<String, Object> columns) {
        boolean[] wasNull = new boolean[1];
        return (ResultSet) Proxy.newProxyInstance(TraderRecordTest.class.getClassLoader(), new Class[] { ResultSet.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("wasNull")) {
                        return wasNull[0];
                    }
                    if (!columns.containsKey(args[0])) {
                        throw new SQLException("no column " + args[0]);
                    }
                    Object value = columns.get(args[0]);
                    wasNull[0] = value == null;
                    switch (method.getName()) {
                        case "getInt":
                            return value == null ? 0 : ((Number) value).intValue();
                        case "getLong":
                            return value == null ? 0L : ((Number) value).longValue();
                        default:
                            return value;
                    }
                });
    }

    private static Map<String, Object> bob() {
        Map<String, Object> c = new HashMap<String, Object>();
        for (String text : new String[] { "TRADER", "HUBTRADERCODE", "DATEUPDATE", "LOCATION", "APPLICATION", "CERTID", "DESKDESC",
                "CONTRACTSELECTION", "CONTRACTTABNAMES", "BROKERTABNAMES", "CLIENTTABNAMES", "RSAId", "COUNTRY_CODE", "STATE",
                "IPADDRESS_PATTERN" }) {
            c.put(text, "");
        }
        for (String time : new String[] { "EARLIESTLOGINTIME", "LATESTLOGINTIME", "LASTLOGINDATE", "LASTLOGINTIME" }) {
            c.put(time, null);
        }
        for (String number : new String[] { "LOGGEDON", "ENABLED", "SUPERVISORID", "PERMISSIONPROFILEID", "DESKID", "ISCURRENT",
                "TRADERID", "ORDER_MANAGER_ID", "LONGCARRYDAYS", "IS_READ_ONLY", "ADMINPRIVILEGE" }) {
            c.put(number, 0);
        }
        for (int i = 1; i <= 16; i++) {
            c.put("VOL" + i, 0);
        }
        c.put("TRADER", "BOB");
        c.put("PRIVILEGE", "AXJ");
        c.put("ENABLED", 1);
        c.put("TRADERID", 12);
        c.put("ADMINPRIVILEGE", 6L);
        c.put("TRADERGROUPID", null);
        c.put("ORDER_FILTER_TYPE", "DESK");
        return c;
    }

    @Test
    void aTraderReadFromTheDatabaseKeepsItsRolesGroupAndFilterThroughTheEditingCopy() {
        OracleTraderRecord record = new OracleTraderRecord(row(bob()));
        assertEquals("AJ", record.privilege);
        assertEquals(-1, record.getTradergroupid());
        assertEquals(12, record.getTraderId());
        assertEquals(6L, record.getAdminPrivilege());
        assertSame(GroupingScope.DESK, record.getOrderFilterType());

        Trader copy = new Trader(record);
        assertEquals(record, copy);
        assertEquals("BOB", copy.toString());
        assertEquals(-1, copy.getTraderGroupId());
        assertTrue(copy.isEnabled());
        assertEquals("AJ", copy.getPrivilege());
        assertSame(GroupingScope.DESK, copy.getOrderFilterType());

        Map<String, Object> grouped = bob();
        grouped.put("TRADERGROUPID", 5);
        assertEquals(5, new OracleTraderRecord(row(grouped)).getTradergroupid());
    }

    @Test
    void anUnknownOrClearedFilterTypeReadsAsTheDefault() {
        Map<String, Object> odd = bob();
        odd.put("ORDER_FILTER_TYPE", "NOBODY");
        assertSame(GroupingScope.getDefault(), new OracleTraderRecord(row(odd)).getOrderFilterType());

        OracleTraderRecord record = new OracleTraderRecord(row(bob()));
        record.clear();
        assertSame(GroupingScope.getDefault(), record.getOrderFilterType());
        assertEquals("", record.privilege);
        assertEquals("00:00:00", record.earliestLoginTime);
    }
}
