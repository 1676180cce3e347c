/*
 * Runs on the Swing event thread at the logout time. It shows the logout dialog, then extends the
 * schedule by a positive returned minute count, or otherwise performs the logout.
 */
package app.admin;

final class LogoutRunnable implements Runnable {
	private LogoutTask task;

	LogoutRunnable(final LogoutTask logoutTask){
		task = logoutTask;
	}

	@Override
	public final void run() {
		final int extended;

		if((extended = LogoutDialog.show(task.owner.maxIdle, task.owner.sessions)) > 0) {
			task.owner.extend(extended);
		} else {
			// Logout now
			AutoLogoutScheduler.LOG.info("Auto logout activated.");
			task.owner.logoutAction.execute();
			AutoLogoutScheduler.LOG.info("Auto logout completed.");
		}
	}
}
