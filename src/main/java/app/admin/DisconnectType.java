/*
 * Lists the reasons a connection can be closed, each with a flag that isShutdown reports; toString
 * shows both, as in SHUTDOWN [true] or SERVICE [false].
 */
package app.admin;

public enum DisconnectType {
    INVALID_CREDENTIALS_SHUTDOWN(true), 
    ALREADY_LOGGED_IN_SHUTDOWN(true), 
    ERROR_PROCESSING_MESSAGE(false), 
    SERVICE(false), 
    SHUTDOWN(true), 
    OTHER(false);
    private final boolean shouldShutdown;

    private DisconnectType(boolean shouldShutdown) { this.shouldShutdown = shouldShutdown; }
    public final boolean isShutdown() { return this.shouldShutdown; }
    @Override
    public final String toString() { return this.name() + " [" + this.shouldShutdown + "]"; }
}
