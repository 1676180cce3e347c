/*
 * The two connection states: connected and disconnected.
 */
package app.admin;

public enum ConnectionState {
    CONNECTED, 
    DISCONNECTED;
}
