package app.admin;

import com.obvevex.ostp.clientserver.order.OrderInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * The texts of an order's tactics columns.
 */
final class TacticsFormatter {

    private TacticsFormatter() {
    }

    /**
     * The order's algo properties, written "tag=value" one per line, as an algo string; null
     * when it has none.
     */
    static String formatAlgoTactics(OrderInfo info) {
        // No text gives null rather than an empty algo string.
        if (!Checks.hasText(info.atdlProperties)) {
            return null;
        }
        final Properties properties = new Properties();
        try {
            // Reading a StringReader over a string in hand does not fail in practice; the catch
            // only meets the checked signature.
            properties.load(new StringReader(info.atdlProperties));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return AlgoStringBuilder.buildAlgoString(properties, false);
    }

    /**
     * The trigger prices the order's tactics work with, as the contract shows prices: "limit" or
     * "limit / stop".
     */
    static String formatParam(OrderInfo info, Leg contract) {
        final PriceFormatter formatter = PriceFormats.getDefault();
        final String first = formatter.formatPrice(info.getTriggerPriceDouble());
        // A raw triggerPrice2 of 0 means there is no second price, so only the first is shown,
        // with no separator.
        final String second = info.triggerPrice2 == 0 ? "" : formatter.formatPrice(info.getTriggerPrice2Double());
        return second.isEmpty() ? first : first + " / " + second;
    }
}
