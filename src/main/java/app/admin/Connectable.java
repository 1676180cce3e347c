/*
 * Implementers report connection and readiness, and can disconnect on request.
 */
package app.admin;

public interface Connectable {
    public abstract boolean isConnected();

    public abstract boolean isReady();

    public abstract void disconnect();
}
