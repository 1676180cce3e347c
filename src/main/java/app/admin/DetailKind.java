/*
 * Fixed set of connection detail categories, each carrying the display label that toString
 * returns.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;

public enum DetailKind
{
    /**
     * Labels differ from constant names, e.g. URI prints as "URL", so code matching on text must
     * use name() rather than toString().
     */
    SEND_DETAILS("Send Details"), 
    RECEIVE_DETAILS("Receive Details"), 
    URI("URL"), 
    CONNECT_LAST_TIME("Connected Last Time"), 
    DISCONNECT_LAST_TIME("Disconnected Last Time"), 
    HANDSHAKE("Handshake"), 
    HEARTBEAT_LAST_SENT("Heartbeat Last Sent"), 
    HEARTBEAT_LAST_RECEIVED("Heartbeat Last Received"), 
    CLIENT_DETAILS("Client Details");
    
    private final String desc;
    
    private DetailKind(final String desc) {
        DictionaryUtils.requireVisibleText(desc);
        this.desc = desc;
    }
    
    @Override
    public final String toString() {
        return this.desc;
    }
}
