/*
 * What HeartbeatManager needs from a target: an id and a name for the message, a readiness check,
 * and the send itself.
 */
package app.admin;

import java.io.IOException;

public interface HeartbeatTarget {
	long getId();

	String getName();

	boolean isReady();

	void sendHeartbeat(HeartbeatMessage heartbeat)
			throws IOException, InterruptedException;
}
