package app.admin;

import com.google.protobuf.Message;

/**
 * HTTP poll request of a user; it carries nothing but its type.
 */
public final class UserHttpPoll implements Envelope {

    @Override
    public final MessageType getType() { return MessageType.USER_HTTP_POLL; }

    /**
     * The proto has no fields, so nothing is read from it; each call gives a new instance.
     */
    public static UserHttpPoll fromProto(UserHttpProto proto) {
        return new UserHttpPoll();
    }

    /**
     * An empty message with no unknown fields, so it encodes to zero bytes.
     */
    @Override
    public final Message toMessage() { return UserHttpProto.newBuilder().build(); }

    @Override
    public final String toString() { return "user http poll"; }
}
