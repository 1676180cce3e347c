package app.admin;

/**
 * A value per leg of a contract.
 */
interface CountedSequence {

    /**
     * The number of legs, and so of positions.
     */
    int size();

    /**
     * The value for the leg at this position.
     */
    Object coefficientAt(int position);
}
