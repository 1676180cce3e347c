/*
 * Envelope for a session disconnect request identified by its session id alone: it reports its
 * MessageType, compares by id, and converts to the protobuf disconnect message.
 */
package app.admin;

import com.google.protobuf.Message;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class DisconnectMessage implements Envelope
{
    private final String sessionId;
    
    public DisconnectMessage(final String sessionId) {
        super();
        DictionaryUtils.requireNonNull((Object)sessionId);
        this.sessionId = sessionId;
    }
    
    @Override
    public final MessageType getType() {
        return MessageType.SESSION_DISCONNECT;
    }
    
    @Override
    public final int hashCode() {
        // Derived from sessionId alone, matching equals, so equal ids always give equal hashes.
        return 31 + this.sessionId.hashCode();
    }
    
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        return this.sessionId.equals(((DisconnectMessage)obj).sessionId);
    }
    
    @Override
    public final String toString() {
        return this.sessionId;
    }
    
    @Override
    public final Message toMessage() {
        final DisconnectProtoBuilder2 builder;
        (builder = DisconnectProtoBuilder.newBuilder()).setSessionId(this.sessionId);
        return builder.build();
    }
}
