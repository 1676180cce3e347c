package com.quarenia.trader.sso.client.app;

/** The user chose not to go on with the start; the program ends without an error. */
public final class StartupAbortedException extends Exception {

    /**
     * Keep this fixed, so a serialized exception stays readable by other builds.
     */
    private static final long serialVersionUID = 1L;

    public StartupAbortedException(final String message) {
        super(message);
    }
}
