package app.admin;

/**
 * RunPhase Enumerator
 */
public enum RunPhase {

    /**
     * Startup phase; runtime objects use RUNTIME.
     */
    STARTUP,
    RUNTIME
}
