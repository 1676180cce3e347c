package app.admin;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows a logout prompt at a set time on the Swing thread and then logs out or reschedules. The
 * daemon timer does not hold the JVM open.
 */
public class AutoLogoutScheduler {

	static final Logger LOG = LoggerFactory.getLogger(AutoLogoutScheduler.class);

	private final Timer timer = new Timer("Auto logout - Schedule Tasks", true);

	private Date logoutTime;
	final LogoutAction logoutAction;
	final int maxIdle;
	final List sessions;

	public AutoLogoutScheduler(final LogoutTimeSetting logoutTimeSetting,
								final int maxIdle, final List sessions, final LogoutAction action) {
		final LogoutTimeSetting setting;
		if(logoutTimeSetting == null) {
			// 10 is Calendar.HOUR, so this is 20 hours from now.
			setting = LogoutTimeSetting.fromNow(10, 20, new TimeOption[0]); //create a default one: 20 hours from now
			LOG.info("no auto logout time specified, setting it to 20 hrs from now: " + setting.getDate());
		} else {
			setting = logoutTimeSetting;
		}
		this.logoutTime = setting.getDate();
		this.logoutAction = action;
		this.maxIdle = maxIdle;
		this.sessions = sessions;

		// Schedule the very first task
		schedule();
	}

	// Reschedule the auto logout the given number of minutes from now
	public final void extend(final int minutes) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MINUTE, minutes);
		this.logoutTime = cal.getTime();
		schedule();
	}

	/** Stops the prompts, e.g. once the session has ended. */
	final void cancel() {
		timer.cancel();
	}

	private void schedule() {
		LOG.info("The auto logout will be at: " + logoutTime);

		timer.schedule(new LogoutTask(this), logoutTime);
	}
}
