package app.admin;

import com.google.protobuf.Message;

/**
 * Data transport object.
 */
public interface Envelope {

    /** Retrieves message type. */
    MessageType getType();

    /** Retrieves message. */
    Message toMessage();
}
