/*
 * Body of the heartbeat thread. It asks HeartbeatManager to send heartbeats, sleeps 20 seconds
 * after each pass, and repeats until an interrupt is logged and ends the loop.
 */
package app.admin;

final class HeartbeatLoop implements Runnable {
    private HeartbeatManager manager;

    HeartbeatLoop(final HeartbeatManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            while (true) {
                this.manager.sendHeartbeats();

                Thread.sleep(20000L);
            }
        } catch (InterruptedException e) {
            HeartbeatManager.LOG.error(e.getMessage(), e);
        }
    }
}
