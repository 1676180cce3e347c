package app.admin;

/**
 * Enum of types for a message telling us which class/structure to deserialise it to.
 */
public enum MessageType {

    /**
     * fromCode maps a byte to the ordinal, so reordering or inserting constants changes the wire
     * codes.
     */
    SERVICE_BROADCAST,
    SERVICE_MESSAGE,
    INIT_SERVER,
    INIT_SERVICE,
    SESSION_HANDSHAKE_CLIENT,
    SESSION_HANDSHAKE_CLIENT2,
    SESSION_HANDSHAKE_SERVER,
    SESSION_HEARTBEAT,
    SESSION_DISCONNECT,
    SESSION_DISCONNECTED,
    USER_HTTP_POLL,
    CLIENT_MESSAGE,
    CLIENT_DISCONNECT_REQUEST,
    /** no type. */
    NONE;

    /**
     * Retrieves the {@link MessageType} with the given ordinal code.
     */
    public static MessageType fromCode(byte code) {
        // A code outside 0 to the last ordinal, negative bytes included, throws
        // ArrayIndexOutOfBoundsException.
        return values()[code];
    }
}
