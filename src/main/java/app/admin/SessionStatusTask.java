/*
 * Maps a session state to a level on the static-data label. On shutdown it also logs and closes
 * the owning admin tool with code -1.
 */
package app.admin;

/** Task for responding to disconnects and terminating the app. */
final class SessionStatusTask implements Runnable {
    /** Constructor. */
    SessionStatusTask(final SessionStatusForwarder forward, final SessionState newS) {
        this.forwarder = forward;
        this.status = newS;
    }

    @Override
    public void run() {
        // Levels: 3 when logically connected; 2 when only physically connected or logically
        // disconnected; 1 when physically disconnected or shutting down.
        switch (status) {
            case LOGICAL_CONNECTED:
                AdminTool.staticDataLabel.setState(3);
                return;

            case PHYSICAL_CONNECTED:
            case LOGICAL_DISCONNECTED:
                AdminTool.staticDataLabel.setState(2);
                return;

            case PHYSICAL_DISCONNECTED:
                AdminTool.staticDataLabel.setState(1);
                return;

            case SHUTDOWN:
                AdminTool.logger.info("Application shutting down.");
                AdminTool.staticDataLabel.setState(1);
                // close is an overridable instance method, so the owner's subclass decides what
                // closing does.
                forwarder.owner.close(-1);
                return;

            default:
                // Any unlisted state throws IllegalArgumentException; a null state fails earlier,
                // at the switch, with a NullPointerException.
                throw new IllegalArgumentException("invalid sessionStatus: " + status);
        }
    }

    /** the passed object. */
    private SessionStatusForwarder forwarder;

    /** the passed object. */
    private SessionState status;  //NOPMD
}
