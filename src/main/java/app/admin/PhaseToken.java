package app.admin;

/**
 * Phased object of the runtime phase.
 */
public final class PhaseToken extends PhasedObject {
    private Object token;

    public PhaseToken() {
        super(RunPhase.RUNTIME);
    }

    @Override
    public final boolean equals(Object token) {
        if (!(token instanceof PhaseToken)) {
            return false;
        } else {
            PhaseToken other = (PhaseToken) token;
            // Two PhaseTokens are equal when their phases are equal,
            // including when both phases are null.
            if (this.getPhase() != null || other.getPhase() != null) {
                if (this.getPhase() == null) {
                    return false;
                } else {
                    return this.getPhase().equals(other.getPhase());
                }
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Based on phase only, so all PhaseTokens share one hash code.
        return this.getPhase() != null ? this.getPhase().hashCode() : 0;
    }
}
