/*
 * Checks how ClientAcc parses the stored CLEARINGKEYS text into per-exchange clearing fields, and
 * how a reloaded account compares with and updates the one already held. Also checks how
 * PlaceNegoKey is resolved from a zone plus a field name, and which numeric field ids it accepts.
 */
package com.obvevex.ostp.clientserver.account;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.admin.PlaceNegoKey;
import app.admin.Zone;

import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldType;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingExchangeField;
import com.syvaren.dictionary.util.ObvevexExchange;

import java.lang.reflect.Proxy;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

/** An account's clearing keys as stored, and the place-nego keys the clearing data files are checked against. */
class ClearingKeysTest {

    /**
     * Builds a ResultSet proxy in which every call whose first argument is "CLEARINGKEYS" returns
     * the given text and every other call returns null, so only reads of that column are answered.
     */
    private static ResultSet clearingKeys(String text) {
        return (ResultSet) Proxy.newProxyInstance(ClearingKeysTest.class.getClassLoader(), new Class[] { ResultSet.class },
                (proxy, method, args) -> "CLEARINGKEYS".equals(args[0]) ? text : null);
    }

    @Test
    void storedClearingKeysReadBackPerExchangeAndField() throws Exception {
        // The text holds one "EXCHANGE.fieldNumber=value" per line. Fields come back in input
        // order, and field 3 maps to CLEARING_OPEN_CLOSE.
        ClearingExchangeField[] fields = ClientAcc.parseClearingKeys(clearingKeys("EUREX.1=ACC1\nTOK.3=2"));
        assertEquals(2, fields.length);
        assertSame(ObvevexExchange.TOK, fields[1].getExchange());
        assertSame(ClearingFieldType.CLEARING_OPEN_CLOSE, fields[1].getKeyValue().getType());
        assertEquals("ACC1", fields[0].getKeyValue().getValue());
        // A null column gives an empty array rather than null.
        assertEquals(0, ClientAcc.parseClearingKeys(clearingKeys(null)).length);
    }

    @Test
    void anAccountReloadedFromTheServerUpdatesTheOneInTheTree() {
        // Both accounts share Btrieve account "B1" and are equal even though their descriptions
        // differ, so equality follows that key here.
        ClientAcc inTree = new ClientAcc();
        inTree.setBtrieveAccount("B1");
        ClientAcc reloaded = new ClientAcc();
        reloaded.setBtrieveAccount("B1");
        reloaded.setAccountDesc("renamed");
        assertEquals(inTree, reloaded);
        // update copies the reloaded description into the account already held.
        inTree.update(reloaded);
        assertEquals("renamed", inTree.getAccountDesc());
        // An account with no Btrieve account set is not equal to one that has it.
        assertFalse(inTree.equals(new ClientAcc()));
    }

    @Test
    void placeNegoKeysResolveByZoneFieldAndOwnTheirFieldNumbers() {
        assertSame(PlaceNegoKey.CLEARING_POSTING_MODE, PlaceNegoKey.fromZoneField(Zone.CLEARING, "CLEARING_POSTING_MODE"));
        // A known field name under the wrong zone resolves to null, and so does an unknown name in
        // the right zone.
        assertNull(PlaceNegoKey.fromZoneField(Zone.RFQ, "CLEARING_POSTING_MODE"));
        assertNull(PlaceNegoKey.fromZoneField(Zone.CLEARING, "CLEARING_FREE_TEXT"));
        // Ids taken from ClearingFieldType and from PlaceNegoKey are both accepted, while 0 is
        // not.
        assertTrue(PlaceNegoKey.isValid(ClearingFieldType.CLEARING_POSTING_MODE.getFieldId()));
        assertTrue(PlaceNegoKey.isValid(PlaceNegoKey.TL_VALUES_ORDER_TYPE.getFieldId()));
        assertFalse(PlaceNegoKey.isValid(0));
    }
}
