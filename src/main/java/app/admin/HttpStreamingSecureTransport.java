package app.admin;

import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * The HTTP streaming transport: not implemented, see HttpPollSecureTransport.
 */
final class HttpStreamingSecureTransport extends HttpPollSecureTransport {

    HttpStreamingSecureTransport(ConfigurationSource config, SessionConfig sessionConfig, TransportType transportType, TransportListener listener) {
        super(config, sessionConfig, transportType, listener);
    }
}
