package app.admin;

import com.obvevex.ostp.utils.status.StatusInfo;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**  The (Red/Yellow/Green) status light display.
 *  @see StatusInfo
 */
public final class StatusIcon extends JLabel {

    /** Serialization ID. */
    private static final long serialVersionUID = -1530311981609558452L;

    /** When green, the icon. */
    ImageIcon greenIcon;

    /** When yellow, the icon. */
    ImageIcon yellowIcon;

    /** When red, the icon. */
    ImageIcon redIcon;

    /** Sets the status of the icon on the Swing event thread.
     * @param status the status to show
     */
    public void setStatus(final StatusInfo status) {
        // May be called from any thread; the icon and tooltip are changed later on the event
        // thread.
        SwingUtilities.invokeLater(new StatusUpdateTask(this, status));
    }

}
