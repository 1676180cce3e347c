package app.admin;

/** Callbacks used by headless or remote sessions. */
public interface SessionCallbacks {
    /**
     * Gets the count.
     *
     * @return the count
     */
    int getCount();

    /**
     * Log.
     *
     * @param message the message
     */
    void log(String message);

    /**
     * Sets the state.
     *
     * @param _state the new state
     */
    void setState(int _state);

    /**
     * Sets the progress.
     *
     * @param _steps the new progress
     */
    void setProgress(int _steps);

    /**
     * Stop.
     */
    void stop();
}
