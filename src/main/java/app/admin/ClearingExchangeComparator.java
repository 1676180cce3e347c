/*
 * Orders clearing exchange fields by exchange, with null exchanges first, and breaks ties by the
 * field id of the key value's type. As a raw Comparator it casts both arguments to
 * ClearingExchangeField, so any other type throws ClassCastException. The constructor ignores the
 * panel it is given.
 */
package app.admin;

import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingExchangeField;
import com.syvaren.dictionary.util.DictionaryUtils;

import java.util.Comparator;

final class ClearingExchangeComparator implements Comparator {

    ClearingExchangeComparator(ClientsPanel owner) {}

    @Override
    public final int compare(Object o1, Object o2) {
        ClearingExchangeField val1 = (ClearingExchangeField) o1;
        ClearingExchangeField val2 = (ClearingExchangeField) o2;
        int c = DictionaryUtils.compareNullsFirst(val1.getExchange(), val2.getExchange());
        if (c == 0) {
            c = DictionaryUtils.compareInts(val1.getKeyValue().getType().getFieldId(), val2.getKeyValue().getType().getFieldId());
        }
        return c;
    }

}
