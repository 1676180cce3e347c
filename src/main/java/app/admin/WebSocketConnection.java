/*
 * Minimal socket contract: open the connection, close it, send one binary message.
 */
package app.admin;

public interface WebSocketConnection
{
    void open();
    
    void close();
    
    void send(byte[] message);
}
