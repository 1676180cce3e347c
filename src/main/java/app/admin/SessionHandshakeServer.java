/*
 * Carries the server's handshake answer and turns it into a ServerHandshakeProto. The disconnect
 * is included only when present.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.google.protobuf.Message;

/**
 * Server answer to a client handshake: the id of the new session, an optional disconnect and the
 * server's UTC offset in milliseconds.
 */
public final class SessionHandshakeServer implements Envelope {
    private final String sessionId;
    private final Disconnect disconnect;
    private final int utcOffset;

    public SessionHandshakeServer(String sessionId, Disconnect disconnect, int utcOffset) {
        // The session id must contain visible text, so getSessionId never returns null.
        DictionaryUtils.requireVisibleText(sessionId);
        this.sessionId = sessionId;
        this.disconnect = disconnect;
        this.utcOffset = utcOffset;
    }

    @Override
    public final MessageType getType() { return MessageType.SESSION_HANDSHAKE_SERVER; }

    public final String getSessionId() { return this.sessionId; }

    @Override
    public final Message toMessage() {
        ServerHandshakeProtoBuilder builder = ServerHandshakeProto.newBuilder();
        builder.setSessionId(this.sessionId);
        // The disconnect info is set only when a disconnect was given, so the message leaves that
        // field unset otherwise.
        if (this.disconnect != null) {
            builder.setDisconnectInfo(this.disconnect.toProto());
        }
        // The offset is always set, including 0.
        builder.setUtcOffset(this.utcOffset);
        return builder.build();
    }

    @Override
    public final String toString() { return "session: " + this.sessionId + " / utc offset: " + this.utcOffset + " / disconnect: " + this.disconnect; }
}
