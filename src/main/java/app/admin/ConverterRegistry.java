/*
 * Maps value classes to JavaFX StringConverter instances, so callers can turn values of a given
 * type into text and back. The table is filled once in the static initializer and is only read
 * afterwards, through getConverter.
 */
package app.admin;

import com.syvaren.dictionary.util.GLContract;
import com.obvevex.ostp.clientserver.datamodel.types.Modality;
import com.obvevex.ostp.clientserver.datamodel.types.OrderValidity;
import com.obvevex.ostp.clientserver.order.MissedLegType;
import com.obvevex.ostp.clientserver.order.SendLegAs;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import javafx.scene.paint.Color;
import javafx.util.StringConverter;
import javafx.util.converter.BooleanStringConverter;
import javafx.util.converter.DefaultStringConverter;
import javafx.util.converter.DoubleStringConverter;
import javafx.util.converter.IntegerStringConverter;
import javafx.util.converter.LocalDateStringConverter;

@SuppressWarnings("unchecked")
public final class ConverterRegistry {

    /**
     * Keyed by exact Class, with one shared converter instance per entry. Number and Double
     * therefore get separate DoubleStringConverter objects that behave alike.
     */
    private static Map converters = new HashMap();

    static {
        converters.put(Boolean.class, new BooleanStringConverter());
        converters.put(String.class, new DefaultStringConverter());
        converters.put(Integer.class, new IntegerStringConverter());
        converters.put(Number.class, new DoubleStringConverter());
        converters.put(Double.class, new DoubleStringConverter());
        converters.put(LocalDate.class, new LocalDateStringConverter());
        converters.put(Color.class, new ColorStringConverter());
        converters.put(Modality.class, new ModalityStringConverter());
        converters.put(EnumValue.class, new EnumStringConverter());
        converters.put(OrderValidity.class, new OrderValidityConverter());
        converters.put(ExecutionStrategy.class, new EnumStringConverter2());
        converters.put(GLContract.class, new ContractConverter());
        converters.put(MissedLegType.class, new OrderConverter());
        converters.put(SendLegAs.class, new OrderKeyConverter());
    }

    /**
     * The lookup matches the exact class, since Class equality is identity. A subclass of a
     * registered type, or any type not registered above, returns null.
     */
    public static StringConverter getConverter(Class type) {
        return (StringConverter) converters.get(type);
    }
}
