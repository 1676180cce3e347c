package com.quarenia.trader.sso.client.app;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;

/**
 * First task of the start on the event thread: brings up the embedded browser's toolkit while the
 * rest of the start runs, and keeps it up when the sign-in window closes.
 */
final class StartupTask implements Runnable {

    private final VftSsoApplication app;

    StartupTask(final VftSsoApplication app) {
        this.app = app;
    }

    @Override
    public final void run() {
        // Creating a JFXPanel starts the JavaFX toolkit.
        new JFXPanel();
        // Otherwise closing the last JavaFX window would shut the toolkit down for the rest of the
        // run.
        Platform.setImplicitExit(false);
        VftSsoApplication.logger.info("browser toolkit started for " + app.applicationType);
    }
}
