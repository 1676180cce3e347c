/*
 * Decodes one framed message from a byte range made of a header from which the body length is
 * decoded, one type byte, and a protobuf body. The type byte selects which protobuf class parses
 * the body, and a second switch on the same type wraps the parsed message in its Envelope class.
 * The result is checked against the header type and the given length before it is returned. toMap
 * and the enabled flag are separate from parse.
 */
package app.admin;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessage;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the envelope object.
 */
public class MessageParser {

    /**
     * This instance flag is read and written only through its accessor pair; the static parse does
     * not consult it.
     */
    private boolean enabled;

    /**
     * Decoding starts at the given offset within data.
     */
    public static Envelope parse(byte[] data, int offset, final int length) throws Exception {
        final Envelope value;

        // read the header.
        final CodedInputStream inputStream = CodedInputStream.newInstance(data, offset, length);

        // Nothing has been read yet, so this decodes the length at the start of the range; the
        // header is then skipped by its fixed length.
        final int len = MessageCodec.decodeLength(data, offset + inputStream.getTotalBytesRead());
        inputStream.skipRawBytes(MessageCodec.getInstance().getHeaderLength());
        // The byte is taken as an ordinal into MessageType.values(), so a negative or too-large
        // byte throws ArrayIndexOutOfBoundsException.
        final MessageType type = MessageType.fromCode(inputStream.readRawByte());

        // read the body
        final int oldLimit = inputStream.pushLimit(len - 1);
        // The pushed limit of len - 1 bytes keeps the body parser from reading past this message
        // into any data that follows it.
        final GeneratedMessage message;
        // Each type maps to one protobuf class; NONE, which no case covers, falls to the default
        // and is rejected.
        switch (type) {
        case SERVICE_BROADCAST:
            message = ServiceBroadcastProto.parseFromStream(inputStream);
            break;
        case SERVICE_MESSAGE:
            message = ServiceMessageProto.parseFromStream(inputStream);
            break;
        case INIT_SERVER:
            message = PairMessage.parseFromStream(inputStream);
            break;
        case INIT_SERVICE:
            message = LabeledMessage.parseFromStream(inputStream);
            break;
        case SESSION_HANDSHAKE_CLIENT:
            message = HandshakeClientMessage.parseFromStream(inputStream);
            break;
        case SESSION_HANDSHAKE_CLIENT2:
            message = Handshake2Proto.parseFromStream(inputStream);
            break;
        case SESSION_HANDSHAKE_SERVER:
            message = ServerHandshakeProto.parseFromStream(inputStream);
            break;
        case SESSION_DISCONNECT:
            message = DisconnectProtoBuilder.parseFromStream(inputStream);
            break;
        case SESSION_DISCONNECTED:
            message = SessionDisconnectedProto.parseFromStream(inputStream);
            break;
        case SESSION_HEARTBEAT:
            message = SessionEventProto.parseFromStream(inputStream);
            break;
        case USER_HTTP_POLL:
            message = UserHttpProto.parseFromStream(inputStream);
            break;
        case CLIENT_MESSAGE:
            message = ClientMessageProto.parseFromStream(inputStream);
            break;
        case CLIENT_DISCONNECT_REQUEST:
            message = DisconnectRequestProto.parseFromStream(inputStream);
            break;
        default:
            throw new IllegalArgumentException("unknown type: " + type);

        }
        // Restoring the outer limit lets the length checks below see the whole given range.
        inputStream.popLimit(oldLimit);

        // convert the message to its envelope.
        switch (type) {
        case SERVICE_BROADCAST:
            value = ServiceBroadcast.fromProto((ServiceBroadcastProto) message);
            break;
        case SERVICE_MESSAGE:
            value = ServiceMessage.fromProto((ServiceMessageProto) message);
            break;
        case INIT_SERVER:
            // INIT_SERVER carries two nested protos: the service info first and the ServiceSpec
            // metadata second.
            final PairMessage pair = (PairMessage) message;
            final ServiceInfo p = ServiceInfo.fromProto(pair.getFirst());
            final ServiceSpec sp = ServiceSpec.fromProto(pair.getSecond());
            value = new InitServer(p, sp);
            break;
        case INIT_SERVICE:
            final LabeledMessage labeled = (LabeledMessage) message;
            final ServiceInfo p2 = ServiceInfo.fromProto(labeled.getFirst());
            value = new InitService(p2, labeled.getName());
            break;
        case SESSION_HANDSHAKE_CLIENT:
            value = SessionHandshakeClient.fromProto((HandshakeClientMessage) message);
            break;
        case SESSION_HANDSHAKE_CLIENT2:
            // The V2 handshake wraps a plain client handshake together with a request id, a token
            // and client connection details.
            final Handshake2Proto hs = (Handshake2Proto) message;
            final SessionHandshakeClient client = SessionHandshakeClient.fromProto(hs.getHandshake());
            final Integer requestId = hs.getRequestId();
            final String token = hs.getToken();
            final ClientInfoProto info = hs.getClientInfo();
            value = new SessionHandshakeClientV2(client, requestId, token, new ClientInfo(info.getHostName(), info.getPort(),
                    info.getUserAgent(), info.getMode(), info.getSourceLocal(), info.getClientPublicIp()));
            break;
        case SESSION_HANDSHAKE_SERVER:
            final ServerHandshakeProto hs2 = (ServerHandshakeProto) message;
            final Disconnect info2;
            // Disconnect info is optional in the proto; when it is absent the envelope gets null.
            if (hs2.hasDisconnectInfo()) {
                info2 = Disconnect.fromProto(hs2.getDisconnectInfo());
            } else {
                info2 = null;
            }
            value = new SessionHandshakeServer(hs2.getSessionId(), info2, hs2.getUtcOffset());
            break;
        case SESSION_DISCONNECT:
            final DisconnectProtoBuilder hs3 = (DisconnectProtoBuilder) message;
            value = new DisconnectMessage(hs3.getSessionId());
            break;
        case SESSION_DISCONNECTED:
            final SessionDisconnectedProto hs4 = (SessionDisconnectedProto) message;
            final Disconnect info4;
            // Same optional handling as for the server handshake.
            if (hs4.hasDisconnectInfo()) {
                info4 = Disconnect.fromProto(hs4.getDisconnectInfo());
            } else {
                info4 = null;
            }
            value = new SessionDisconnectedMessage(hs4.getSessionNo(), info4);
            break;
        case SESSION_HEARTBEAT:
            value = HeartbeatMessage.fromProto((SessionEventProto) message);
            break;
        case USER_HTTP_POLL:
            value = UserHttpPoll.fromProto((UserHttpProto) message);
            break;
        case CLIENT_MESSAGE:
            value = ClientMessage.fromProto((ClientMessageProto) message);
            break;
        case CLIENT_DISCONNECT_REQUEST:
            final Disconnect info5 = Disconnect.fromProto(((DisconnectRequestProto) message).getDisconnect());
            value = new DisconnectRequest(info5);
            break;
        default:
            throw new IllegalArgumentException("unknown message type: " + type + " - " + Arrays.toString(data));
        }

        // check parsed ok
        if (type != value.getType()) {
            // Guards against an envelope class reporting a different type than the header byte
            // that chose it.
            throw new IllegalArgumentException("invalid message type: " + type + "/" + value.getType());
        }

        // throw an exception if not exactly the given length was read.
        if (inputStream.getTotalBytesRead() != length) {
            // Header, type byte and body must fill exactly length bytes; for example, length 20
            // with only 18 bytes consumed means trailing data and fails here.
            throw new Exception("contains more than one value: " + Arrays.toString(data));
        }
        // When the range is the whole array, the stream must also be at its end.
        if (data.length == length && !inputStream.isAtEnd()) {
            throw new Exception("contains more than one value: " + Arrays.toString(data));
        }

        return value;
    }

    /**
     * Maps each SessionProto's name to its token in list order. When Checks.isNotEmpty fails the
     * map is empty, and a repeated name keeps its first position but takes the last token.
     */
    public static Map toMap(List list) {
        Map ret = new LinkedHashMap();
        if (Checks.isNotEmpty(list)) {
            for (Object o : list) {
                SessionProto session = (SessionProto) o;
                ret.put(session.getName(), session.getToken());
            }
        }
        return ret;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
