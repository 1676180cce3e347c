/*
 * Holds a client's session config and transport type and converts them to and from a
 * HandshakeClientMessage. Both enums are mapped by constant name in each direction.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.google.protobuf.Message;

/**
 * First message of a client on a new connection: its login details, encrypted, and the transport
 * type it connected with.
 */
public final class SessionHandshakeClient implements Envelope {
    private final SessionConfig sessionConfig;
    private final TransportType transportType;

    public SessionHandshakeClient(SessionConfig sessionConfig, TransportType transportType) {
        // Both parts are required because toMessage and toString use them without checks.
        DictionaryUtils.requireNonNull(sessionConfig);
        DictionaryUtils.requireNonNull(transportType);
        this.sessionConfig = sessionConfig;
        this.transportType = transportType;
    }

    @Override
    public final MessageType getType() { return MessageType.SESSION_HANDSHAKE_CLIENT; }

    public final SessionConfig getSessionConfig() { return this.sessionConfig; }

    /**
     * TransportType.valueOf throws IllegalArgumentException when the proto's constant name has no
     * match.
     */
    public static SessionHandshakeClient fromProto(HandshakeClientMessage proto) {
        // The two transport type enums have the same constants.
        return new SessionHandshakeClient(SessionConfig.fromMessage(proto.getSessionConfig()), TransportType.valueOf(proto.getTransportType().name()));
    }

    @Override
    public final Message toMessage() {
        HandshakeClientMessageBuilder builder = HandshakeClientMessage.newBuilder();
        builder.setSessionConfig(this.sessionConfig.buildMessage());
        // This is the reverse of fromProto's name mapping. It fails the same way if TransportType2
        // lacks the constant.
        builder.setTransportType(TransportType2.valueOf(this.transportType.name()));
        return builder.build();
    }

    @Override
    public final String toString() { return "client handshake: " + this.sessionConfig + " / " + this.transportType; }
}
