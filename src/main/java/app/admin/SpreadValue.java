package app.admin;

/**
 * How far a leg is from the leg before it, in steps of the list of maturities or strikes.
 */
public final class SpreadValue {

    /**
     * Any int is kept as given, zero and negative counts included.
     */
    private final int steps;

    public SpreadValue(int steps) {
        this.steps = steps;
    }

    public int getSteps() {
        return steps;
    }
}
