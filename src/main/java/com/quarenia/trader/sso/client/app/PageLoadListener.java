/*
 * Watches page loads in the embedded BrowserDialog and completes the login when the configured
 * page URL is reached. On a match, it reads the token for that page, logs in through
 * SessionClient, waits one second and queues a DialogCompletionRunnable on the event thread. Loads
 * of other URLs are ignored, and any failure is only logged, which leaves the dialog open.
 */
package com.quarenia.trader.sso.client.app;

import app.BrowserDialog;
import app.admin.Credentials;
import app.PageLoadHandler;
import app.admin.SessionClient;

import java.net.URL;

import javax.swing.SwingUtilities;

final class PageLoadListener implements PageLoadHandler {
    
    final VftSsoApplication app;

    private URL pageUrl;

    PageLoadListener(final VftSsoApplication application, URL pageUrl) {
        this.app = application;
        this.pageUrl = pageUrl;
    }

    @Override
    public final void onPageLoaded(final BrowserDialog dialog, final String url) {
        try {
            // What counts as the same page is decided by VftSsoApplication.matchesUrl, which
            // accepts either an equal string or an equal parsed URL.
            if (VftSsoApplication.matchesUrl(pageUrl, url)) {
                final String encodedToken = BrowserDialog.readToken(pageUrl);
                final Credentials cookie = SessionClient.login(pageUrl, encodedToken);
                
                if (cookie != null) {
                    Thread.sleep(1000L);
                    SwingUtilities.invokeLater(new DialogCompletionRunnable(this, dialog, cookie));
                }
            }
        }
        catch (Exception ex) {
            VftSsoApplication.logger.error("failed processing loaded page: " + url, ex);
        }
    }
}
