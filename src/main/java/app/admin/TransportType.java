/*
 * Lists the client transports, each tying a scheme string to the server Protocol it runs on and to
 * a security flag. Enum loading also builds two fixed lists. The supported types are, in order,
 * HTTP_STREAMING2_SECURE, SOCKET_SECURE and HTTP_POLL_SECURE. The client types are every constant
 * except the two WebSocket ones. Both lists are unmodifiable, so callers of the getters cannot
 * change them.
 */
package app.admin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.syvaren.dictionary.util.DictionaryUtils;

/**
 * Types of Valdilator transports
 */
public enum TransportType {
    /**
     * Socket sessions with SSL
     */
    SOCKET_SECURE("tcps", Protocol.TCPS, true),
    /**
     * Web Socket sessions with SSL
     */
    WEBSOCKET_SECURE("wss", Protocol.HTTPS, true),
    /**
     * Shares its scheme and server protocol with WEBSOCKET_SECURE and, like it, is left out of
     * both lists below.
     */
    WEBSOCKET2_SECURE("wss", Protocol.HTTPS, true),
    /**
     * HTTP Streaming sessions with SSL
     */
    HTTP_STREAMING_SECURE("https", Protocol.HTTPS, true),
    /**
     * Only this streaming variant, not HTTP_STREAMING_SECURE, is supported, and it is the default.
     */
    HTTP_STREAMING2_SECURE("https", Protocol.HTTPS, true),
    /**
     * HTTP Poll sessions with SSL
     */
    HTTP_POLL_SECURE("https", Protocol.HTTPS, true),
    ;

    private final String clientProtocol;
    private final Protocol serverProtocol;
    private final boolean isSecure;

    /**
     * @param clientProtocol
     *            String representation of transport type
     * @param serverProtocol
     *            the associated server protocol
     * @param isSecure
     *            whether or not the transport type is secure
     */
    TransportType(final String clientProtocol, final Protocol serverProtocol,
            final boolean isSecure) {
        DictionaryUtils.requireNonNull(clientProtocol);
        DictionaryUtils.requireNonNull(serverProtocol);
        // checkArgument is given whether the flag agrees with the Protocol's own flag; every
        // constant passes true with HTTPS or TCPS, and both of those are marked secure.
        DictionaryUtils.checkArgument(isSecure == serverProtocol.isSecure());

        this.clientProtocol = clientProtocol;
        this.serverProtocol = serverProtocol;
        this.isSecure = true;
    }

    /**
     * @return clientProtocol
     */
    public final String getClientProtocol() {
        return clientProtocol;
    }

    /**
     * @return serverProtocol
     */
    public final Protocol getServerProtocol() {
        return serverProtocol;
    }

    public final boolean isSecure() {
        return this.isSecure;
    }

    private static final List SUPPORTED_TYPES;
    private static final List VALDILATOR_CLIENT_TYPES;
    static {
        List<TransportType> types = new ArrayList<TransportType>();
        types.add(HTTP_STREAMING2_SECURE);

        types.add(SOCKET_SECURE);
        types.add(HTTP_POLL_SECURE);

        SUPPORTED_TYPES = Collections.unmodifiableList(types);

        List<TransportType> clientTypes = new ArrayList<TransportType>();
        // The list starts from values(), so client types keep declaration order; remove(Object)
        // drops each WebSocket constant, which leaves four entries.
        clientTypes.addAll(Arrays.asList(TransportType.values()));
        clientTypes.remove(WEBSOCKET_SECURE);
        clientTypes.remove(WEBSOCKET2_SECURE);
        VALDILATOR_CLIENT_TYPES = Collections.unmodifiableList(clientTypes);

        List<TransportType> unsecured = new ArrayList<>();
        List<TransportType> secured = new ArrayList<>();
        for (TransportType type : (List<TransportType>) VALDILATOR_CLIENT_TYPES) {
        	TransportType item = type;
            if (item.isSecure) {
            	secured.add(item);
            } else {
            	unsecured.add(item);
            }
        }
    }

    /**
     * @return true if the passed-in type is supported
     */
    public static boolean isSupported(final TransportType type) {
        // Returns false for both WebSocket constants, for HTTP_STREAMING_SECURE and for null.
        return SUPPORTED_TYPES.contains(type);
    }

    public static List getSupportedTypes() {
        return SUPPORTED_TYPES;
    }

    public static List getClientTypes() {
        return VALDILATOR_CLIENT_TYPES;
    }

    public static TransportType getDefault() {
        return HTTP_STREAMING2_SECURE;
    }
}
