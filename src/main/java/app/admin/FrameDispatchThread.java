package app.admin;

import java.util.concurrent.BlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;

/**
 * Thread that takes the frames the socket reader has put on the queue and hands each one to the
 * socket listener, so a slow listener does not hold up the socket reader.
 */
public final class FrameDispatchThread extends Thread implements Refreshable {

    private static final Logger logger = LoggerFactory.getLogger(FrameDispatchThread.class);

    private final BlockingQueue queue;
    private volatile SocketListener listener;
    /**
     * Set true only by start and false only by refresh; the loop exits on reading false.
     */
    private volatile boolean running = false;

    public FrameDispatchThread(String name, BlockingQueue queue) {

        super("FrameDispatch-" + name);

        DictionaryUtils.requireVisibleText(name);
        DictionaryUtils.requireNonNull(queue);

        this.queue = queue;
    }

    public final synchronized void setListener(SocketListener listener) {

        // Fixed once running, since run copies it to a local before looping.
        if (running) {
            throw new IllegalStateException("already running");
        }

        this.listener = listener;
    }

    @Override
    public final synchronized void start() {

        if (running) {
            throw new IllegalStateException("already running");
        }
        if (listener == null) {
            throw new IllegalStateException("socket listener must be set");
        }

        running = true;
        super.start();
    }

    @Override
    public final void run() {

        if (Thread.currentThread() != this) {
            throw new UnsupportedOperationException("this method is not for you!");
        }

        SocketListener listener = this.listener;

        while (running) {

            try {
                // Blocks until a frame arrives; refresh interrupts the wait. An element that is
                // not a byte array fails the cast and is logged below.
                byte[] frame = (byte[]) queue.take();
                listener.onData(frame);

            } catch (InterruptedException e) {

                // Clear interrupted flag
                Thread.interrupted();

                // An interrupt while still running is logged and the loop keeps going.
                if (running) {
                    logger.error(e.getMessage(), e);
                } else {
                    logger.debug("Thread interrupted, shutdown called");
                }

            } catch (RuntimeException e) {
                // A listener failure must not end the dispatch of later frames.
                logger.error(e.getMessage(), e);
            }
        }
    }

    @Override
    public final synchronized void refresh() {

        if (!running) {
            return;
        }

        // Cleared before the interrupt so the woken loop exits; frames still queued are not
        // delivered.
        running = false;
        interrupt();
    }
}
