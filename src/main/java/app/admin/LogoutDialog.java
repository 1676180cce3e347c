package app.admin;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * The auto logout prompt: the session is logged out when the countdown of maxIdle seconds runs
 * out, unless the user chooses to stay logged in for one of the snooze times (minutes).
 */
final class LogoutDialog
{
    private LogoutDialog()
    {
    }

    /**
     * Runs on the event thread and waits for the user or the countdown.
     *
     * @return the minutes chosen, or 0 to log out now
     */
    static int show(final int maxIdle, final List snoozeMinutes)
    {
        final List<String> options = new ArrayList<>();
        options.add("Log out now");
        for (Object minutes : snoozeMinutes)
        {
            options.add("Stay " + minutes + " minutes");
        }

        final JOptionPane pane = new JOptionPane(message(maxIdle), JOptionPane.WARNING_MESSAGE,
            JOptionPane.DEFAULT_OPTION, null, options.toArray(), options.get(0));
        final JDialog dialog = pane.createDialog(AdminTool.getInstance(), "Auto logout");

        // An array so the timer lambda can change the count.
        final int[] remaining = { maxIdle };
        final Timer countdown = new Timer(1000, event -> {
            remaining[0]--;
            pane.setMessage(message(remaining[0]));
            // At zero the dialog closes with no choice made.
            if (remaining[0] <= 0)
            {
                dialog.dispose();
            }
        });
        countdown.start();
        // Blocks until the dialog closes, because JOptionPane.createDialog makes it modal.
        dialog.setVisible(true);
        countdown.stop();

        // A timeout or a closed window leaves a value that is not in options, so indexOf gives -1
        // and the result is 0. With snoozes [15, 30], "Stay 30 minutes" is index 2 and returns 30.
        final int chosen = options.indexOf(pane.getValue());
        return chosen > 0 ? ((Number)snoozeMinutes.get(chosen - 1)).intValue() : 0;
    }

    private static String message(int seconds)
    {
        return "You will be logged out in " + Math.max(seconds, 0) + " seconds.";
    }
}
