package app.admin;

/**
 * Generic Base Class for Phased Objects
 */
public abstract class PhasedObject {

    /**
     * Set once at construction; it may be null.
     */
    private RunPhase phase;

    public PhasedObject(RunPhase phase) {
        this.phase = phase;
    }

    public final RunPhase getPhase() {
        return phase;
    }
}
