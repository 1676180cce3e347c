/*
 * Wraps one Disconnect as the envelope for a client disconnect request, tagged
 * CLIENT_DISCONNECT_REQUEST. The constructor passes the Disconnect through requireNonNull.
 * toMessage nests that Disconnect's own proto inside a DisconnectRequestProto. Equality and
 * hashing defer to the wrapped Disconnect.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.google.protobuf.Message;

public final class DisconnectRequest implements Envelope {
    private final Disconnect disconnect;

    public DisconnectRequest(Disconnect disconnect) {
        DictionaryUtils.requireNonNull(disconnect);
        this.disconnect = disconnect;
    }

    public final Disconnect getDisconnect() { return this.disconnect; }

    @Override
    public final MessageType getType() { return MessageType.CLIENT_DISCONNECT_REQUEST; }

    @Override
    public final int hashCode() {
        return 31 + (this.disconnect == null ? 0 : this.disconnect.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (this == obj) {
            equal = true;
        } else if (obj == null) {
            equal = false;
        } else if (this.getClass() != obj.getClass()) {
            equal = false;
        } else {
            DisconnectRequest other = (DisconnectRequest)obj;
            equal = Checks.equalsNullSafe(this.disconnect, other.disconnect);
        }
        return equal;
    }

    @Override
    public final String toString() { return "diconnect req: " + this.disconnect; }

    @Override
    public final Message toMessage() {
        DisconnectRequestProtoBuilder newBuilder = DisconnectRequestProto.newBuilder();
        // Serialises through Disconnect.toProto, so a DisconnectType with no case in its switch
        // shows up here as that method's IllegalArgumentException.
        newBuilder.setDisconnect(this.disconnect.toProto());
        return newBuilder.build();
    }
}
