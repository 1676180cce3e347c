/*
 * Events reported for a WebSocketConnection: connect, disconnect, text and binary messages, and
 * errors.
 */
package app.admin;

public interface WebSocketCallbacks
{
    void onConnect(WebSocketConnection connection);
    
    void onDisconnect(WebSocketConnection connection);
    
    void onText(WebSocketConnection connection, String message);
    
    void onMessage(byte[] message);

    void onError(Throwable t);
}
