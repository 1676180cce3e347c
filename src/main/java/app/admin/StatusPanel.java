/*
 * Swing panel with a login content area above a progress bar and status label. Progress and status
 * changes and the progress read are wrapped in task objects and passed to ThreadUtil's runAndWait
 * or callOnEventThread. setSourceUrl and startLogin act on the content panel directly, and
 * startLogin then starts a LoginWorker. isShowingError treats the label as showing an error when
 * its foreground is errorColor.
 */
package app.admin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class StatusPanel extends JPanel
{
    static final Logger log = LoggerFactory.getLogger(StatusPanel.class);

    private static final long serialVersionUID = -3606073005287150001L;

    final static Color errorColor = Color.RED;

    final ConnectionListener context;

    private final LoginPanel contentPanel;
    /**
     * Field initializers run in declaration order, so statusBar exists when progressBar and
     * statusLabel are taken from it.
     */
    final ProgressPanel statusBar = new ProgressPanel();
    final JProgressBar progressBar = statusBar.getProgressBar();
    final JLabel statusLabel = statusBar.getStatusLabel();

    public StatusPanel(ConnectionListener context) throws MalformedURLException
    {
        DictionaryUtils.requireNonNull(context);
        this.context = context;

        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(600, 450));

        this.contentPanel = new LoginPanel();

        // A preferred width of zero with height 20 reserves a fixed-height row for the label and
        // leaves the width to the layout.
        statusLabel.setPreferredSize(new Dimension(0, 20));

        add(contentPanel, BorderLayout.CENTER);
        add(statusBar, BorderLayout.SOUTH);
    }

    public final void setSourceUrl(URL url)
    {
        contentPanel.showLink(url);
    }

    public final void setProgress(int x)
    {
        ThreadUtil.runAndWait(new ProgressTask(this, x));
    }

    public final int getProgress()
    {
        // The task's result comes back as Object and is unboxed to int.
        return (Integer)ThreadUtil.callOnEventThread(new GetProgressTask(this));
    }

    public final void updateProgress(int value, String message)
    {
        updateProgressMessage(value, message, true);
    }

    public final void updateProgressMessage(int value, String message, boolean ignored)
    {
        ignored = true;

        ThreadUtil.runAndWait(new ScheduledUpdate(this, ignored, value, message));
    }

    /**
     * The status text and wait cursor are set before the worker starts, so they show while the
     * login runs.
     */
    public final void startLogin(Credentials credentials)
    {
        contentPanel.setStatus("Logging in as " + credentials.getUsername() + " ......");

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        LoginWorker worker = new LoginWorker(this, credentials);

        worker.execute();
    }

    public final void showShutdownMessage()
    {
        setStatus("The application has been shut down.", false);
    }

    public final void showGenericStartupError()
    {
        showStartupError((String)null);
    }

    /**
     * With text in message this builds "An application startup error was encountered, error:
     * <message>."; otherwise it ends right after "encountered". The result is shown as an error.
     */
    public final void showStartupError(String message)
    {
        StringBuilder builder = new StringBuilder();

        builder.append("An application startup error was encountered");

        if (Checks.hasText(message))
        {
            builder.append(", error: ");
            builder.append(message);
        }

        builder.append(".");

        setStatus(builder.toString(), true);
    }

    private void setStatus(String text, boolean error)
    {
        ThreadUtil.runAndWait(new StatusTask(this, error, text));
    }

    // true while the status label shows an error
    static boolean isShowingError(StatusPanel panel)
    {
        // Compares references, so it matches only when the foreground is the errorColor object
        // itself, Color.RED.
        if (panel.statusLabel.getForeground() == errorColor)
        {
            return true;
        }

        return false;
    }
}
