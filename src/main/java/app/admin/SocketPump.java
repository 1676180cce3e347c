/*
 * Thread that moves byte messages one way, either from the queue to the transport (writer) or from
 * the transport to the queue (reader). Each moved message is counted and, if dumping was enabled
 * at construction, copied to the pump's own DumpManager. setSocket must be called before start(),
 * and both reject calls once the loop is running. The loop survives timeouts, I/O errors and
 * runtime errors, and it ends only when refresh() clears running or the socket stops running.
 */
package app.admin;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;

/**
 * Thread that moves messages between a socket and a {@link BlockingQueue}. As a writer it takes messages from the
 * queue and writes them to the socket; as a reader it reads messages from the socket and puts them on the queue.
 * Each message may also be written to a dump.
 */
public final class SocketPump extends Thread implements Refreshable {

    private final BlockingQueue queue;
    private final DumpManager dumper;

    private final SocketTransport transport;
    private final boolean writer;

    /**
     * Set only through the synchronized setSocket; run() copies it once into a local variable.
     */
    private SocketConnection socket;
    /**
     * Assigned only in the constructor; after refresh() deactivates the dump, dumper.write finds
     * no active writer and drops the bytes.
     */
    private volatile boolean dumpEnabled = false;
    private volatile boolean running = false;
    /**
     * When true, the loop skips waiting for the socket to connect.
     */
    private volatile boolean reconnecting = false;

    private static final Logger logger = LoggerFactory.getLogger(SocketPump.class);
    /**
     * Read once when the class loads, so later changes to the log level do not affect these
     * checks.
     */
    private static final boolean traceEnabled = logger.isTraceEnabled();

    public SocketPump(String name, SocketTransport transport, BlockingQueue queue, String dumpName, boolean dump, int dumpQueueSize, boolean writer) {

        // Call Thread constructor
        super((writer ? "SocketWriter" : "SocketReader") + "-" + name);

        DictionaryUtils.requireVisibleText(name);
        DictionaryUtils.requireNonNull(transport);
        DictionaryUtils.requireNonNull(queue);
        DictionaryUtils.requireVisibleText(dumpName);

        this.queue = queue;
        this.transport = transport;
        this.writer = writer;

        // The pump name becomes the dump name, and dumpName becomes the dump tag.
        this.dumper = new DumpManager(name, dumpName, dumpQueueSize);
        this.dumper.setActive(dump);
        this.dumpEnabled = dump;
    }

    public final synchronized void setSocket(SocketConnection socket) {

        // running becomes true only once run() begins on the new thread.
        if (running) {
            throw new IllegalStateException("already running");
        }

        this.socket = socket;
    }

    @Override
    public final synchronized void start() {

        if (running) {
            throw new IllegalStateException("already running");
        }
        // run() uses the socket without a null check, so it is required here.
        if (socket == null) {
            throw new IllegalStateException("socket client must be set");
        }

        super.start();
    }

    final void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    private int messageCount;

    @Override
    public final void run() {

        // Stops run() from being executed directly on some other thread.
        if (Thread.currentThread() != this) {
            throw new UnsupportedOperationException("this method is not for you!");
        }

        running = true;
        SocketConnection socket = this.socket;

        while (running) {

            try {

                if (!this.reconnecting) {

                    // Wait until the socket is connected
                    socket.awaitConnected();
                    // Rechecks after the wait, because refresh() may have cleared running
                    // meanwhile, and leaves the loop once the socket no longer reports running.
                    if (!running) {
                        break;
                    }
                    if (!socket.isRunning()) {
                        break;
                    }
                }

                byte[] bytes;

                if (this.writer) {

                    // Get next byte array from the queue and write to socket
                    bytes = (byte[]) this.queue.take();
                    if (traceEnabled) {
                        SocketPump.logger.trace(new StringBuilder().append("About to write message to socket (").append(bytes.length).append(") - ").append(Arrays.toString(bytes)).toString());
                    }
                    transport.write(bytes);
                    if (traceEnabled) {
                        SocketPump.logger.trace("Message written");
                    }

                } else {

                    // Read next message from socket and put on the queue
                    if (traceEnabled) {
                    	SocketPump.logger.trace("About to read message");
                    }
                    bytes = transport.read();
                    if (traceEnabled) {
                    	SocketPump.logger.trace(new StringBuilder().append("Read message from socket (").append(bytes.length).append(") - ").append(Arrays.toString(bytes)).toString());
                    }
                    QueueUtils.putWithRetry(this.queue, bytes);
                }

                // Reached only after a successful transfer, so a failed read or write is neither
                // counted nor dumped.
                messageCount++;

                // Write message to dump
                if (dumpEnabled) {
                	dumper.write(bytes);
                }

            } catch (InterruptedException e) {

                // Clear interrupted flag
                Thread.interrupted();

                // Ignore exception if not running (shutdown())
                if (running) {
                    // While still running, an interruption is logged and the loop carries on;
                    // after refresh() the loop ends because running is false.
                    SocketPump.logger.error(e.getMessage(), e);
                } else {
                    SocketPump.logger.debug("Thread interrupted, shutdown called");
                }

            } catch (SocketTimeoutException e) {
                // A timeout is treated as normal, and the next pass tries again.
                if (SocketPump.traceEnabled) {
                    SocketPump.logger.trace(new StringBuilder().append("Socket timeout: ").append(e.getMessage()).toString());
                }

            } catch (IOException e) {

                // Clear interrupted flag
                Thread.interrupted();

                // Disconnects only while the socket still reports running; unless reconnecting is
                // set, the next pass waits for the socket to connect again.
                if (socket.isRunning()) {
                    SocketPump.logger.error(new StringBuilder().append("Socket error [").append(e.getClass().getSimpleName()).append("]: ").append(e.getMessage()).toString());
                    socket.disconnect();
                }

            } catch (RuntimeException e) {
                // Any other runtime error is logged, and the loop keeps going.
                SocketPump.logger.error(e.getMessage(), e);
            }
        }
    }

    @Override
    public final synchronized void refresh() {

        // Does nothing if the loop never started or has already been stopped.
        if (!running) {
            return;
        }

        // Stop the pump thread
        running = false;
        // The interrupt wakes a blocking queue take, so the loop sees running as false and exits.
        interrupt();

        try {

            // Stop dumper thread
            this.dumper.refresh();

        } catch (RuntimeException e) {
            // A failure while stopping the dump is logged, so refresh() still completes.
            SocketPump.logger.error(e.getMessage(), e);
        }
    }
}
