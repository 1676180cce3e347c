/*
 * Runs on the Swing event thread once the embedded-browser login has produced credentials. It
 * hides the browser dialog, then starts the application with those credentials and the application
 * type held by the listener's application reference.
 */
package com.quarenia.trader.sso.client.app;

import app.BrowserDialog;
import app.admin.Credentials;

final class DialogCompletionRunnable implements Runnable {

    private PageLoadListener listener;
    private BrowserDialog dialog;
    private Credentials cookie;

    DialogCompletionRunnable(PageLoadListener listener, BrowserDialog dialog, Credentials cookie) {
        this.listener = listener;
        this.dialog = dialog;
        this.cookie = cookie;
    }

    @Override
    public final void run() {
        dialog.setVisible(false);
        listener.app.loadApplication(cookie, listener.app.applicationType);
    }
}
