/*
 * Converts between a Trader and its hub code for the hub combo. format appends the code, or
 * nothing for null, and parseObject wraps the typed text in a new Trader as its hub code.
 */
package app.admin;

import com.obvevex.ostp.clientserver.user.Trader;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

final class HubCodeFormat extends Format {
    private static final long serialVersionUID = 1L;

    HubCodeFormat() {
    }

    @Override
    public final StringBuffer format(Object object, StringBuffer stringBuffer, FieldPosition fieldPosition) {
        if (object != null) {
            stringBuffer.append(((Trader)object).getHubCode());
        }
        return stringBuffer;
    }
    @Override
    public final Object parseObject(String source, ParsePosition pp) {
        Trader trader = new Trader();
        trader.setHubCode(source);
        // The whole input is marked as consumed, so parsing never stops part-way through the text.
        pp.setIndex(source.length());
        return trader;
    }
}
