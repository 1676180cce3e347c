/*
 * Launcher for the single sign-on client. main reads the application type from the first argument
 * and loads ./config/application.properties. It then optionally checks the Java runtime checksum,
 * asks before trusting all SSL servers, installs the proxy selector and picks the first reachable
 * base URL. After that it sets the config.file system property, runs LauncherTask and calls start.
 * start chooses either a system-browser login (LoginCallback with LoginWindow) or an embedded
 * BrowserDialog (PageLoadListener); both paths end in loadApplication on the event thread. Startup
 * failures show an error dialog and exit with status 1, while declining the SSL warning exits with
 * status 0.
 */
package com.quarenia.trader.sso.client.app;

import app.admin.AppConfig;
import app.admin.AppletProperties;
import app.BrowserDialog;
import app.admin.Checks;
import app.admin.ConnectionListener;
import app.ConnectionOptions;
import app.admin.Credentials;
import app.admin.DigestReader;
import app.admin.ErrorDialog;
import app.admin.LauncherTask;
import app.admin.LoggingSetup;
import app.LoginCallbackServer;
import app.LoginWindow;
import app.admin.SslSocketSetup;
import app.admin.StartupLogger;
import app.admin.StatusPanel;
import app.admin.ThreadUtil;
import app.admin.UiResources;
import app.admin.FrameIcons;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.ProcessExit;
import com.obvevex.ostp.clientserver.VersionInfo;
import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.ConfigurationManager;
import com.obvevex.ostp.configuration.ConfigurationSource;
import com.obvevex.ostp.configuration.PropertiesFileSource;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VftSsoApplication {

    /**
     * Must stay above the logger field, because static initialisers run in textual order and the
     * logger below is the first one created.
     */
    static
    {
        // select the async log4j context before the first logger is created
        System.setProperty("Log4jContextSelector", "org.apache.logging.log4j.core.async.AsyncLoggerContextSelector");
    }
    
    protected static final Logger logger = LoggerFactory.getLogger(VftSsoApplication.class);

    /**
     * Fixed at construction; it is used for the default URL in start and for the connection
     * listener in loadApplication.
     */
    final AppConfig applicationType;
    volatile StatusPanel loginPanel;
    
    /**
     * Set only in the system-browser path of start. ShowLoginPageRunnable starts it, so it must be
     * assigned before that runnable is queued.
     */
    LoginCallbackServer loginTask;

    
    /**
     * Reads ApplicationType from ConfigurationManager; main instead passes the type taken from its
     * own argument to the private constructor.
     */
    public VftSsoApplication() throws ConfigurationException {
        this(ConfigurationManager.getConfiguration().getProperty(AppConfig.class, "ApplicationType"));
    }

    private VftSsoApplication(final AppConfig applicationType) {
        DictionaryUtils.requireNonNull(applicationType);
        this.applicationType = applicationType;
    }

    /**
     * First compares the two strings with Checks.equalsIgnoreCase. If that fails and current has
     * text, it parses current and compares it with Checks.sameUrl. A malformed current string is
     * swallowed and gives false instead of an exception; target must not be null.
     */
    static boolean matchesUrl(URL target, String current) {
        DictionaryUtils.requireNonNull(target);
        
        if (Checks.equalsIgnoreCase(target.toString(), current)) {
            return true;
        }
        
        if (Checks.hasText(current)) {
            try {
                URL currentUrl = new URL(current);
                
                if (Checks.sameUrl(target, currentUrl)) {
                    return true;
                }
            }
            catch (@SuppressWarnings("unused") MalformedURLException ignore) {
            }
        }
        
        return false;
    }
    
    /**
     * StartupTask is queued through ThreadUtil.runLater before logging is set up for the
     * application name. A log header is then scheduled, and HTTP SSL trust is configured last.
     */
    private void initialize() throws ConfigurationException, IOException {
        ThreadUtil.runLater(new StartupTask(this));

        LoggingSetup.initialize(applicationType.getAppName());
        StartupLogger.scheduleLogHeader(logger, applicationType.getAppName(), getClass(), false);
        
        SslSocketSetup.setupHttpSslTrust2();
    }

    /**
     * Any exception here, including from initialize or a malformed default URL, is logged, shown
     * in an error dialog and ends the process with status 1.
     */
    private void start() {
        try {
            initialize();
            
            final ConfigurationSource config = ConfigurationManager.getConfiguration();
            // Defaults: address bar hidden, automatic reload on, and the embedded browser used
            // rather than the system browser.
            final boolean showAddressBar = config.getProperty(boolean.class, "ShowAddressBar", false);
            final boolean shouldAutoReload = config.getProperty(boolean.class, "ShouldAutoReload", true);
            final boolean useSystemBrowser = config.getProperty(boolean.class, "UseSystemBrowser", false);
            final String urlText = AppletProperties.buildDefaultUrl(applicationType);
            final URL url = new URL(urlText);

            if (useSystemBrowser) {
                // IdpSsoUrl defaults to the application URL, so without this entry the system
                // browser opens the same page the embedded dialog would.
                final String idpSsoUrl = config.getProperty(String.class, "IdpSsoUrl", url.toString());
                final LoginWindow window = new LoginWindow(applicationType, config);
                // Assigned before invokeLater queues ShowLoginPageRunnable, so loginTask is set
                // when that runnable starts it on the event thread.
                loginTask = new LoginCallback(this, window, config, url, window);
                
                SwingUtilities.invokeLater(new ShowLoginPageRunnable(this, window, idpSsoUrl));
            }
            else {
                final PageLoadListener listener = new PageLoadListener(this, url);
                final BrowserDialog dialog = new BrowserDialog(showAddressBar, shouldAutoReload, listener, config);
                
                SwingUtilities.invokeLater(new ShowPageRunnable(this, dialog, url));
            }
        }
        catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            ErrorDialog.handleError(null, null, "Error starting application", ex, 0);
            ProcessExit.terminate(1);
        }
    }
    
    /**
     * Tries each BaseUrls entry in order, passing no proxy to DigestReader.canConnect, and returns
     * the root of the first one that connects. Resolving "/" drops the path and query but keeps
     * the scheme, host and port. If no entry connects, it throws with the whole list in the
     * message.
     */
    private static String resolveBaseUrl(ConfigurationSource config, ConnectionOptions connectionOptions) throws Exception {
        final String[] baseUrls = config.getProperty(String[].class, "BaseUrls");
        String baseUrl = null;
        
        for (String item : baseUrls) {
            URI candidate = URI.create(item);
            
            if (DigestReader.canConnect(candidate, null, connectionOptions)) {
                baseUrl = URI.create(item).resolve("/").toString();
                break;
            }
        }
        
        if (baseUrl == null) {
            throw new Exception("Failed to connect to configured server(s): " + Arrays.toString(baseUrls));
        }
        
        return baseUrl;
    }
    
    public static void main(String[] args) {
        // Look-and-feel setup is queued separately and its failure is ignored, so startup
        // continues with the default look and feel.
        ThreadUtil.runLater(() -> {
            try {
                UiResources.useSystemLookAndFeel();
            }
            catch (Exception e) {
                // ignore
            }
        });

        try {
            AppType.setCurrent(AppType.EXE);
            
            logger.info("args: " + Arrays.toString(args));
            
            // args[0] must name an AppConfig value. A missing or unknown name ends in the generic
            // catch below, which exits with status 1.
            DictionaryUtils.requireNonEmpty(args);
            final AppConfig applicationType = AppConfig.valueOf(args[0]);
            
            final File baseDir = new File(".").getCanonicalFile();
            
            DictionaryUtils.initialize(baseDir, new PropertiesFileSource("./config/application.properties"));
            final ConfigurationSource appConfig = DictionaryUtils.getInstance().getConfiguration();
            final boolean shouldAllowUntrustedServers = appConfig.getProperty(Boolean.class, "SSLSocket.TrustAllEnabled", false);
            final boolean isJavaValidationEnabled = appConfig.getProperty(Boolean.class, "isJavaRuntimeRequired", true);
            
            final boolean isJavaRuntimeRequired = appConfig.getProperty(Boolean.class, "isJavaRuntimeRequired", false);

            // The checksum check runs only when isJavaRuntimeRequired is true. A mismatch is only
            // logged by DigestValidator, and startup continues.
            if (isJavaRuntimeRequired) {
                DigestValidator.validate();
            }

            // Trust-all setup happens only after explicit consent. Any answer other than the first
            // choice, including null from closing the dialog, throws StartupAbortedException,
            // which exits with status 0.
            if (shouldAllowUntrustedServers) {
                final String[] choices = new String [] { "Yes (Continue)", "No (Shutdown)" };
                final String defaultChoice = "No (Shutdown)";
                final String resourcePath = "warning-dialog/warning-ssl.html";
                final String response = ChoiceDialog.askChoice(resourcePath, defaultChoice, choices);
                
                if (!Checks.equalsIgnoreCase(choices[0], response)) {
                    throw new StartupAbortedException("Don't allow connections to untrusted server(s), please check config.");
                }
                
                final boolean allowUnsafeRedirect = false;
                SslSocketSetup.setupHttpTrustAll2("SSL", allowUnsafeRedirect);
            }

            final ConfigurationSource config = appConfig;
            final ConnectionOptions connectionOptions = ConnectionOptions.fromConfig(config);
            
            // Installed before the base URL is probed and before the launcher runs, so later
            // connections that use the default ProxySelector go through it.
            CustomProxySelector.install(appConfig, connectionOptions);
            
            // auto-configure the server root from the first reachable base url
            final String baseUrl = resolveBaseUrl(appConfig, connectionOptions);
            AppletProperties.configureApplet(baseUrl);

            final String configFile = AppletProperties.buildPathUrl(applicationType);
            
            logger.info("setting config file: " + configFile);
            System.setProperty("config.file", configFile);
            
            new LauncherTask(applicationType, true).launch(isJavaValidationEnabled);
        
            // Built with the type from the command line rather than from ConfigurationManager, as
            // the public constructor would do.
            final VftSsoApplication app = new VftSsoApplication(applicationType);
            
            app.start();
        }
        catch (StartupAbortedException e) {
            logger.error("Error starting app: " + e.getMessage(), e);
            ProcessExit.terminate(0);
        }
        catch (Exception e) {
            logger.error("Error starting app: " + e.getMessage(), e);
            ErrorDialog.handleError(null, null, "Error starting application", e, 0);
            ProcessExit.terminate(1);
        }
    }

    /**
     * Called on the event thread by both completion runnables after the login UI has been hidden.
     * It opens a status frame and starts the session login with the credentials. Errors are only
     * logged, so a failure here leaves the login UI hidden and no frame shown.
     */
    void loadApplication(final Credentials cookie, final AppConfig appType) {
        try {
            final String appVersion = "v" + VersionInfo.getFullVersion();
            final String title = "Please wait, initialisation in progress - " + appVersion;
            final JFrame container = new JFrame(title);

            FrameIcons.setFrameIconFromConfig(VftSsoApplication.class, container, "icon.url",
                    "images/company_icon.png", ConfigurationManager.getConfiguration());
            final ConnectionListener connectionListener = applicationType.createConnectionListener();
            loginPanel = new StatusPanel(connectionListener);

            container.getContentPane().add(loginPanel, "Center");
            // 3 is JFrame.EXIT_ON_CLOSE, so closing this frame ends the process.
            container.setDefaultCloseOperation(3);
            container.pack();
            container.setVisible(true);
            // Runs after pack, so the frame is centred using its packed size.
            container.setLocationRelativeTo(null);
            container.setResizable(false);

            loginPanel.startLogin(cookie);
        }
        catch (Exception ex) {
            logger.error("error loading app with cookie", ex);
        }
    }
}
