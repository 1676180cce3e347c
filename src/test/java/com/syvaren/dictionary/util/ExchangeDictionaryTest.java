package com.syvaren.dictionary.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvevex.ostp.clientserver.datamodel.types.ClientRoleQualifier;
import com.obvevex.ostp.clientserver.datamodel.types.ClientRoleQualifierDomain;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldType;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** The lookups the clearing-key export/import, the place-nego registry and the clients tab rest on. */
class ExchangeDictionaryTest {

    @Test
    void everyExchangeAndClearingFieldReadsBackFromWhatTheExportWrites() {
        for (ObvevexExchange exchange : ObvevexExchange.values()) {
            assertSame(exchange, ObvevexExchange.fromDbName(exchange.toString()));
        }
        assertSame(ObvevexExchange.E_CBOT, ObvevexExchange.fromDbName("E-CBOT"));
        assertNull(ObvevexExchange.fromDbName("E_CBOT"));
        assertNull(ObvevexExchange.fromDbName(null));

        for (ClearingFieldType type : ClearingFieldType.values()) {
            assertSame(type, ClearingFieldType.getClearingFieldType(type.getFieldId()));
        }
        assertNull(ClearingFieldType.getClearingFieldType(999));
    }

    @Test
    void aLicsymsIdsGiveTheDbNamesOfItsExchangesAndOnlyItsPlaceNegoIsUsed() {
        Set<String> ids = new HashSet<String>(LicsymIds.forLicsym(ExchangeLicsym.CME));
        assertEquals(new HashSet<String>(java.util.Arrays.asList("GLOBEX", "E-CBOT")), new HashSet<String>(ObvevexExchange.getDbNames(ids)));

        assertTrue(ExchangeLicsym.isPlaceNegoUsed(ExchangeLicsym.ICE.getPlaceNego()));
        assertEquals(false, ExchangeLicsym.isPlaceNegoUsed(0));
        assertSame(ExchangeLicsym.UDI, ExchangeLicsym.getValueFromInt(ExchangeLicsym.UDI.getValue()));
    }

    @Test
    void aClientRoleQualifierCodeMapsBackAndAnUnknownCodeIsNone() {
        for (ClientRoleQualifier qualifier : ClientRoleQualifier.values()) {
            assertSame(qualifier, ClientRoleQualifier.fromCode(qualifier.getCode()));
        }
        assertSame(ClientRoleQualifier.NONE, ClientRoleQualifier.fromCode(77));
        assertSame(ClientRoleQualifier.NONE, ClientRoleQualifier.fromCode(null));
        assertEquals("Natural person", ClientRoleQualifierDomain.getInstance().nameOf(Integer.valueOf(24)));
    }
}
