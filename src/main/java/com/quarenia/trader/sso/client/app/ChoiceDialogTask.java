package com.quarenia.trader.sso.client.app;

import java.util.concurrent.Callable;

/** Shows a ChoiceDialog on the event thread and returns the text of the button chosen. */
final class ChoiceDialogTask implements Callable {

    private final String resourcePath;
    private final String defaultButton;
    private final String[] choices;

    ChoiceDialogTask(final String resourcePath, final String defaultButton, final String[] choices) {
        this.resourcePath = resourcePath;
        this.defaultButton = defaultButton;
        this.choices = choices;
    }

    @Override
    public final Object call() {
        // This is a Callable, so a caller can run it on the event thread and wait for the chosen
        // text.
        return ChoiceDialog.showChoiceDialog(resourcePath, defaultButton, choices);
    }
}
