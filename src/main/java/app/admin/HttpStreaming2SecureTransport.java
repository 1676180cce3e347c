package app.admin;

import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * The HTTP streaming (second form) transport: not implemented, see HttpPollSecureTransport.
 */
final class HttpStreaming2SecureTransport extends HttpPollSecureTransport {

    HttpStreaming2SecureTransport(ConfigurationSource config, SessionConfig sessionConfig, TransportType transportType, TransportListener listener) {
        super(config, sessionConfig, transportType, listener);
    }
}
