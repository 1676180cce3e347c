/*
 * Builds and caches the SSLContext objects the application uses, and at class load works out which
 * protocols and cipher suites to enable. The static initializer reads the SSL configuration
 * section and calls selectEnabled twice. Each of those calls fetches the default context, so
 * loading this class already loads the key store and builds that context. The default context uses
 * one key store as both key and trust material, with trust managers from SslSocketSetup. The
 * provider context has trust managers only. Both are built once under the class lock and then
 * reused.
 */
package app.admin;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.obvevex.ostp.configuration.ConfigurationRegistry;
import com.obvevex.ostp.configuration.ConfigurationSource;

public final class SslContextFactory {
    private static final Logger logger;

    /**
     * Built on the first getDefaultContext call and then returned unchanged; configuration passed
     * later has no effect.
     */
    private static SSLContext defaultContext;

    private static SSLContext providerContext;

    /**
     * Configured cipher suites that the default context supports, in configured order.
     */
    private static final String[] cipherSuites;

    private static final String[] protocols;

    private static final boolean useCipherSuitesOrder;

    private static final AtomicBoolean firstUse;

    private static ConfigurationSource loadSslConfiguration() {
        return ConfigurationRegistry.getRoot().getSection("SSL");
    }

    private SslContextFactory() {
    }

    public static SSLContext getDefaultContext() throws com.obvevex.ostp.configuration.ConfigurationException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, KeyManagementException, NoSuchProviderException {
        ConfigurationSource config = loadSslConfiguration();
        return getOrCreateDefaultContext(config);
    }

/**
 * Synchronized, so concurrent first calls build a single context. The key store comes from
 * SslSocketSetup.loadKeyStore, which uses the Provider, KeyStoreFile, KeyStorePassword and
 * KeyStoreType settings. KeyPassword is required and unlocks the private keys for the key manager
 * factory.
 */
private static synchronized SSLContext getOrCreateDefaultContext(com.obvevex.ostp.configuration.ConfigurationSource appcfg) throws com.obvevex.ostp.configuration.ConfigurationException, NoSuchProviderException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException, UnrecoverableKeyException{
        if (defaultContext == null) {
            ConfigurationSource config         = appcfg;
            KeyManagerFactory   keyFactory    	= null;

            String       protocol        	= getProtocol(config);
            String       provider        	= SslSocketSetup.getProvider(config);
            KeyStore     keyStore          	= SslSocketSetup.loadKeyStore(config);
            KeyStore     trustStore        	= keyStore;          // the key store also serves as trust store

            {
		String       keyStoreProvider      = SslSocketSetup.getProvider(config);
		String       keyPassword       = (String) config.getRequiredValue(String.class, "KeyPassword");
		// KeyManagerAlgorithm falls back to the platform default, and a configured Provider is
		// used for this factory too.
		String       keyManagerFactoryAlgo = (String) config.getValue(String.class, "KeyManagerAlgorithm", KeyManagerFactory.getDefaultAlgorithm());

		if (keyStoreProvider == null) {
		    keyFactory = KeyManagerFactory.getInstance(keyManagerFactoryAlgo);
		}
		else {
		    keyFactory = KeyManagerFactory.getInstance(keyManagerFactoryAlgo, keyStoreProvider);
		}

		keyFactory.init(trustStore, keyPassword.toCharArray());
	    }

            // Trust managers come from SslSocketSetup's shared instance. They are trust-all
            // managers when its TrustAllEnabled setting is on; otherwise a factory initialized
            // with this same key store provides them.
            defaultContext    = createContext(provider, protocol, SslSocketSetup.getInstance().createTrustManagers(keyStore, provider, config), keyFactory.getKeyManagers());
        }
        return defaultContext;
    }

    /**
     * Builds a context without key managers. Its trust managers are initialized with a null key
     * store, which for the standard JSSE factories means the runtime's default trust store. Only
     * the first caller's configuration is used.
     */
    public static synchronized SSLContext getProviderContext(com.obvevex.ostp.configuration.ConfigurationSource appcfg) throws NoSuchAlgorithmException, NoSuchProviderException, KeyManagementException, KeyStoreException {
        if (providerContext == null) {
            ConfigurationSource config      = appcfg;
            String              protocol    = getProtocol(config);
            String              provider    = (String) config.getValue(String.class, "Provider", null);
            providerContext = createContext(provider, protocol, SslSocketSetup.getInstance().createTrustManagers(null, provider, config), null);
        }
        return providerContext;
    }

    private static String getProtocol(com.obvevex.ostp.configuration.ConfigurationSource appcfg) {
        return (String) appcfg.getValue(String.class, "Protocol", "TLS");
    }

