/*
 * Process-wide singleton that owns the heartbeat thread and the list of registered targets.
 * Creating the instance at class load starts the thread. On each pass, under the instance lock, it
 * builds a HeartbeatMessage from the id and name of every target that reports ready and sends it.
 */
package app.admin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HeartbeatManager {
	static final Logger LOG = LoggerFactory.getLogger(HeartbeatManager.class);
	private static final HeartbeatManager INSTANCE = new HeartbeatManager();
	private final Thread thread;
	private final List targets = new ArrayList();

	private HeartbeatManager() {
		HeartbeatLoop eventsLoop = new HeartbeatLoop(this);
		thread = new Thread(eventsLoop, "HeartbeatManager");
		thread.start();
	}

	public static HeartbeatManager getInstance() {
		return INSTANCE;
	}

	/**
	 * This method shares the instance lock with register, so a registration waits for a running
	 * pass to finish. A failed send to one target is logged, and the remaining targets still get
	 * theirs.
	 */
	synchronized void sendHeartbeats() {
		for (Iterator i = this.targets.iterator(); i.hasNext();) {
			HeartbeatTarget heartbeatTarget = (HeartbeatTarget) i.next();
			boolean isReady = heartbeatTarget.isReady();
			if (isReady) {
				HeartbeatMessage heartbeat = new HeartbeatMessage(
						heartbeatTarget.getId(), heartbeatTarget.getName());
				try {
					heartbeatTarget.sendHeartbeat(heartbeat);
				} catch (Exception e) {
					LOG.error(e.getMessage(), e);
				}
			}
		}
	}

	public synchronized void register(HeartbeatTarget target) {
		targets.add(target);
	}
}
