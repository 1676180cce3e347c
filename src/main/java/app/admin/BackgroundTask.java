package app.admin;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Work run off the Swing event thread; a task that fails is cancelled.
 */
public abstract class BackgroundTask {

    private static final Logger log = LoggerFactory.getLogger(BackgroundTask.class);

    public abstract Object execute();

    /**
     * Called on the Swing event thread when the task failed.
     */
    public void onCancel() {
    }

    public final void start() {
        new SwingWorker<Object, Void>() {
            @Override
            protected Object doInBackground() {
                // Runs on the SwingWorker's background thread.
                return BackgroundTask.this.execute();
            }

            @Override
            protected void done() {
                // get rethrows a failure of execute as an ExecutionException. The result itself is
                // dropped.
                try {
                    get();
                } catch (InterruptedException | ExecutionException e) {
                    log.error("background task failed", e);
                    // Runs on the event thread, after the failure is logged.
                    onCancel();
                }
            }
        }.execute();
    }
}
