package app.admin;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.BlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;

/**
 * Asynchronous dump writer that reads byte arrays from a queue and writes them to a binary dump file.
 */
public final class DumpWriter extends Thread {

    /*
     * Fields
     */
    private static final Logger logger = LoggerFactory.getLogger(DumpWriter.class);
    private static final boolean debugEnabled = logger.isDebugEnabled();

    public DumpWriter(String name, DumpManager owner, String tag, BlockingQueue queue) {

        // Invoke Thread constructor
        super(DumpWriter.class.getSimpleName() + "-" + name);

        DictionaryUtils.requireVisibleText(name);
        DictionaryUtils.requireNonNull(owner);
        DictionaryUtils.requireVisibleText(tag);
        DictionaryUtils.requireNonNull(queue);

        this.name = name;
        this.owner = owner;
        this.tag = tag;
        this.queue = queue;
    }

    private final String name;
    private final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

    private final DumpManager owner;
    private final String tag;

    private final BlockingQueue queue;

    private File file;
    private BufferedOutputStream output;

    private volatile boolean running = false;

    /**
     * Continuously reads byte arrays from the queue and writes to the dump file.
     */
    @Override
    public final void run() {

        // run() must execute only on this writer's own thread; a direct call from another thread
        // is rejected so the file and stream fields are never touched by two threads.
        if (Thread.currentThread() != this) {
            throw new UnsupportedOperationException("this method is not for you!");
        }

        running = true;

        try {

            // Create dump file
            file = new PathResolver().resolveFileName(".", name + "_" + tag + "_" + timestampFormat.format(new Date()) + ".dat", false, "dat");
            try {
                // If opening the stream fails, finishFile is still called so the rename step is
                // attempted, then the error is rethrown to the outer handler.
                output = new BufferedOutputStream(new FileOutputStream(file));

            } catch (Exception e) {
                finishFile();
                throw e;
            }

            while (running) {

                // Draining everything already queued before blocking keeps the file flushed up to
                // the last available record while the writer waits.
                flushQueue();

                // Get next byte array from queue
                byte[] bytes = (byte[]) queue.take();
                output.write(bytes);
            }

        }
        // Log the interruption unless shutdown was requested
        catch (InterruptedException e) {

            // shutdown() clears running before interrupting, so an interruption with running still
            // true was not requested and is logged as an error.
            if (running) {
                DumpWriter.logger.error(e.getMessage(), e);
            } else {
                DumpWriter.logger.info("Shutdown called");
            }

        } catch (Exception e) {
            DumpWriter.logger.error(e.getMessage(), e);

        } finally {
            // The owner is told first so it stops treating this writer as current, then leftover
            // queued data is discarded (unless a newer writer owns the queue now) and the file is
            // closed and renamed.
            if (this.owner.onDumperFinished(this)) {
                QueueUtils.clearQueue(queue);
            }
            finishFile();
            running = false;
        }
    }

    /**
     * Writes all pending byte arrays in the queue to the output stream.
     */
    private void flushQueue() throws IOException {
        byte[] bytes;
        while ((bytes = (byte[]) queue.poll()) != null) {
            output.write(bytes);
        }
        this.output.flush();
    }

    /**
     * Closes the output stream and renames the dump file to reflect its time range.
     */
    private void finishFile() {

        if (output != null) {

            // Close file
            try {
                output.flush();
            } catch (Exception e) {
            }
            try {
                output.close();
            } catch (Exception e) {
            }

            try {

                // Rename file with end time range
                File f = new PathResolver().resolveFileName(".", file.getName().substring(0, file.getName().length() - 4) + "_to_" + timestampFormat.format(new Date()) + ".dat", false, "dat");
                boolean renamed = file.renameTo(f);
                if (!renamed) {
                    DumpWriter.logger.error(new StringBuilder().append("failed to rename ").append(Sanitizer.encodeForLog(file)).append(" to ").append(Sanitizer.encodeForLog(f)).toString());

                } else if (DumpWriter.debugEnabled) {
                    DumpWriter.logger.debug(new StringBuilder().append("renamed ").append(Sanitizer.encodeForLog(file)).append(" to ").append(Sanitizer.encodeForLog(f)).toString());
                }

            } catch (Exception e) {
                DumpWriter.logger.error(e.getMessage(), e);
            }

            // Clearing the stream makes a second finishFile call a no-op, so the file is renamed
            // at most once.
            output = null;
        }
    }

    /**
     * Marks this writer as stopped and interrupts the thread so it exits gracefully.
     */
    public final void shutdown() {

        // The flag is cleared before the interrupt so run() can tell a requested stop from an
        // unexpected one.
        running = false;
        interrupt();
    }

}
