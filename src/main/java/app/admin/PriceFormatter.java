package app.admin;

import java.math.BigDecimal;

/**
 * Turns prices into the text the price cells show and back into decimals. Prices are rounded to
 * at most 10 places and shown without trailing zeros; a missing price shows as "".
 */
public final class PriceFormatter {

    PriceFormatter() {
    }

    public String format(Double price) {
        return formatPrice(price);
    }

    public String formatPrice(Double price) {
        final BigDecimal value = toDecimal(price);
        // A price with no decimal value shows as an empty string.
        return value == null ? "" : value.toPlainString();
    }

    /**
     * A change is shown with its sign, e.g. "+0.5" or "-1.25".
     */
    public String formatChange(double change) {
        final String text = formatPrice(change);
        // Only positive changes get a "+". Zero has no sign, and a negative value already has its
        // "-".
        return change > 0 ? "+" + text : text;
    }

    /**
     * The price rounded as prices are shown.
     */
    public Double defaultPrice(Double price) {
        return DecimalUtils.toDouble(toDecimal(price));
    }

    public BigDecimal toDecimal(Double price) {
        return DecimalConstants.round(DecimalUtils.fromDouble(price));
    }
}
