package app.admin;

/**
 * A callback for validation, change notification.
 *
 * @see AdminEvent
 */
public interface ValueListener {
    /**
     * Used for callback Validation or Change Notification.
     *
     * @param e the triggering event
     */
    void valueChanged(AdminEvent e);
}
