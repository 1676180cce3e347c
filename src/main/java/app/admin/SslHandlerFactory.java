package app.admin;

import io.netty.handler.ssl.SslHandler;

import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import com.obvevex.ostp.configuration.ConfigurationRegistry;
import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * Builds the TLS handler of a netty pipeline; the trust managers come from the SSLSocket settings
 * (trust all when TrustAllEnabled, else the configured or default trust store, and a client then
 * checks that the server's certificate names the server's host).
 */
final class SslHandlerFactory {

	private SslHandlerFactory() {
	}

	static SslHandler createHandler(final boolean clientMode, final URI server) throws KeyManagementException,
			KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
		final ConfigurationSource config = ConfigurationRegistry.getRoot().getSection("SSLSocket");
		final SslSocketSetup setup = SslSocketSetup.getInstance();
		final SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, setup.createTrustManagers(null, SslSocketSetup.getProvider(config), config), null);
		final SSLEngine engine = context.createSSLEngine(server.getHost(), server.getPort());
		engine.setUseClientMode(clientMode);
		if (clientMode) {
			engine.setSSLParameters(setup.checkServerHost(engine.getSSLParameters()));
		}
		return new SslHandler(engine);
	}
}
