package app.admin;

/**
 * Options of a LogoutTimeSetting made relative to now; none are defined.
 */
public enum TimeOption {
}
