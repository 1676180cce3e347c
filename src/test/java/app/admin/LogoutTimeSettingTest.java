package app.admin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class LogoutTimeSettingTest {

    private static long minutesUntil(final LogoutTimeSetting setting) {
        return TimeUnit.MILLISECONDS.toMinutes(setting.getDate().getTime() - System.currentTimeMillis());
    }

    private static String inMinutes(final int minutes) {
        return LocalTime.now().plusMinutes(minutes).format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    @Test
    void theDateIsTheNextTimeTheClockShowsTheSetting() {
        // still to come today (or just after midnight): within the next two minutes
        final long soon = minutesUntil(LogoutTimeSetting.parse(inMinutes(2)));
        assertTrue(soon >= 0 && soon <= 2, "minutes until: " + soon);
        // already passed: tomorrow, about a day ahead
        final long passed = minutesUntil(LogoutTimeSetting.parse(inMinutes(-2)));
        assertTrue(passed >= 24 * 60 - 3 - 60 && passed <= 24 * 60 + 60, "minutes until: " + passed);
    }

    @Test
    void theDefaultLogoutIsTwentyHoursFromNow() {
        // AutoLogoutScheduler's default when no LOGOUT_TRADER_TIME is configured
        final long minutes = minutesUntil(LogoutTimeSetting.fromNow(10, 20, new TimeOption[0]));
        assertTrue(minutes >= 20 * 60 - 1 - 60 && minutes <= 20 * 60 + 60, "minutes until: " + minutes);
    }
}
