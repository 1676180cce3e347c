/*
 * Receives the token from a system-browser login through LoginCallbackServer and hands the
 * resulting credentials to the Swing event thread. onTokenReceived builds credentials with
 * SessionClient, waits one second and queues a LoginCompletionRunnable, which hides the login
 * window and loads the application. onComplete tells the window that login has finished. The app
 * and window fields are package-visible so that the queued runnable can reach them.
 */
package com.quarenia.trader.sso.client.app;

import app.admin.Credentials;
import app.LoginCallbackServer;
import app.LoginWindow;
import app.admin.SessionClient;

import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.ConfigurationSource;

import java.io.IOException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;

import javax.swing.SwingUtilities;

final class LoginCallback extends LoginCallbackServer {
    
    final VftSsoApplication app;
    final LoginWindow window;
    
    private URL pageUrl;

    /**
     * VftSsoApplication passes the same LoginWindow as both loginWindow and window2, and only
     * window2 is stored.
     */
    LoginCallback(final VftSsoApplication application, LoginWindow loginWindow, ConfigurationSource config, URL pageUrl,
            final LoginWindow window2) 
            throws ConfigurationException, IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException {
        
        super(config);
        this.app = application;
        this.pageUrl = pageUrl;
        this.window = window2;
    }

    @Override
    public final void onTokenReceived(final String token, final String encodedToken) {
        try {
            final Credentials cookie = SessionClient.credentialsFrom(token, encodedToken);
            
            if (cookie != null) {
                // The one-second sleep runs on the calling thread, before the hand-off to the
                // event thread. When no credentials result, nothing is queued and the login window
                // stays as it is.
                Thread.sleep(1000L);
                SwingUtilities.invokeLater(new LoginCompletionRunnable(this, cookie));
            }
        }
        catch (Exception ex) {
            // Failures, including an interrupted sleep, are logged and not rethrown, so the login
            // window is left unchanged.
            VftSsoApplication.logger.error("failed login ", ex);
        }
    }

    @Override
    public final void onComplete() {
        window.handleLoginComplete();
    }
}
