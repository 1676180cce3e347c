/*
 * Timer task that, at the logout time, hands the logout prompt to the Swing event thread through
 * LogoutRunnable.
 */
package app.admin;

import java.util.TimerTask;

import javax.swing.SwingUtilities;

final class LogoutTask extends TimerTask {
	final AutoLogoutScheduler owner;

	LogoutTask(final AutoLogoutScheduler autoLogoutScheduler) {
		owner = autoLogoutScheduler;
	}

	@Override
	public final void run() {
		SwingUtilities.invokeLater(new LogoutRunnable(this));
	}

}
