package app.admin;

/**
 * Gives the value of one leg from the value of the leg before it and the spread between them;
 * the first leg takes a seed.
 */
public interface RecurrenceStep {

    /**
     * Value of the first leg. next then gives each later leg.
     */
    Object seed(int position);

    Object next(SpreadValue spread, Object previous);
}
