/*
 * Runs an AutoLogoutScheduler whose logout callback only counts calls. It finds the scheduler's
 * "Auto logout" dialog by polling the open windows, then either answers it or leaves it alone. It
 * checks the logout count, and after a snooze the scheduled time read by reflection. Every wait
 * polls each 50 ms for at most 10 seconds.
 */
package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The auto logout decision: when the logout time comes the user is prompted; a snooze time chosen
 * puts the next prompt that many minutes ahead without logging out, while letting the countdown
 * run out logs out. The prompt is a dialog, so this needs a display (HEADLESS=false).
 */
class AutoLogoutSchedulerTest {

    /**
     * Skips the whole class when there is no display.
     */
    @BeforeAll
    static void needsADisplay() {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the logout prompt needs a display");
    }

    @Test
    void snoozingPutsTheNextPromptOffAndDoesNotLogOut() throws Exception {
        final AtomicInteger logouts = new AtomicInteger();
        final AutoLogoutScheduler scheduler = new AutoLogoutScheduler(null, 60, List.of(5, 10, 20), logouts::incrementAndGet);

        // The tests expect extend(0) to bring the prompt up within the 10-second wait.
        scheduler.extend(0);
        final JOptionPane prompt = promptShown();
        // Setting the pane's value on the event thread answers the prompt as a button click would.
        SwingUtilities.invokeAndWait(() -> prompt.setValue("Stay 10 minutes"));

        waitForNoPrompt();
        // the prompt's answer is acted on in the same event
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(0, logouts.get());
        // Adding 30 s before truncating to minutes rounds the time left to the nearest minute: 9
        // min 58 s left becomes 10 min 28 s, read as 10.
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(nextPrompt(scheduler).getTime() - System.currentTimeMillis() + 30_000);
        assertEquals(10, minutes);
    }

    @Test
    void theCountdownRunningOutLogsOut() throws Exception {
        final AtomicInteger logouts = new AtomicInteger();
        // Here the second argument is 1 instead of 60, and the test expects the prompt to close
        // unanswered with one logout following within the waits below.
        final AutoLogoutScheduler scheduler = new AutoLogoutScheduler(null, 1, List.of(5), logouts::incrementAndGet);

        scheduler.extend(0);
        promptShown();
        waitForNoPrompt();
        final long end = System.currentTimeMillis() + 10_000;
        while (logouts.get() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(1, logouts.get());
    }

    /**
     * Returns the pane of the first showing dialog titled "Auto logout", taken as the first
     * component of its content pane; it fails after 10 s.
     */
    private static JOptionPane promptShown() throws InterruptedException {
        final long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && "Auto logout".equals(((JDialog) window).getTitle())) {
                    return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no logout prompt");
    }

    /**
     * Waits until no dialog of any title is showing, not only the logout prompt, and fails after
     * 10 s.
     */
    private static void waitForNoPrompt() throws InterruptedException {
        final long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            boolean showing = false;
            for (Window window : Window.getWindows()) {
                showing |= window instanceof JDialog && window.isShowing();
            }
            if (!showing) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue(false, "the logout prompt stays open");
    }

    /**
     * Reads the private logoutTime field, which after a snooze holds the time of the next prompt.
     */
    private static Date nextPrompt(AutoLogoutScheduler scheduler) throws Exception {
        final Field logoutTime = AutoLogoutScheduler.class.getDeclaredField("logoutTime");
        logoutTime.setAccessible(true);
        return (Date) logoutTime.get(scheduler);
    }
}
