/*
 * Passes each session state change to a SessionStatusTask, deferred through ThreadUtil.runLater.
 */
package app.admin;

/** State change delegation. */
final class SessionStatusForwarder implements SessionStateListener {
    /** the instance. */
    final AdminTool owner;

    /** Constructor. */
    SessionStatusForwarder(final AdminTool insta) {
        this.owner = insta;
    }

    @Override
    public void onStateChanged(final SessionState oldS, final SessionState newS) {
        // The old state is dropped, because the task needs only the new one.
        ThreadUtil.runLater(new SessionStatusTask(this, newS));
    }
}
