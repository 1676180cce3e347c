package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldType;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingExchangeField;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingKeyValue;
import com.syvaren.dictionary.util.ObvevexExchange;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The clearing key fields of the Clients tab, built per exchange from the place-nego data files
 * the program ships (placenego/*): what an account's keys put in them is what Save Account reads
 * back. Headless.
 */
class ClearingFormManagerTest {

    private static ClearingExchangeField key(ObvevexExchange exchange, ClearingFieldType type, String value) {
        return new ClearingExchangeField(exchange, new ClearingKeyValue(type, value));
    }

    @Test
    void theKeysShownInTheFieldsAreTheKeysReadBack() {
        final ClearingFormManager form = new ClearingFormManager();
        // The exchanges come back in the order the list passes them, EUREX then ICEEU, each with
        // its fields in the form's order.
        form.fillFields(new ClearingExchangeField[] {
            key(ObvevexExchange.EUREX, ClearingFieldType.CLEARING_MEMBER, "12345"),
            key(ObvevexExchange.EUREX, ClearingFieldType.CLEARING_ACCOUNT_TYPE, "2"),
            key(ObvevexExchange.ICEEU, ClearingFieldType.CLEARING_FREE_TEXT, "NOTE") }, "A-001", ObvevexExchange.EUREX);

        final List<String> read = new ArrayList<>();
        for (ClearingExchangeField field : form.collectFields(List.of(ObvevexExchange.EUREX, ObvevexExchange.ICEEU))) {
            read.add(field.getExchange() + "." + field.getKeyValue().getType() + "=" + field.getKeyValue().getValue());
        }
        // the client reference comes from the account, choice fields not set keep their default
        // (-1), and the posting mode is not an account key
        assertEquals(List.of("EUREX.CLEARING_CLIENT_REFERENCE=A-001", "EUREX.CLEARING_ACCOUNT_TYPE=2", "EUREX.CLEARING_OPEN_CLOSE=-1",
            "EUREX.CLEARING_MEMBER=12345", "ICEEU.CLEARING_CLIENT_REFERENCE=A-001", "ICEEU.CLEARING_ACCOUNT_TYPE=-1",
            "ICEEU.CLEARING_OPEN_CLOSE=-1", "ICEEU.CLEARING_FREE_TEXT=NOTE"), read);
    }
}
