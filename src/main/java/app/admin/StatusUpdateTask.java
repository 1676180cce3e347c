/*
 * Applies a StatusInfo to a StatusIcon: it picks the green, red or yellow icon and sets the
 * details as the tooltip. StatusIcon.setStatus queues it with SwingUtilities.invokeLater, so the
 * label changes on the event thread.
 */
package app.admin;

import com.obvevex.ostp.utils.status.StatusInfo;

/** Execution task to update status icon. */
final class StatusUpdateTask implements Runnable {
    /** Constructor. */
    StatusUpdateTask(final StatusIcon icon, final StatusInfo info) {
        this.label = icon;
        this.status = info;
    }

    @Override
    public void run() {
        switch (status.getStatus()) {
            case GREEN:
                label.setIcon(label.greenIcon);
                break;
            case RED:
                label.setIcon(label.redIcon);
                break;
            case YELLOW:
                label.setIcon(label.yellowIcon);
                break;
            default:
                // Any other status keeps the current icon, but the tooltip below is still updated.
                break;
        }
        label.setToolTipText(status.getDetails());
    }

    /** who to update. */
    private StatusIcon label;

    /** what to update. */
    private StatusInfo status;
}
