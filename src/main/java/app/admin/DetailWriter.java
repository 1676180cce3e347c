package app.admin;

/**
 * Receives the named details a session or transport reports about its state.
 */
public interface DetailWriter {

	/**
	 * One detail per call; DetailMap keeps only the last value written for a kind.
	 */
	void write(DetailKind kind, Object value);
}
