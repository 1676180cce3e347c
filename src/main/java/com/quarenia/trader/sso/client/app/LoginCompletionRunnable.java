/*
 * Event-thread step after a system-browser login: it hides the parent callback's login window,
 * then starts the application with the received credentials and the application's configured type.
 */
package com.quarenia.trader.sso.client.app;

import app.admin.Credentials;

final class LoginCompletionRunnable implements Runnable {

    private Credentials cookie;
    private LoginCallback parent;

    LoginCompletionRunnable(LoginCallback callback, Credentials credentials) {
        this.parent = callback;
        this.cookie = credentials;
    }

    @Override
    public final void run() {
        parent.window.setVisible(false);
        parent.app.loadApplication(cookie, parent.app.applicationType);
    }
}
