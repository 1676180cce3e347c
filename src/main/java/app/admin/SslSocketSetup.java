package app.admin;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.obvevex.ostp.configuration.ConfigurationRegistry;
import com.obvevex.ostp.configuration.ConfigurationSource;

public final class SslSocketSetup {

    /**
     * Logger for SocketSetup
     */
    static final Logger logger;

    private final SSLSocketFactory socketFactory;

    private final boolean debugEnabled;

    private static SslSocketSetup instance;

    private final boolean trustAll;

    private static boolean httpTrustConfigured;

    private static ConfigurationSource getSocketConfiguration() {
        return ConfigurationRegistry.getRoot().getSection("SSLSocket");
    }

/**
     * Get SSL Protocol
     *
     * @param appcfg application configuration
     * @return Protocol String
     */
    private static String getProtocol(com.obvevex.ostp.configuration.ConfigurationSource appcfg) {
        return(String) appcfg.getValue(String.class, "Protocol", "SSL");
    }

    /**
     * Constructor
     *
     * @throws KeyManagementException   Problem with Key Management
     * @throws NoSuchAlgorithmException if the configured protocol is not available
     */
    private SslSocketSetup() throws KeyManagementException, NoSuchAlgorithmException {
        ConfigurationSource appcfg = getSocketConfiguration();

        trustAll = (Boolean) appcfg.getValue(Boolean.TYPE, "TrustAllEnabled", false);
        debugEnabled = (Boolean) appcfg.getValue(Boolean.TYPE, "DebugEnabled", false);
        if (debugEnabled) {
            //------------------------------------------------------------------------
            // Setting this property turns on javax.net.ssl debugging
            //------------------------------------------------------------------------
            setSystemProperty(appcfg, "javax.net.debug", "ssl");
        }
        setSystemProperty(appcfg, "java.protocol.handler.pkgs", null);

        setSystemProperty(appcfg, "javax.net.ssl.keyStore", null);
        setSystemProperty(appcfg, "javax.net.ssl.keyStorePassword", null);
        setSystemProperty(appcfg, "javax.net.ssl.trustStore", null);
        setSystemProperty(appcfg, "javax.net.ssl.trustStorePassword", null);

        setSystemProperty(appcfg, "sun.security.ssl.allowUnsafeRenegotiation", null);
        setSystemProperty(appcfg, "sun.security.ssl.allowLegacyHelloMessages", null);

        socketFactory = trustAll ? createSocketFactory(getProtocol(appcfg), debugEnabled) :  (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    /**
     * Get instance
     * @return SslSocketSetup instance
     * @throws NoSuchAlgorithmException if the configured protocol is not available
     */
    public static SslSocketSetup getInstance() throws KeyManagementException,NoSuchAlgorithmException {
        if (instance == null) {
            instance = new SslSocketSetup();
        }
        return instance;
    }

 /**
     * Socket factory of the shared instance
     *
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory getSocketFactory() throws KeyManagementException,NoSuchAlgorithmException {
        return getInstance().socketFactory;
    }

    /**
     * Create TrustManagers
     *
     * @param keyStore KeyStore used to initialize TrustManagerFactory
     * @param provider Provider
     * @param appcfg application configuration
     * @return collection used to create SSLContext
     * @throws NoSuchAlgorithmException if no Provider supports a TrustManagerFactorySpi implementation for the
     *                                  specified algorithm
     * @throws KeyStoreException if the key store cannot initialize the factory
     * @throws NoSuchProviderException if the provider is not registered
     */
    public final TrustManager[] createTrustManagers(KeyStore keyStore, String provider, com.obvevex.ostp.configuration.ConfigurationSource appcfg) throws NoSuchAlgorithmException, KeyStoreException, NoSuchProviderException {
        if (trustAll) {
            return createTrustAllManagers(debugEnabled);
        } else {
            ConfigurationSource config = appcfg;
            String trustManagerFactoryAlgo = (String) config.getValue(String.class, "TrustManagerAlgorithm", TrustManagerFactory.getDefaultAlgorithm());
	    TrustManagerFactory factory;
            if (provider == null) {
                factory = TrustManagerFactory.getInstance(trustManagerFactoryAlgo);
            } else {
                factory = TrustManagerFactory.getInstance(trustManagerFactoryAlgo, provider);
            }
            factory.init(keyStore);
            return factory.getTrustManagers();
        }
    }


    /**
     * Client parameters: unless every certificate is trusted, the handshake checks that the
     * server's certificate names the host connected to.
     *
     * @param parameters the parameters of the client's socket or engine
     * @return the parameters, to be set again on it
     */
    final SSLParameters checkServerHost(SSLParameters parameters) {
        if (!trustAll) {
            parameters.setEndpointIdentificationAlgorithm("HTTPS");
        }
        return parameters;
    }


    /**
     * Create Trust All Managers
     *
     * @param debugEnabled Whether Debug is Enabled
     * @return LoggingTrustManager collection used to create SSLContext
     */
    private static TrustManager[] createTrustAllManagers(boolean debugEnabled) {
        LoggingTrustManager trustManager = new LoggingTrustManager(debugEnabled);
        return new TrustManager[]{trustManager};
    }


    /**
     * Configure Client Socket Factory
     *
     * @param protocol     Protocol
     * @param debugEnabled Whether Debugging is Enabled
     * @return Configured Socket Factory
     */
    private static SSLSocketFactory createSocketFactory(String protocol, boolean debugEnabled) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance(protocol);
        context.init(null, createTrustAllManagers(debugEnabled), new SecureRandom());
        return context.getSocketFactory();
    }


/**
     * Configure HTTP Secure Connection Settings
     *
     * When trust-all is enabled, installs a trust-all socket factory and hostname verifier
     * as defaults for java.net.HttpsURLConnection (only once).
     */
    public synchronized static void setupHttpSslTrust2() {
 logger.info("called - setupHttpSslTrust() - " + httpTrustConfigured);

	try {
	    if (!httpTrustConfigured && getInstance().trustAll) {

	        logger.info("start - setupHttpSslTrust() - " + httpTrustConfigured);

		com.obvevex.ostp.configuration.ConfigurationSource config = getSocketConfiguration();
		String protocol = getProtocol(config);
		setupHttpTrustAll2(protocol, getInstance().debugEnabled);

		httpTrustConfigured = true;

		logger.info("end - setupHttpSslTrust() - " + httpTrustConfigured);
	    }
	} catch(Exception ex) {
	    logger.error(ex.getMessage(), ex);
	}
    }

    public synchronized static void setupHttpTrustAll2(String p, boolean dbg) throws KeyManagementException, NoSuchAlgorithmException{
	logger.info("called - setupHttpTrustAll() - " + p + " - " + dbg);
        SSLSocketFactory factory =  createSocketFactory(p, dbg);

        if (factory == null) {
	    throw new IllegalArgumentException("unknown protocol: " + p);
        }

        HttpsURLConnection.setDefaultSSLSocketFactory(factory);
        LoggingHostnameVerifier hostNameVerifier = new LoggingHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier(hostNameVerifier);
        // the embedded browser (JavaFX WebView) then loads through HttpsURLConnection, with these defaults
        System.setProperty("com.sun.webkit.useHTTP2Loader", "false");
    }

    private static void setSystemProperty(ConfigurationSource appcfg, String key, String defaultValue) {
        ConfigurationSource config = appcfg;
        String propertyValue = (String) config.getValue(String.class, key, defaultValue);
        if (Checks.hasText(propertyValue)) {
            // password values are masked in the log
            String loggedValue = key.toLowerCase().contains("password") ? "****" : Sanitizer.encodeForHtml(propertyValue);
            logger.info("setting system property: [" + key + "=" + loggedValue + "]");
            System.setProperty(key, propertyValue);
        }
    }

    static String getProvider(com.obvevex.ostp.configuration.ConfigurationSource appcfg) {
        //------------------------------------------------------------------------
        // Optional Provider
        //------------------------------------------------------------------------
        return (String) appcfg.getValue(String.class, "Provider", null);
    }

    public static KeyStore loadKeyStore(com.obvevex.ostp.configuration.ConfigurationSource appcfg)  {
        try {
            ConfigurationSource config          = appcfg;
            String              provider        = getProvider(config);
            String     pwd             = (String) config.getRequiredValue(String.class, "KeyStorePassword");
            File       keyStoreFile    = new PathResolver().readConfigFileResolved(config, "KeyStoreFile", null, true, "jks");
            String       type            = (String) config.getValue(String.class, "KeyStoreType", KeyStore.getDefaultType());
            KeyStore            keyStore;

            if (provider == null) {
                keyStore = KeyStore.getInstance(type);
            }
            else {
                keyStore = KeyStore.getInstance(type, provider);
            }

            try (FileInputStream keyStoreStream = new FileInputStream(keyStoreFile)) {
                keyStore.load(keyStoreStream, pwd.toCharArray());
            }

            return keyStore;
        }
        catch (Throwable ex) {
            throw lift(ex);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException lift(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        logger = LoggerFactory.getLogger(SslSocketSetup.class);
        instance = null;
	httpTrustConfigured = false;
    }
}
