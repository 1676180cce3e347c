/*
 * Wraps a client handshake with a request id, a token and client details, and nests the
 * handshake's message inside a Handshake2Proto.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.google.protobuf.Message;

/**
 * Client handshake with a request id, a token and the client's connection details.
 */
public final class SessionHandshakeClientV2 implements Envelope {
    private final SessionHandshakeClient handshake;
    private final Integer requestId;
    private final String token;
    private final ClientInfo clientInfo;

    public SessionHandshakeClientV2(SessionHandshakeClient handshake, Integer requestId, String token, ClientInfo clientInfo) {
        DictionaryUtils.requireNonNull(handshake);
        // A null requestId is rejected here because toMessage unboxes it with intValue.
        DictionaryUtils.requireNonNull(requestId);
        DictionaryUtils.requireNonNull(clientInfo);
        this.handshake = handshake;
        this.requestId = requestId;
        this.token = token;
        this.clientInfo = clientInfo;
    }

    @Override
    public final MessageType getType() { return MessageType.SESSION_HANDSHAKE_CLIENT2; }

    @Override
    public final Message toMessage() {
        Handshake2ProtoBuilder builder = Handshake2Proto.newBuilder();
        // The cast holds because SessionHandshakeClient.toMessage builds a HandshakeClientMessage.
        builder.setHandshake((HandshakeClientMessage) this.handshake.toMessage());
        builder.setRequestId(this.requestId.intValue());
        builder.setToken(this.token);
        builder.setClientInfo(this.clientInfo.toProto());
        return builder.build();
    }

    /**
     * The token is left out of the text.
     */
    @Override
    public final String toString() { return this.handshake + " / request: " + this.requestId + " / " + this.clientInfo; }
}
