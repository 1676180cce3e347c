package app.admin;

import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

import java.util.Arrays;
import java.util.List;

/**
 * Steps through the maturities of an instrument, or through the strikes of one of its
 * maturities: the seed is the value at a position of the list, the next value is the one the
 * spread's steps further on. Maturities are names, strikes are Doubles.
 */
public final class LabelFactory implements RecurrenceStep {

    private final List<String> values;
    private final boolean strikes;

    private LabelFactory(String[] values, boolean strikes) {
        // A fixed-size view of the array returned by ContractLookup2.
        this.values = Arrays.asList(values);
        this.strikes = strikes;
    }

    /**
     * Steps through the maturities of the instrument for the contract type.
     */
    public static LabelFactory create(SLCInstrumentInfo instrument, char type) {
        return new LabelFactory(ContractLookup2.listMaturities(instrument, type), false);
    }

    /**
     * Steps through the strikes of one maturity of the instrument for the contract type.
     */
    public static LabelFactory create(SLCInstrumentInfo instrument, char type, String maturity) {
        return new LabelFactory(ContractLookup2.listStrikes(instrument, type, maturity), true);
    }

    @Override
    public Object seed(int position) {
        return valueAt(position);
    }

    /**
     * A previous value not in the list counts as the first one.
     */
    @Override
    public Object next(SpreadValue spread, Object previous) {
        // Strikes are held as formatted prices, so a Double is formatted before lookup. A null or
        // unmatched value gives -1, which is raised to 0.
        final int index = Math.max(0, values.indexOf(strikes && previous != null ? ContractUtils.formatPrice((Double) previous) : previous));
        return valueAt(index + spread.getSteps());
    }

    /**
     * Positions beyond either end of the list give its first or last value.
     */
    private Object valueAt(int position) {
        // Clamped to the list. With 5 values, position 7 gives index 4 and -2 gives 0. An empty
        // list throws IndexOutOfBoundsException.
        final String value = values.get(Math.max(0, Math.min(position, values.size() - 1)));
        return strikes ? Double.valueOf(value) : value;
    }
}
