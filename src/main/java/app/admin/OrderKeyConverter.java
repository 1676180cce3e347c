/*
 * JavaFX string converter between text and SendLegAs values, using fromValue to parse and toString
 * to print.
 */
package app.admin;

import com.obvevex.ostp.clientserver.order.SendLegAs;

import javafx.util.StringConverter;

final class OrderKeyConverter extends StringConverter {

    @Override
    public final Object fromString(final String string) {
        // Null passes through as null in both directions.
        if (string == null) return null;
        return SendLegAs.fromValue(string);
    }

    @Override
    public final String toString(final Object object) {
        final SendLegAs e = (SendLegAs) object;
        if (e == null) return null;
        return e.toString();
    }
}
