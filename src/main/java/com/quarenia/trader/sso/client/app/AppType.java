package com.quarenia.trader.sso.client.app;

/** How the program was started; set once by the start, read by the parts that depend on it. */
public enum AppType {

    /** Started by the application's own executable launcher (VftSsoApplication). */
    EXE;

    /**
     * Volatile, so a value set by the starting thread is seen on every other thread.
     */
    private static volatile AppType current;

    public static void setCurrent(final AppType type) {
        current = type;
    }

    public static boolean isRunning(final AppType type) {
        return current == type;
    }
}
