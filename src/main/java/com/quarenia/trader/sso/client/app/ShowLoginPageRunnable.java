/*
 * Event-thread start of the system-browser login. It starts the callback server held in the
 * application's loginTask before showing the login window and opening the identity provider page,
 * so the server is already started when the page opens.
 */
package com.quarenia.trader.sso.client.app;

import app.LoginWindow;

final class ShowLoginPageRunnable implements Runnable {

    private VftSsoApplication app;
    private LoginWindow window;
    private String page;

    ShowLoginPageRunnable(VftSsoApplication application, LoginWindow window2, String page2) {
        this.app = application;
        this.window = window2;
        this.page = page2;
    }

    @Override
    public final void run() {
        app.loginTask.start();
        window.setVisible(true);
        window.openUrl(page);
    }
}
