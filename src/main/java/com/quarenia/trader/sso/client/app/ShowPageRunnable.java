/*
 * Event-thread start of the embedded-browser login: it shows the browser dialog and then loads the
 * application URL into it. The application argument is not stored.
 */
package com.quarenia.trader.sso.client.app;

import app.BrowserDialog;

import java.net.URL;

final class ShowPageRunnable implements Runnable {

    private BrowserDialog dialog;
    private URL url;

    ShowPageRunnable(VftSsoApplication app, BrowserDialog dialog2, URL pageUrl) {
        this.dialog = dialog2;
        this.url = pageUrl;
    }

    @Override
    public final void run() {
        dialog.setVisible(true);
        dialog.loadUrl(url.toString());
    }
}