    private static SSLContext createContext(String provider, String protocol, TrustManager[] trustManagers, KeyManager[] keyManagers) throws NoSuchAlgorithmException, NoSuchProviderException, KeyManagementException {
        SSLContext context;
        // Without a provider name, the first installed provider that supports the protocol is
        // used. A null SecureRandom in init means the default source.
        if (provider == null) {
            context = SSLContext.getInstance(protocol);
        }
        else {
            context = SSLContext.getInstance(protocol, provider);
        }
        context.init(keyManagers, trustManagers, null);
        return context;
    }

    /**
     * Keeps each configured entry that the default context supports, in configured order, and
     * drops repeats. For example, Protocols set to TLSv1.2, TLSv1.2, SSLv3 on a runtime that
     * supports TLSv1.2 but not SSLv3 gives TLSv1.2, one duplicate warning and one unsupported
     * warning. When the key is absent, the built-in list is used, and any of its entries the
     * runtime lacks drop out without a warning.
     */
    private static String[] selectEnabled(com.obvevex.ostp.configuration.ConfigurationSource appcfg, boolean protocol) throws Exception {
        ConfigurationSource config            = appcfg;
        String              configSettingName = protocol ? "Protocols" : "CipherSuites";
        String[]            defaultSettings	  = protocol ? new String[] {"TLSv1.1", "TLSv1.2"} :
						       new String[] {
						           "TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384",
							   "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256",
							   "TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA",
							   "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA",
							   "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA",
							   "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
							   "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
							   "TLS_RSA_WITH_AES_256_CBC_SHA256",
							   "TLS_RSA_WITH_AES_256_CBC_SHA",
							   "TLS_RSA_WITH_AES_128_CBC_SHA256",
							   "TLS_RSA_WITH_AES_128_CBC_SHA"
							  };
        String[]            setting           = (String[]) config.getValue(String[].class, configSettingName, defaultSettings);
	// Supported values come from the default context, which this call creates if it does not exist
	// yet.
	SSLContext context           = SslContextFactory.getDefaultContext();
        SSLParameters       sslParamaters     = context.getSupportedSSLParameters();
        String[]            supportedSetting  = protocol ? sslParamaters.getProtocols() : sslParamaters.getCipherSuites();
        List<String>        enabledSettingList= new ArrayList<>();
        for (String setting_: setting) {
            if (enabledSettingList.contains(setting_)) {
                logger.warn("duplicate " + configSettingName + " configured: " + Sanitizer.encodeForHtml(setting_));
            }
            else {
                if (Checks.containsItem(supportedSetting, setting_)) {
                    enabledSettingList.add(setting_);
                }
                else {
                    if (Checks.containsItem(defaultSettings, setting_)) {
                        // unsupported default values are skipped silently
                    }
                    else {
                        logger.warn("unsupported " + configSettingName + " configured: " + Sanitizer.encodeForHtml(setting_));
                    }
                }
            }
        }

        String[] enabledSetting = enabledSettingList.toArray(new String[enabledSettingList.size()]);

        logSettings("Supported", configSettingName, supportedSetting);
        logSettings("Configured", configSettingName, setting);
        logSettings("Enabled", configSettingName, enabledSetting);

        // An empty result is fatal; thrown during class load, it becomes the
        // ExceptionInInitializerError below.
        if (!Checks.isNotEmpty(enabledSetting)) {
            throw new Exception("No Enabled" + configSettingName + " (none in common) for SSL - supported: " + Arrays.toString(supportedSetting) + " / configured: " + Arrays.toString(setting));
        }

        return enabledSetting;
    }

    /**
     * Log lines read like "EnabledProtocols [1]: [TLSv1.2]", with status and type joined without a
     * space.
     */
    private static void logSettings(String status, String setType, String[] settings) {
        logger.info( Sanitizer.encodeForHtml(status) + Sanitizer.encodeForHtml(setType) +  " [" + Checks.length(settings) + "]: " + Sanitizer.encodeForHtml(Arrays.toString(settings)));
    }

    static {
        // These assignments must come before the selectEnabled calls, which log and test
        // defaultContext. Clearing defaultContext afterwards would throw away the context those
        // calls built.
        logger = LoggerFactory.getLogger(SslContextFactory.class);
        defaultContext = null;
        providerContext = null;
        firstUse = new AtomicBoolean(true);
        try {
            ConfigurationSource config;
            useCipherSuitesOrder = (Boolean) (config = loadSslConfiguration()).getValue(Boolean.TYPE, "UseCipherSuitesOrder", true);
            cipherSuites = selectEnabled(config, false);
            protocols = selectEnabled(config, true);
        }
        catch (Exception ex) {
            logger.error("Error during SSLContextFactory initialization: " + ex.getMessage(), ex);
            // The class then fails to load, and later uses of it fail with NoClassDefFoundError.
            throw new ExceptionInInitializerError(ex);
        }
    }
}
