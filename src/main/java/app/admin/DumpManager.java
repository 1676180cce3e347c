/*
 * Switches a single DumpWriter thread on and off and feeds it bytes through a bounded queue.
 * write() enqueues only while a writer is active. Starting a writer first stops any previous one
 * and empties the queue, and a finishing writer clears itself only if it is still the current one.
 */
package app.admin;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class DumpManager implements Refreshable {

	/*
	 * Fields
	 */
	private DumpWriter dumper;

	private final String dumpName;
	private final String tag;

	private final BlockingQueue queue;

	public DumpManager(String dumpName, String tag, int queueCapacity) {

		super();

		DictionaryUtils.requireVisibleText(dumpName);
		DictionaryUtils.requireVisibleText(tag);

		this.dumpName = dumpName;
		this.tag = tag;
		this.queue = new ArrayBlockingQueue(queueCapacity);
	}

	public final synchronized void setActive(boolean isActive) {

		if (isActive) {
			startDumper();

		} else {
			stopDumper();
		}
	}

	public final void write(byte[] data) throws InterruptedException {

		final boolean active;
		synchronized (this) {
			// Only the check is locked; the put happens outside the lock, so a full queue does not
			// hold up setActive or refresh.
			active = dumper != null;
		}
		if (active) {
			QueueUtils.putWithRetry(queue, data);
		}
	}

	private synchronized void startDumper() {

		// Stopping first keeps at most one writer on the queue.
		stopDumper();

		QueueUtils.clearQueue(queue);

		dumper = new DumpWriter(dumpName, this, tag, queue);
		dumper.start();
	}

	private synchronized void stopDumper() {

		if (dumper != null) {

			dumper.shutdown();
			dumper = null;

			QueueUtils.clearQueue(queue);
		}
	}

	/**
	 * @return whether the writer was still the current one; a replaced writer leaves the queue to
	 *         the newer writer
	 */
	final synchronized boolean onDumperFinished(DumpWriter dumper2) {

		// A writer already replaced by startDumper finds a different current writer here and gets
		// false.
		if (dumper == dumper2) {
			dumper = null;
			return true;
		}
		return false;
	}

	@Override
	public final synchronized void refresh() {

		setActive(false);
	}

}
